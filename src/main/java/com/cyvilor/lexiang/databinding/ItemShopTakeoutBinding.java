/*
 * Declares the typed view references and the bindable ShopItem for the item_shop_takeout layout,
 * along with static factories that either inflate that layout or bind an already-inflated view.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with R.layout.item_shop_takeout.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies setItem, which stores into mItem and schedules a rebind, while getItem only
 * reads that field back.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopItem;

public abstract class ItemShopTakeoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shopAddress;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shopCategory;

  @NonNull
  public final android.widget.ImageView shopCover;

  @NonNull
  public final android.widget.TextView shopGive;

  @NonNull
  public final android.widget.TextView shopName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shopPeiSong;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shopStar;

  /**
   * Holds the last item passed to setItem. It is null until one is set, and getItem returns it as
   * is.
   */
  @Bindable
  protected ShopItem mItem;

  /**
   * The subclass passes views cast from its mapped bindings array, and the final fields keep them
   * fixed for the life of this binding.
   */
  protected ItemShopTakeoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView shopAddress,
      androidx.appcompat.widget.AppCompatTextView shopCategory, android.widget.ImageView shopCover,
      android.widget.TextView shopGive, android.widget.TextView shopName,
      androidx.appcompat.widget.AppCompatTextView shopPeiSong,
      androidx.appcompat.widget.AppCompatTextView shopStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopAddress = shopAddress;
    this.shopCategory = shopCategory;
    this.shopCover = shopCover;
    this.shopGive = shopGive;
    this.shopName = shopName;
    this.shopPeiSong = shopPeiSong;
    this.shopStar = shopStar;
  }

  public abstract void setItem(@Nullable ShopItem item);

  @Nullable
  public ShopItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemShopTakeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the Object-component overload with the default component, so all three-argument
    // inflation takes one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemShopTakeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated views are added to root.
    return ViewDataBinding.<ItemShopTakeoutBinding>inflateInternal(inflater, R.layout.item_shop_takeout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopTakeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemShopTakeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemShopTakeoutBinding>inflateInternal(inflater, R.layout.item_shop_takeout, null, false, component);
  }

  @NonNull
  public static ItemShopTakeoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemShopTakeoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_shop_takeout layout, because bind looks
    // the binding up by that layout id.
    return (ItemShopTakeoutBinding)bind(component, view, R.layout.item_shop_takeout);
  }
}
