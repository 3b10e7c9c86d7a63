/*
 * Gives typed, final references to the 14 views with ids in the layout_orderlist_item layout.
 * These are an icon, text views for order id, goods, price, refund status, status and time, three
 * FastAlphaRoundTextView views, and a plain View named view8. inflate builds a new tree from that
 * layout, and bind wraps a tree already inflated from it. Both go through ViewDataBinding and
 * return a concrete subclass of this abstract type. No bindable variables are declared, so the
 * caller fills every view.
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

import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class LayoutOrderlistItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * tvDeliverGoods, tvLookDeliverDetail and tvRefund share this library view type rather than
   * TextView.
   */
  @NonNull
  public final FastAlphaRoundTextView tvDeliverGoods;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final FastAlphaRoundTextView tvLookDeliverDetail;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final FastAlphaRoundTextView tvRefund;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so only View methods such as setVisibility can be called without a
   * cast.
   */
  @NonNull
  public final View view8;

  /**
   * Views are passed by position, so adding, removing or reordering a parameter must be matched by
   * whatever supplies them.
   */
  protected LayoutOrderlistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, FastAlphaRoundTextView tvDeliverGoods, TextView tvGoodsInfo,
      TextView tvGoodsName, TextView tvGoodsNum, TextView tvGoodsPrice,
      FastAlphaRoundTextView tvLookDeliverDetail, TextView tvOrderId, TextView tvPrice,
      FastAlphaRoundTextView tvRefund, TextView tvRefundStatus, TextView tvStatus, TextView tvTime,
      View view8) {
    // The base class keeps the component, the root and the observable-field count; Java requires
    // this call before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDeliverGoods = tvDeliverGoods;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvLookDeliverDetail = tvLookDeliverDetail;
    this.tvOrderId = tvOrderId;
    this.tvPrice = tvPrice;
    this.tvRefund = tvRefund;
    this.tvRefundStatus = tvRefundStatus;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.view8 = view8;
  }

  @NonNull
  public static LayoutOrderlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root only to build layout params.
    return ViewDataBinding.<LayoutOrderlistItemBinding>inflateInternal(inflater, R.layout.layout_orderlist_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOrderlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree.
    return ViewDataBinding.<LayoutOrderlistItemBinding>inflateInternal(inflater, R.layout.layout_orderlist_item, null, false, component);
  }

  public static LayoutOrderlistItemBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from layout_orderlist_item, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderlistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding.
    return (LayoutOrderlistItemBinding)bind(component, view, R.layout.layout_orderlist_item);
  }
}
