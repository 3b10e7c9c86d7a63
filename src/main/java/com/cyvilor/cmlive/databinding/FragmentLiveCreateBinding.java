/*
 * Gives typed, final references to the six id'd views of the fragment_live_create layout: two
 * ImageViews, a LinearLayout, a RecyclerView, a SwipeRefreshLayout and a TextView. It also
 * provides static factories that inflate that layout or attach to a view already inflated from it.
 * The overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those pass R.layout.fragment_live_create to ViewDataBinding, which
 * supplies the views through the protected constructor.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;

public abstract class FragmentLiveCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCreateForecast;

  @NonNull
  public final ImageView ivStartLive;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvHistory;

  /**
   * Each view is assigned once here; the parameters run in a fixed order that callers of this
   * constructor must match.
   */
  protected FragmentLiveCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCreateForecast,
      ImageView ivStartLive,
      LinearLayout llEmpty,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh,
      TextView tvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCreateForecast = ivCreateForecast;
    this.ivStartLive = ivStartLive;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvHistory = tvHistory;
  }

  @NonNull
  public static FragmentLiveCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveCreateBinding>inflateInternal(inflater, R.layout.fragment_live_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so no layout parameters are taken from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, matching the parentless overload above.
    return ViewDataBinding.<FragmentLiveCreateBinding>inflateInternal(inflater, R.layout.fragment_live_create, null, false, component);
  }

  public static FragmentLiveCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_live_create layout; the result is cast
    // down from ViewDataBinding.
    return (FragmentLiveCreateBinding)bind(component, view, R.layout.fragment_live_create);
  }
}
