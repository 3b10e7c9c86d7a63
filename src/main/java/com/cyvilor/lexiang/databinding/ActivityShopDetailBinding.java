/*
 * Holds the views of the activity_shop_detail layout (three ImageViews, two RecyclerViews and
 * three TextViews) plus a bindable ShopDetail item. It also offers static factories that inflate
 * the layout or bind an existing view to it. Setting the item is abstract, so the concrete binding
 * records it, marks its views dirty and schedules a rebind; getItem just returns the last stored
 * value. Each factory without a component forwards with DataBindingUtil's default component, and
 * the component versions pass the layout id to ViewDataBinding, which returns the concrete
 * binding.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopDetail;

public abstract class ActivityShopDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shopBack;

  @NonNull
  public final RecyclerView shopCategoryListView;

  @NonNull
  public final TextView shopContact;

  @NonNull
  public final ImageView shopCover;

  @NonNull
  public final ImageView shopCoverSmall;

  @NonNull
  public final RecyclerView shopGoodListView;

  @NonNull
  public final TextView shopPay;

  @NonNull
  public final TextView shopTime;

  @Bindable
  protected ShopDetail mItem;

  /**
   * Stores the eight views exactly as received. The concrete binding must pass them in this order,
   * and several neighbours share a type (shopCover and shopCoverSmall are both ImageViews), so a
   * swap would still compile.
   */
  protected ActivityShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shopBack,
      RecyclerView shopCategoryListView,
      TextView shopContact,
      ImageView shopCover,
      ImageView shopCoverSmall,
      RecyclerView shopGoodListView,
      TextView shopPay,
      TextView shopTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopBack = shopBack;
    this.shopCategoryListView = shopCategoryListView;
    this.shopContact = shopContact;
    this.shopCover = shopCover;
    this.shopCoverSmall = shopCoverSmall;
    this.shopGoodListView = shopGoodListView;
    this.shopPay = shopPay;
    this.shopTime = shopTime;
  }

  /**
   * Implementations must store the item and trigger a rebind so the bound texts reflect it; null
   * is allowed.
   */
  public abstract void setItem(@Nullable ShopDetail item);

  @Nullable
  public ShopDetail getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which concrete binding is built, so it must stay
    // activity_shop_detail.
    return ViewDataBinding.<ActivityShopDetailBinding>inflateInternal(inflater, R.layout.activity_shop_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false give a detached root view that the caller must add.
    return ViewDataBinding.<ActivityShopDetailBinding>inflateInternal(inflater, R.layout.activity_shop_detail, null, false, component);
  }

  public static ActivityShopDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_shop_detail.
    return (ActivityShopDetailBinding)bind(component, view, R.layout.activity_shop_detail);
  }
}
