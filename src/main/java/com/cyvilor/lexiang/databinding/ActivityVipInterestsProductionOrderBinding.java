/*
 * Abstract data-binding class for the production order layout. It holds final references to the
 * layout's views and a bindable model, and offers static factories that either inflate the layout
 * or bind a view already inflated from it. The constructor only stores views that the concrete
 * subclass has already resolved from the layout. Pushing model values into views is left to the
 * subclass, through setModel. Each factory without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to an overload that does, and those overloads reach the
 * data-binding runtime with R.layout.activity_vip_interests_production_order.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.detail.VipInterestsProductionOrderModel;
import com.cyvilor.lexiang.widget.UITitleBar;

import io.github.evnevan.pineapple.MiddlewareView;

/**
 * Instances are obtained through the static inflate and bind methods rather than a public
 * constructor; the subclass supplies setModel and the view updates.
 */
public abstract class ActivityVipInterestsProductionOrderBinding extends ViewDataBinding {

  /**
   * Each view field is final and assigned exactly once in the constructor, so callers may cache
   * these references for the binding's lifetime.
   */
  @NonNull public final ConstraintLayout conApply;

  @NonNull public final ConstraintLayout conGood;

  @NonNull public final ConstraintLayout conLayout;

  @NonNull public final ConstraintLayout conPrice;

  @NonNull public final ConstraintLayout conReceiverAddress;

  @NonNull public final ConstraintLayout conReceiverCount;

  @NonNull public final ConstraintLayout conReceiverLocal;

  @NonNull public final ConstraintLayout conReceiverName;

  @NonNull public final ConstraintLayout conReceiverPhone;

  @NonNull public final ConstraintLayout conSpecification;

  @NonNull public final ConstraintLayout conTransport;

  /**
   * Declared as a TextView, so only TextView methods are reachable through this field even though
   * the layout slot is filled from the subclass by cast.
   */
  @NonNull public final TextView etAddress;

  @NonNull public final EditText etAddressLocal;

  @NonNull public final EditText etPhone;

  @NonNull public final Guideline guideline1;

  @NonNull public final Guideline guideline2;

  @NonNull public final Guideline guideline3;

  @NonNull public final Guideline guideline4;

  @NonNull public final Guideline guideline5;

  /**
   * Image slot typed with the library's MiddlewareView rather than a platform ImageView; callers
   * must use that class's API.
   */
  @NonNull public final MiddlewareView ivGoodImg;

  @NonNull public final View line6;

  @NonNull public final View line7;

  @NonNull public final RecyclerView recyclerPackGood;

  @NonNull public final UITitleBar titleBar;

  @NonNull public final TextView tvAmount;

  @NonNull public final TextView tvAmountExp;

  @NonNull public final TextView tvApply;

  @NonNull public final TextView tvCount;

  @NonNull public final TextView tvGoodExp;

  @NonNull public final TextView tvGoodName;

  @NonNull public final TextView tvPartnerUnit;

  @NonNull public final TextView tvPreliminaryStatistics;

  @NonNull public final TextView tvPreliminaryStatisticsExp;

  @NonNull public final TextView tvReceiverAddress;

  @NonNull public final TextView tvReceiverInfo;

  @NonNull public final TextView tvReceiverName;

  @NonNull public final TextView tvReceiverPhone;

  @NonNull public final TextView tvSpecification;

  @NonNull public final TextView tvSpecificationExp;

  @NonNull public final TextView tvTransport;

  @NonNull public final TextView tvVipUnit;

  @Bindable protected VipInterestsProductionOrderModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register; the
   * subclass passes 6, matching its field ids 0 to 5.
   */
  protected ActivityVipInterestsProductionOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout conApply, ConstraintLayout conGood,
      ConstraintLayout conLayout, ConstraintLayout conPrice, ConstraintLayout conReceiverAddress,
      ConstraintLayout conReceiverCount, ConstraintLayout conReceiverLocal,
      ConstraintLayout conReceiverName, ConstraintLayout conReceiverPhone,
      ConstraintLayout conSpecification, ConstraintLayout conTransport, TextView etAddress,
      EditText etAddressLocal, EditText etPhone, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5, MiddlewareView ivGoodImg,
      View line6, View line7, RecyclerView recyclerPackGood, UITitleBar titleBar, TextView tvAmount,
      TextView tvAmountExp, TextView tvApply, TextView tvCount, TextView tvGoodExp,
      TextView tvGoodName, TextView tvPartnerUnit, TextView tvPreliminaryStatistics,
      TextView tvPreliminaryStatisticsExp, TextView tvReceiverAddress, TextView tvReceiverInfo,
      TextView tvReceiverName, TextView tvReceiverPhone, TextView tvSpecification,
      TextView tvSpecificationExp, TextView tvTransport, TextView tvVipUnit) {
    // The base constructor must run before any field is set, since Java requires super first and
    // the base class keeps the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.conApply = conApply;
    this.conGood = conGood;
    this.conLayout = conLayout;
    this.conPrice = conPrice;
    this.conReceiverAddress = conReceiverAddress;
    this.conReceiverCount = conReceiverCount;
    this.conReceiverLocal = conReceiverLocal;
    this.conReceiverName = conReceiverName;
    this.conReceiverPhone = conReceiverPhone;
    this.conSpecification = conSpecification;
    this.conTransport = conTransport;
    this.etAddress = etAddress;
    this.etAddressLocal = etAddressLocal;
    this.etPhone = etPhone;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ivGoodImg = ivGoodImg;
    this.line6 = line6;
    this.line7 = line7;
    this.recyclerPackGood = recyclerPackGood;
    this.titleBar = titleBar;
    this.tvAmount = tvAmount;
    this.tvAmountExp = tvAmountExp;
    this.tvApply = tvApply;
    this.tvCount = tvCount;
    this.tvGoodExp = tvGoodExp;
    this.tvGoodName = tvGoodName;
    this.tvPartnerUnit = tvPartnerUnit;
    this.tvPreliminaryStatistics = tvPreliminaryStatistics;
    this.tvPreliminaryStatisticsExp = tvPreliminaryStatisticsExp;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverInfo = tvReceiverInfo;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.tvSpecification = tvSpecification;
    this.tvSpecificationExp = tvSpecificationExp;
    this.tvTransport = tvTransport;
    this.tvVipUnit = tvVipUnit;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind, so views change on the
   * next binding pass, not during this call.
   */
  public abstract void setModel(@Nullable VipInterestsProductionOrderModel model);

  /**
   * Returns null until setModel has been called, or after it was called with null.
   */
  @Nullable
  public VipInterestsProductionOrderModel getModel() {
    return mModel;
  }

  /**
   * The root supplies layout parameters for the inflated view; with attachToRoot true the view is
   * also added to that root.
   */
  @NonNull
  public static ActivityVipInterestsProductionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component through to the runtime; a null component means no custom binding
   * adapters component is used.
   */
  @NonNull
  @Deprecated
  public static ActivityVipInterestsProductionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipInterestsProductionOrderBinding>inflateInternal(inflater, R.layout.activity_vip_interests_production_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityVipInterestsProductionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false; the caller must add the returned root to a view
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ActivityVipInterestsProductionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipInterestsProductionOrderBinding>inflateInternal(inflater, R.layout.activity_vip_interests_production_order, null, false, component);
  }

  /**
   * Binds a view already inflated from the production order layout instead of inflating a new one.
   */
  public static ActivityVipInterestsProductionOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The runtime's result is cast to this type, so the view must come from this class's layout for
   * the cast to hold.
   */
  @Deprecated
  public static ActivityVipInterestsProductionOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVipInterestsProductionOrderBinding)bind(component, view, R.layout.activity_vip_interests_production_order);
  }
}
