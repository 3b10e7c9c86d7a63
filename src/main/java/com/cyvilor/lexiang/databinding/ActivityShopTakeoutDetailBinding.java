/*
 * Declares the typed view holder for R.layout.activity_shop_takeout_detail. It holds direct
 * references to sixteen views of that layout and one bound ShopDetail item. The static inflate and
 * bind methods pass the layout resource to ViewDataBinding and return the resulting instance typed
 * as this class. The subclass writes the item's fields into text views after setItem is called.
 * Callers first obtain an instance through inflate or bind, then call setItem, and then use the
 * views through the public fields.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopDetail;
import com.cyvilor.lexiang.module.shop.ShopDetailTabRadio;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityShopTakeoutDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView shopBack;

  @NonNull
  public final RecyclerView shopCategoryListView;

  @NonNull
  public final ImageView shopContact;

  @NonNull
  public final AppCompatTextView shopContent;

  @NonNull
  public final SimpleDraweeView shopCover;

  @NonNull
  public final SimpleDraweeView shopCoverSmall;

  @NonNull
  public final TextView shopDate;

  @NonNull
  public final LinearLayout shopDetailInfoList;

  @NonNull
  public final RadioGroup shopDetailTabs;

  @NonNull
  public final TextView shopDiscount;

  @NonNull
  public final RecyclerView shopGoodListView;

  @NonNull
  public final CardView shopInfoBg;

  @NonNull
  public final SimpleDraweeView shopLicense;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ShopDetailTabRadio shopTabDetail;

  @NonNull
  public final ShopDetailTabRadio shopTabGoods;

  /**
   * Holds the value last passed to setItem. It stays null until then, and the subclass reads it
   * each time it rebinds.
   */
  @Bindable
  protected ShopDetail mItem;

  /**
   * Receives views already located in the inflated hierarchy and stores each in its final field.
   * _localFieldCount goes straight to ViewDataBinding; the shown subclass passes 0 because it
   * observes no fields.
   */
  protected ActivityShopTakeoutDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView shopBack, RecyclerView shopCategoryListView,
      ImageView shopContact, AppCompatTextView shopContent, SimpleDraweeView shopCover,
      SimpleDraweeView shopCoverSmall, TextView shopDate, LinearLayout shopDetailInfoList,
      RadioGroup shopDetailTabs, TextView shopDiscount, RecyclerView shopGoodListView,
      CardView shopInfoBg, SimpleDraweeView shopLicense, TextView shopName,
      ShopDetailTabRadio shopTabDetail, ShopDetailTabRadio shopTabGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopBack = shopBack;
    this.shopCategoryListView = shopCategoryListView;
    this.shopContact = shopContact;
    this.shopContent = shopContent;
    this.shopCover = shopCover;
    this.shopCoverSmall = shopCoverSmall;
    this.shopDate = shopDate;
    this.shopDetailInfoList = shopDetailInfoList;
    this.shopDetailTabs = shopDetailTabs;
    this.shopDiscount = shopDiscount;
    this.shopGoodListView = shopGoodListView;
    this.shopInfoBg = shopInfoBg;
    this.shopLicense = shopLicense;
    this.shopName = shopName;
    this.shopTabDetail = shopTabDetail;
    this.shopTabGoods = shopTabGoods;
  }

  /**
   * The subclass implements this by storing the item, setting a dirty bit and requesting a rebind,
   * so the views change later rather than during this call; null is accepted.
   */
  public abstract void setItem(@Nullable ShopDetail item);

  /**
   * Returns whatever setItem last stored, or null before the first call.
   */
  @Nullable
  public ShopDetail getItem() {
    return mItem;
  }

  /**
   * Fills in DataBindingUtil's default binding component, so callers need not supply one. With
   * attachToRoot false, the root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityShopTakeoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shop_takeout_detail, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityShopTakeoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_shop_takeout_detail through ViewDataBinding and returns the
    // result typed as this class.
    return ViewDataBinding.<ActivityShopTakeoutDetailBinding>inflateInternal(inflater, R.layout.activity_shop_takeout_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes no parent, so the returned root has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityShopTakeoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shop_takeout_detail, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityShopTakeoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityShopTakeoutDetailBinding>inflateInternal(inflater, R.layout.activity_shop_takeout_detail, null, false, bindingComponent);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, using the default
   * binding component.
   */
  public static ActivityShopTakeoutDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static ActivityShopTakeoutDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from R.layout.activity_shop_takeout_detail.
    return (ActivityShopTakeoutDetailBinding)bind(bindingComponent, view, R.layout.activity_shop_takeout_detail);
  }
}
