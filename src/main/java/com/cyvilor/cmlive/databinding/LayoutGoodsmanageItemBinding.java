/*
 * Holds typed references to the nine ID-bearing views of layout_goodsmanage_item: an ImageView,
 * seven TextViews and a plain View. It creates them by inflating that layout or by binding an
 * already inflated tree. Component-free overloads fetch DataBindingUtil's default component and
 * delegate to the overloads that take one, which call ViewDataBinding with
 * R.layout.layout_goodsmanage_item. The subclass built there fills every final field once, in its
 * constructor.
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

public abstract class LayoutGoodsmanageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMoreBg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSellOut;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewMoreBg;

  /**
   * Views arrive in name order, from ivIcon through viewMoreBg. A subclass must keep this order,
   * because several arguments share the TextView type and would not fail a cast if swapped.
   */
  protected LayoutGoodsmanageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      TextView tvInfo,
      TextView tvIntegral,
      TextView tvMoreBg,
      TextView tvPrice,
      TextView tvSellOut,
      TextView tvTag,
      TextView tvTitle,
      View viewMoreBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvInfo = tvInfo;
    this.tvIntegral = tvIntegral;
    this.tvMoreBg = tvMoreBg;
    this.tvPrice = tvPrice;
    this.tvSellOut = tvSellOut;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.viewMoreBg = viewMoreBg;
  }

  /**
   * If attachToRoot is false, root only provides layout parameters and the caller attaches the
   * view.
   */
  @NonNull
  public static LayoutGoodsmanageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsmanageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsmanageItemBinding>inflateInternal(inflater, R.layout.layout_goodsmanage_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, under the default component.
   */
  @NonNull
  public static LayoutGoodsmanageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsmanageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsmanageItemBinding>inflateInternal(inflater, R.layout.layout_goodsmanage_item, null, false, component);
  }

  /**
   * Works on a tree already inflated from layout_goodsmanage_item, using the default component.
   */
  public static LayoutGoodsmanageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsmanageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first, as ViewDataBinding's static bind requires, and the result is cast
    // to this type.
    return (LayoutGoodsmanageItemBinding)bind(component, view, R.layout.layout_goodsmanage_item);
  }
}
