/*
 * Gives typed access to a PageStateLayout, a RecyclerView and a SmartRefreshLayout from
 * fragment_new_home_featured. It creates bindings for that layout by passing its id to the
 * ViewDataBinding helpers, which build a concrete subclass that fills the fields once through the
 * protected constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.evnevan.android.widget.PageStateLayout;

public abstract class FragmentNewHomeFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final PageStateLayout pageStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the three views unchanged, in field order; the subclass must pass them in exactly this
   * order.
   */
  protected FragmentNewHomeFeaturedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PageStateLayout pageStateLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateLayout = pageStateLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentNewHomeFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and the views are added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewHomeFeaturedBinding>inflateInternal(inflater, R.layout.fragment_new_home_featured, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewHomeFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentNewHomeFeaturedBinding>inflateInternal(inflater, R.layout.fragment_new_home_featured, null, false, component);
  }

  @NonNull
  public static FragmentNewHomeFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflation of fragment_new_home_featured, because the library
    // matches the layout through its root tag before the result is cast to this type.
    return (FragmentNewHomeFeaturedBinding)bind(component, view, R.layout.fragment_new_home_featured);
  }
}
