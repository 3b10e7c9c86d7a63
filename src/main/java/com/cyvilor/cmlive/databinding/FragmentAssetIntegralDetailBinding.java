/*
 * Gives typed access to the fragment_asset_integral_detail layout. It exposes no view fields or
 * variables, and every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_asset_integral_detail. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class FragmentAssetIntegralDetailBinding extends ViewDataBinding {
  /**
   * Takes no view arguments; only the root is reachable, through getRoot().
   */
  protected FragmentAssetIntegralDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAssetIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAssetIntegralDetailBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false gives a detached tree for the caller to attach.
    return ViewDataBinding.<FragmentAssetIntegralDetailBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_detail, null, false, component);
  }

  public static FragmentAssetIntegralDetailBinding bind(@NonNull View view) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null when none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssetIntegralDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_asset_integral_detail layout.
    return (FragmentAssetIntegralDetailBinding)bind(component, view, R.layout.fragment_asset_integral_detail);
  }
}
