/*
 * Declares every view of R.layout.activity_delivery as a public final field, and provides the
 * static factories that create or attach a binding for that layout. A concrete subclass finds the
 * views and hands them to the protected constructor, which sets each field exactly once. Each
 * factory passes the fixed layout id to ViewDataBinding.inflateInternal or bind. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the component-taking
 * overloads, so those deprecated overloads are where the work is done.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.common.ui.OrderListLayout;

import io.github.evnevan.android.widget.TextViewPlus;
import io.github.evnevan.pineapple.MiddlewareView;

public abstract class ActivityDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conHadReturn;

  @NonNull
  public final ConstraintLayout conLogistic;

  @NonNull
  public final ConstraintLayout conReturnID;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final EditText etLogicId;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to all the views it
   * references at once.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final MiddlewareView ivGoodImg;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final OrderListLayout llOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space3;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvApplyLogic;

  @NonNull
  public final TextView tvApplyReturn;

  @NonNull
  public final TextView tvApplySale;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvLastTimeExp;

  @NonNull
  public final TextViewPlus tvLogic;

  @NonNull
  public final TextViewPlus tvLogisticDetail;

  @NonNull
  public final TextView tvLogisticsInfo;

  @NonNull
  public final TextView tvLogisticsNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReturnExp;

  @NonNull
  public final TextView tvReturnIdExp;

  @NonNull
  public final TextView tvSaleOutDetail;

  @NonNull
  public final TextView tvSureReceive;

  @NonNull
  public final TextView tvTransportPrice;

  /**
   * The parameter order here must match the order in which the subclass passes its cast views;
   * swapping two views of the same type would compile but bind the wrong widget. _localFieldCount
   * is the number of observable fields the subclass watches, passed on so ViewDataBinding can size
   * its listener table.
   */
  protected ActivityDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conHadReturn, ConstraintLayout conLogistic, ConstraintLayout conReturnID,
      ConstraintLayout consTop, EditText etLogicId, Group group1, MiddlewareView ivGoodImg,
      View line1, View line2, View line3, OrderListLayout llOrder, RecyclerView recyclerView,
      Space space3, TextView tvAddress, TextView tvAmount, TextView tvApplyLogic,
      TextView tvApplyReturn, TextView tvApplySale, TextView tvCopy, TextView tvGoodTitle,
      TextView tvLastTime, TextView tvLastTimeExp, TextViewPlus tvLogic,
      TextViewPlus tvLogisticDetail, TextView tvLogisticsInfo, TextView tvLogisticsNum,
      TextView tvName, TextView tvOrderNum, TextView tvPay, TextView tvPhone, TextView tvReturnExp,
      TextView tvReturnIdExp, TextView tvSaleOutDetail, TextView tvSureReceive,
      TextView tvTransportPrice) {
    // The superclass must be initialised before the final view fields are assigned; Java requires
    // the super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.conHadReturn = conHadReturn;
    this.conLogistic = conLogistic;
    this.conReturnID = conReturnID;
    this.consTop = consTop;
    this.etLogicId = etLogicId;
    this.group1 = group1;
    this.ivGoodImg = ivGoodImg;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llOrder = llOrder;
    this.recyclerView = recyclerView;
    this.space3 = space3;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvApplyLogic = tvApplyLogic;
    this.tvApplyReturn = tvApplyReturn;
    this.tvApplySale = tvApplySale;
    this.tvCopy = tvCopy;
    this.tvGoodTitle = tvGoodTitle;
    this.tvLastTime = tvLastTime;
    this.tvLastTimeExp = tvLastTimeExp;
    this.tvLogic = tvLogic;
    this.tvLogisticDetail = tvLogisticDetail;
    this.tvLogisticsInfo = tvLogisticsInfo;
    this.tvLogisticsNum = tvLogisticsNum;
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvReturnExp = tvReturnExp;
    this.tvReturnIdExp = tvReturnIdExp;
    this.tvSaleOutDetail = tvSaleOutDetail;
    this.tvSureReceive = tvSureReceive;
    this.tvTransportPrice = tvTransportPrice;
  }

  /**
   * When attachToRoot is true the inflated view is added to root. When false, root only supplies
   * layout parameters; null is also allowed.
   */
  @NonNull
  public static ActivityDeliveryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths converge here, always with R.layout.activity_delivery, and the result is
   * cast to this abstract type.
   */
  @NonNull
  @Deprecated
  public static ActivityDeliveryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast succeeds because inflateInternal returns the binding type registered for this
    // layout id.
    return (ActivityDeliveryBinding)ViewDataBinding.<ActivityDeliveryBinding>inflateInternal(inflater, R.layout.activity_delivery, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no parent-derived layout parameters.
   */
  @NonNull
  public static ActivityDeliveryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and attachToRoot false give a detached view tree that the caller must attach
    // itself.
    return (ActivityDeliveryBinding)ViewDataBinding.<ActivityDeliveryBinding>inflateInternal(inflater, R.layout.activity_delivery, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_delivery, such as one set as content by other
   * means.
   */
  public static ActivityDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliveryBinding bind(@NonNull View view, Object component) {
    // Uses the same layout id as inflate; a view from a different layout is outside what this
    // overload is written for.
    return (ActivityDeliveryBinding)bind(component, view, R.layout.activity_delivery);
  }
}
