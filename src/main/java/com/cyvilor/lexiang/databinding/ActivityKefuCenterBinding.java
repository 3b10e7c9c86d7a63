/*
 * Holds direct references to the views of the activity_kefu_center layout and offers static
 * inflate and bind entry points that end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. guide1 and guide3 are ConstraintLayout Guidelines,
 * while guide2 is typed as a plain View, and the other three fields are AppCompatImageViews.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes one.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public abstract class ActivityKefuCenterBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final View guide2;

  @NonNull
  public final Guideline guide3;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView kefuCopy;

  @NonNull
  public final AppCompatImageView kefuLogo;

  /**
   * Invoked by the concrete subclass once the six views are found; each is stored in a final
   * field, so replacing a view means creating a new binding.
   */
  protected ActivityKefuCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guide1, View guide2, Guideline guide3, AppCompatImageView ivBack,
      AppCompatImageView kefuCopy, AppCompatImageView kefuLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.ivBack = ivBack;
    this.kefuCopy = kefuCopy;
    this.kefuLogo = kefuLogo;
  }

  @NonNull
  public static ActivityKefuCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKefuCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only supplies layout parameters and the root is
    // returned unattached; when true, the root is added to parent.
    return ViewDataBinding.<ActivityKefuCenterBinding>inflateInternal(inflater, R.layout.activity_kefu_center, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityKefuCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKefuCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKefuCenterBinding>inflateInternal(inflater, R.layout.activity_kefu_center, null, false, component);
  }

  public static ActivityKefuCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKefuCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an activity_kefu_center inflation, and the result is cast to
    // this type.
    return (ActivityKefuCenterBinding)bind(component, view, R.layout.activity_kefu_center);
  }
}
