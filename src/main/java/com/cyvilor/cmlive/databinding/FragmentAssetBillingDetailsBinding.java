/*
 * Declares the binding type for the asset billing details layout, exposing its tab segment layout
 * and ViewPager as final fields set once in the constructor. The static inflate and bind methods
 * are the ways to get an instance: each inflates or binds R.layout.fragment_asset_billing_details
 * through ViewDataBinding and casts the result. The short forms fill in DataBindingUtil's default
 * component.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout;

public abstract class FragmentAssetBillingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FastTabSegmentLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses pass in the views they found in the inflated tree; _localFieldCount is how many
   * observable fields they track.
   */
  protected FragmentAssetBillingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastTabSegmentLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentAssetBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAssetBillingDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset_billing_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetBillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy.
    return (FragmentAssetBillingDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset_billing_details, null, false, component);
  }

  public static FragmentAssetBillingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentAssetBillingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_asset_billing_details instead of inflating a new
    // one.
    return (FragmentAssetBillingDetailsBinding)bind(component, view, R.layout.fragment_asset_billing_details);
  }
}
