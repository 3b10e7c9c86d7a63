/*
 * Gives typed, non-null access to twelve views of the activity_live_detail layout and declares no
 * bindable variables. The protected constructor copies each view reference into a final field
 * once. The static inflate overloads create a new tree from R.layout.activity_live_detail through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take the
 * component as an Object.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class ActivityLiveDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivLiveLogo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final FastAlphaRoundTextView tvLiveShare;

  @NonNull
  public final FastAlphaRoundTextView tvLiveStart;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTuisong;

  @NonNull
  public final TextView tvTuiJian;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewInfo;

  /**
   * Arguments follow field order, and the views must already have been located in the root tree.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityLiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLiveLogo, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView tvInfo, TextView tvLiveName, FastAlphaRoundTextView tvLiveShare,
      FastAlphaRoundTextView tvLiveStart, TextView tvLiveTime, TextView tvLiveTuisong,
      TextView tvTuiJian, View viewBottom, View viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLiveLogo = ivLiveLogo;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvInfo = tvInfo;
    this.tvLiveName = tvLiveName;
    this.tvLiveShare = tvLiveShare;
    this.tvLiveStart = tvLiveStart;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTuisong = tvLiveTuisong;
    this.tvTuiJian = tvTuiJian;
    this.viewBottom = viewBottom;
    this.viewInfo = viewInfo;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this binding only fits R.layout.activity_live_detail.
    return ViewDataBinding.<ActivityLiveDetailBinding>inflateInternal(inflater, R.layout.activity_live_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the tree is returned detached, and the caller must add the root view to
    // a container itself.
    return ViewDataBinding.<ActivityLiveDetailBinding>inflateInternal(inflater, R.layout.activity_live_detail, null, false, component);
  }

  public static ActivityLiveDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLiveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so this cast relies on the view having been
    // inflated from R.layout.activity_live_detail.
    return (ActivityLiveDetailBinding)bind(component, view, R.layout.activity_live_detail);
  }
}
