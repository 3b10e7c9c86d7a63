/*
 * Holds typed references to the three views of the fragment_order_list layout: a
 * PomeloPageStateLayout, a SwipeRefreshLayout and a RecyclerView. It produces them by inflating
 * the layout or by binding an existing view tree. Overloads that lack a component fetch
 * DataBindingUtil's default one and delegate to the deprecated overloads, which call
 * ViewDataBinding with R.layout.fragment_order_list. The subclass behind those calls sets the
 * final fields exactly once, in its constructor.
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

public abstract class FragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final PomeloPageStateLayout pageStateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlContent;

  /**
   * Called only by a subclass once it has found each view. The local field count passes through to
   * ViewDataBinding unchanged.
   */
  protected FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PomeloPageStateLayout pageStateLayout,
      SwipeRefreshLayout refreshLayout,
      RecyclerView rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
  }

  /**
   * With attachToRoot false, root only provides layout parameters for the inflated root view.
   */
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderListBinding>inflateInternal(inflater, R.layout.fragment_order_list, root, attachToRoot, component);
  }

  /**
   * No parent is given here, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderListBinding>inflateInternal(inflater, R.layout.fragment_order_list, null, false, component);
  }

  /**
   * Binds a tree already inflated from fragment_order_list, using whatever default component
   * DataBindingUtil holds.
   */
  public static FragmentOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first to match ViewDataBinding's static bind, and the result is narrowed
    // to this type.
    return (FragmentOrderListBinding)bind(component, view, R.layout.fragment_order_list);
  }
}
