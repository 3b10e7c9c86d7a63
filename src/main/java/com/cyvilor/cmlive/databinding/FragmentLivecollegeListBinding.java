/*
 * Gives typed, final references to three id'd views of the fragment_livecollege_list layout: a
 * PomeloPageStateLayout, a SwipeRefreshLayout and a RecyclerView. It also provides static
 * factories that inflate the layout or attach to a view already inflated from it. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those pass R.layout.fragment_livecollege_list to ViewDataBinding, which supplies the
 * views through the protected constructor.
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

public abstract class FragmentLivecollegeListBinding extends ViewDataBinding {
  @NonNull
  public final PomeloPageStateLayout pageStateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlContent;

  /**
   * Each field is assigned once here, so the references never change for the life of the binding.
   */
  protected FragmentLivecollegeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PomeloPageStateLayout pageStateLayout,
      SwipeRefreshLayout refreshLayout,
      RecyclerView rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
  }

  @NonNull
  public static FragmentLivecollegeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivecollegeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLivecollegeListBinding>inflateInternal(inflater, R.layout.fragment_livecollege_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivecollegeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivecollegeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, matching the parentless overload above.
    return ViewDataBinding.<FragmentLivecollegeListBinding>inflateInternal(inflater, R.layout.fragment_livecollege_list, null, false, component);
  }

  public static FragmentLivecollegeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivecollegeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_livecollege_list layout; the
    // ViewDataBinding result is cast to this type.
    return (FragmentLivecollegeListBinding)bind(component, view, R.layout.fragment_livecollege_list);
  }
}
