package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.evnevan.android.widget.PageStateLayout;

/**
 * Binding for R.layout.fragment_ad_manager. Each public field holds the view with the matching id.
 * All fields are final and non-null once constructed.
 */
public abstract class FragmentAdManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView adListView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final AppCompatTextView buttonAdd;

  @NonNull
  public final PageStateLayout pageStateLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views arrive in the order the subclass reads them from its bindings array. _localFieldCount is
   * the number of tracked observables.
   */
  protected FragmentAdManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView adListView, LinearLayout bottomArea, AppCompatTextView buttonAdd,
      PageStateLayout pageStateLayout, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adListView = adListView;
    this.bottomArea = bottomArea;
    this.buttonAdd = buttonAdd;
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentAdManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so adapters registered with
    // DataBindingUtil.setDefaultComponent take effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_ad_manager, root,
   *     attachToRoot, bindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static FragmentAdManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false the result is not added to root, and root only supplies layout
    // params, as a fragment's onCreateView usually needs.
    return ViewDataBinding.<FragmentAdManagerBinding>inflateInternal(inflater, R.layout.fragment_ad_manager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAdManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_ad_manager, null, false,
   *     bindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static FragmentAdManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentAdManagerBinding>inflateInternal(inflater, R.layout.fragment_ad_manager, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_ad_manager layout, because children are
   * resolved through that layout's tags and ids.
   */
  public static FragmentAdManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.bind(root, bindingComponent) directly.
   */
  @Deprecated
  public static FragmentAdManagerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.fragment_ad_manager maps to this binding class.
    return (FragmentAdManagerBinding)bind(bindingComponent, view, R.layout.fragment_ad_manager);
  }
}
