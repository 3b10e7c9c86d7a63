/*
 * Base binding type for R.layout.fragment_featured. It exposes the activity image, the page-state
 * wrapper, the list and the refresh layout as final fields, which the subclass constructor sets
 * once. The inflate overloads go to ViewDataBinding.inflateInternal with this layout id, and bind
 * wraps a view that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones that take it.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import io.github.evnevan.android.widget.PageStateLayout;

public abstract class FragmentFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgActivity;

  @NonNull
  public final PageStateLayout pageStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgActivity,
      PageStateLayout pageStateLayout,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    // _localFieldCount is the number of observed fields; FragmentFeaturedBindingImpl passes 0,
    // since the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgActivity = imgActivity;
    this.pageStateLayout = pageStateLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeaturedBinding>inflateInternal(inflater, R.layout.fragment_featured, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the layout's root params are not resolved against
    // any container.
    return ViewDataBinding.<FragmentFeaturedBinding>inflateInternal(inflater, R.layout.fragment_featured, null, false, component);
  }

  public static FragmentFeaturedBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from fragment_featured, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (FragmentFeaturedBinding)bind(component, view, R.layout.fragment_featured);
  }
}
