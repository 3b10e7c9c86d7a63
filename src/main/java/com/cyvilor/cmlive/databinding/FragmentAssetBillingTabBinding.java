/*
 * Declares the binding type for the asset billing tab layout. It holds a page state layout, a
 * SwipeRefreshLayout and a RecyclerView as final fields fixed at construction. The static inflate
 * and bind overloads inflate or bind R.layout.fragment_asset_billing_tab through ViewDataBinding
 * and cast the result to this type. The shorter overloads supply DataBindingUtil's default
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout;

public abstract class FragmentAssetBillingTabBinding extends ViewDataBinding {
  @NonNull
  public final PomeloPageStateLayout pageStateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlContent;

  /**
   * Views are handed in by the subclass after it maps the inflated tree; _localFieldCount counts
   * the observable fields it tracks.
   */
  protected FragmentAssetBillingTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PomeloPageStateLayout pageStateLayout,
      SwipeRefreshLayout refreshLayout, RecyclerView rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
  }

  @NonNull
  public static FragmentAssetBillingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component path. attachToRoot decides whether the new view is added to root or root
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetBillingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAssetBillingTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset_billing_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetBillingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetBillingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller attaches getRoot() itself.
    return (FragmentAssetBillingTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset_billing_tab, null, false, component);
  }

  public static FragmentAssetBillingTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentAssetBillingTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_asset_billing_tab instead of inflating a new
    // one.
    return (FragmentAssetBillingTabBinding)bind(component, view, R.layout.fragment_asset_billing_tab);
  }
}
