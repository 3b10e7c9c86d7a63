/*
 * Declares the binding type for the asset help layout, which exposes no views or variables. It
 * only offers static inflate and bind factories for R.layout.fragment_asset_help, each routed
 * through ViewDataBinding and cast to this type, with the short forms using DataBindingUtil's
 * default component.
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

public abstract class FragmentAssetHelpBinding extends ViewDataBinding {
  /**
   * With no view fields, subclasses pass only the root and their observable field count.
   */
  protected FragmentAssetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAssetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAssetHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent; the caller adds getRoot() to its own hierarchy.
    return (FragmentAssetHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset_help, null, false, component);
  }

  public static FragmentAssetHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentAssetHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return (FragmentAssetHelpBinding)bind(component, view, R.layout.fragment_asset_help);
  }
}
