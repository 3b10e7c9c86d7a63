/*
 * Declares the typed view holder for R.layout.activity_vip_interests_preview_order. It holds
 * direct references to twenty-five of that layout's views and no bound data variable, so this
 * class writes nothing into them. The static inflate and bind methods pass the layout resource to
 * ViewDataBinding and return the resulting instance. Screen code then reaches the views through
 * the public fields.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.widget.UITitleBar;

import io.github.evnevan.pineapple.MiddlewareView;

public abstract class ActivityVipInterestsPreviewOrderBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout conGoodInfo;

  @NonNull
  public final ConstraintLayout conReceiverInfo;

  @NonNull
  public final ConstraintLayout conSure;

  @NonNull
  public final ConstraintLayout conTransport;

  @NonNull
  public final ConstraintLayout conVipInfo;

  @NonNull
  public final MiddlewareView ivGoodImg;

  @NonNull
  public final View line2;

  @NonNull
  public final UITitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGoodExp;

  @NonNull
  public final TextView tvGoodInfo;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvTransport;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVipCount;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipUnit;

  /**
   * Stores each view located by the subclass in its final field. The shown subclass passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected ActivityVipInterestsPreviewOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ConstraintLayout conGoodInfo,
      ConstraintLayout conReceiverInfo, ConstraintLayout conSure, ConstraintLayout conTransport,
      ConstraintLayout conVipInfo, MiddlewareView ivGoodImg, View line2, UITitleBar titleBar,
      TextView tvAddress, TextView tvAmount, TextView tvCount, TextView tvGoodExp,
      TextView tvGoodInfo, TextView tvGoodName, TextView tvName, TextView tvPay, TextView tvPhone,
      TextView tvPrice, TextView tvSpecification, TextView tvTransport, TextView tvUnit,
      TextView tvVipCount, TextView tvVipName, TextView tvVipUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.conGoodInfo = conGoodInfo;
    this.conReceiverInfo = conReceiverInfo;
    this.conSure = conSure;
    this.conTransport = conTransport;
    this.conVipInfo = conVipInfo;
    this.ivGoodImg = ivGoodImg;
    this.line2 = line2;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvCount = tvCount;
    this.tvGoodExp = tvGoodExp;
    this.tvGoodInfo = tvGoodInfo;
    this.tvGoodName = tvGoodName;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvSpecification = tvSpecification;
    this.tvTransport = tvTransport;
    this.tvUnit = tvUnit;
    this.tvVipCount = tvVipCount;
    this.tvVipName = tvVipName;
    this.tvVipUnit = tvVipUnit;
  }

  /**
   * Fills in DataBindingUtil's default binding component. With attachToRoot false, the root only
   * supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityVipInterestsPreviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_vip_interests_preview_order, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityVipInterestsPreviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_vip_interests_preview_order through ViewDataBinding and returns
    // the result typed as this class.
    return ViewDataBinding.<ActivityVipInterestsPreviewOrderBinding>inflateInternal(inflater, R.layout.activity_vip_interests_preview_order, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes no parent, so the returned root has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityVipInterestsPreviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_vip_interests_preview_order, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityVipInterestsPreviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityVipInterestsPreviewOrderBinding>inflateInternal(inflater, R.layout.activity_vip_interests_preview_order, null, false, bindingComponent);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, using the default
   * binding component.
   */
  public static ActivityVipInterestsPreviewOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static ActivityVipInterestsPreviewOrderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from R.layout.activity_vip_interests_preview_order.
    return (ActivityVipInterestsPreviewOrderBinding)bind(bindingComponent, view, R.layout.activity_vip_interests_preview_order);
  }
}
