/*
 * Exposes the four id-bearing views of the activity_ad_list layout as typed fields and provides
 * static factories that inflate or bind that layout. The overloads without a component argument
 * fetch DataBindingUtil's default component and forward it to the deprecated overloads. Those
 * overloads pass R.layout.activity_ad_list to ViewDataBinding's inflateInternal or bind. The class
 * is abstract, and a subclass supplies the views through the protected constructor.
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
import com.cyvilor.lexiang.widget.UITitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.evnevan.android.widget.PageStateLayout;

public abstract class ActivityAdListBinding extends ViewDataBinding {

  /**
   * Each view field is final and assigned once in the constructor, so it cannot be replaced after
   * binding.
   */
  @NonNull
  public final RecyclerView adListView;

  @NonNull
  public final PageStateLayout pageStateLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UITitleBar titleBar;

  /**
   * _localFieldCount goes straight to the base class; ActivityAdListBindingImpl passes 0 because
   * it observes nothing.
   */
  protected ActivityAdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView adListView, PageStateLayout pageStateLayout,
      SmartRefreshLayout refreshLayout, UITitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adListView = adListView;
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ActivityAdListBinding>inflateInternal(inflater, R.layout.activity_ad_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityAdListBinding>inflateInternal(inflater, R.layout.activity_ad_list, null, false, component);
  }

  public static ActivityAdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ActivityAdListBinding)bind(component, view, R.layout.activity_ad_list);
  }
}
