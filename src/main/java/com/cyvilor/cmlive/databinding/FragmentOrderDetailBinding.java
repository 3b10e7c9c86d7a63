/*
 * Declares typed handles for the views of the fragment_order_detail layout and holds the
 * OrderModel that drives them. Each static inflate and bind factory passes the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass looks up each view, passes it
 * into the constructor by position, and implements setModel to store the model and schedule a
 * rebind. Only the express name and express number inputs are bound to the model; the other
 * handles get no binding and are only exposed to the owning code.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.order.OrderModel;
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddressEdit;

  @NonNull
  public final ConstraintLayout clExpress;

  @NonNull
  public final ConstraintLayout clSendInfo;

  /**
   * Two-way bound in the implementation to model.getExpressName(): model values are shown here and
   * typed text is written back into that LiveData.
   */
  @NonNull
  public final EditText etExpress;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoodsIcon;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvCreatTime;

  /**
   * This handle and tvNotRefund and tvRefund use FastAlphaRoundTextView rather than TextView, so
   * code that touches them needs that library type.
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
  public final TextView tvJiFen;

  @NonNull
  public final TextView tvKuaiDiPrice;

  @NonNull
  public final TextView tvKuaidi;

  @NonNull
  public final TextView tvKuaidiInfo;

  @NonNull
  public final FastAlphaRoundTextView tvNotRefund;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayTimeInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final FastAlphaRoundTextView tvRefund;

  @NonNull
  public final TextView tvSendInfo;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopInfo;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYouhuiPrice;

  @NonNull
  public final TextView tvYunDan;

  @NonNull
  public final TextView tvYunDanInfo;

  @NonNull
  public final TextView tvZhuangTai;

  @NonNull
  public final TextView tvZhuangTaiInfo;

  /**
   * Typed as plain View, so only View methods such as setting a click listener are available
   * without a cast.
   */
  @NonNull
  public final View viewExpressClick;

  /**
   * Set only through setModel; read by each binding pass and by both text listeners, and null
   * until set.
   */
  @Bindable
  protected OrderModel mModel;

  /**
   * Views arrive in field order and the subclass passes them by position; a reorder here must be
   * mirrored there, or views of the same type would silently swap.
   */
  protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddressEdit,
      ConstraintLayout clExpress,
      ConstraintLayout clSendInfo,
      EditText etExpress,
      FrameLayout flBottom,
      ImageView ivBack,
      ImageView ivGoodsIcon,
      LinearLayout llRefund,
      TextView tvAllPrice,
      TextView tvCreatTime,
      FastAlphaRoundTextView tvDeliverGoods,
      TextView tvGoodsInfo,
      TextView tvGoodsName,
      TextView tvGoodsNum,
      TextView tvJiFen,
      TextView tvKuaiDiPrice,
      TextView tvKuaidi,
      TextView tvKuaidiInfo,
      FastAlphaRoundTextView tvNotRefund,
      TextView tvOrderInfo,
      TextView tvPayTime,
      TextView tvPayTimeInfo,
      TextView tvPrice,
      TextView tvRealPrice,
      FastAlphaRoundTextView tvRefund,
      TextView tvSendInfo,
      TextView tvSendTime,
      TextView tvShopAddress,
      TextView tvShopInfo,
      TextView tvShopName,
      TextView tvTitle,
      TextView tvYouhuiPrice,
      TextView tvYunDan,
      TextView tvYunDanInfo,
      TextView tvZhuangTai,
      TextView tvZhuangTaiInfo,
      View viewExpressClick) {
    // _localFieldCount is 2 from the subclass: one observer slot for each bound LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddressEdit = clAddressEdit;
    this.clExpress = clExpress;
    this.clSendInfo = clSendInfo;
    this.etExpress = etExpress;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivGoodsIcon = ivGoodsIcon;
    this.llRefund = llRefund;
    this.tvAllPrice = tvAllPrice;
    this.tvCreatTime = tvCreatTime;
    this.tvDeliverGoods = tvDeliverGoods;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvJiFen = tvJiFen;
    this.tvKuaiDiPrice = tvKuaiDiPrice;
    this.tvKuaidi = tvKuaidi;
    this.tvKuaidiInfo = tvKuaidiInfo;
    this.tvNotRefund = tvNotRefund;
    this.tvOrderInfo = tvOrderInfo;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeInfo = tvPayTimeInfo;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvRefund = tvRefund;
    this.tvSendInfo = tvSendInfo;
    this.tvSendTime = tvSendTime;
    this.tvShopAddress = tvShopAddress;
    this.tvShopInfo = tvShopInfo;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
    this.tvYouhuiPrice = tvYouhuiPrice;
    this.tvYunDan = tvYunDan;
    this.tvYunDanInfo = tvYunDanInfo;
    this.tvZhuangTai = tvZhuangTai;
    this.tvZhuangTaiInfo = tvZhuangTaiInfo;
    this.viewExpressClick = viewExpressClick;
  }

  /**
   * Implementations store the model and mark it dirty, so that both express inputs re-read their
   * LiveData on the next pass.
   */
  public abstract void setModel(@Nullable OrderModel model);

  @Nullable
  public OrderModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component from DataBindingUtil; root and attachToRoot go straight to the
   * inflater.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_order_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_order_detail, null, false, component);
  }

  /**
   * The view must be the root of fragment_order_detail, because the result is cast to this binding
   * type.
   */
  public static FragmentOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderDetailBinding)bind(component, view, R.layout.fragment_order_detail);
  }
}
