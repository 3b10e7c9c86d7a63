/*
 * Binds the item_ad_good layout to eight final view references and one bindable AdGoodItem, mItem.
 * The static inflate and bind overloads all reach ViewDataBinding.inflateInternal or bind with the
 * layout id fixed to R.layout.item_ad_good. They take DataBindingUtil's default component when
 * none is supplied. The subclass implements setItem and copies the item's fields into tvTitle and
 * tvSales on rebind; the other views are left for callers to fill.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.ad.AdGoodItem;

import io.github.evnevan.pineapple.MiddlewareView;

public abstract class ItemAdGoodBinding extends ViewDataBinding {

  @NonNull
  public final TextView adGoodBuy;

  @NonNull
  public final MiddlewareView adGoodCover;

  @NonNull
  public final TextView adGoodJifen;

  @NonNull
  public final TextView adGoodPrice;

  @NonNull
  public final TextView adUserType;

  /**
   * Slot 0 in the subclass, so it is the layout's own top view, not the parent passed to inflate.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setItem is called; getItem returns it as is.
   */
  @Bindable
  protected AdGoodItem mItem;

  protected ItemAdGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adGoodBuy, MiddlewareView adGoodCover, TextView adGoodJifen, TextView adGoodPrice,
      TextView adUserType, ConstraintLayout root, TextView tvSales, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adGoodBuy = adGoodBuy;
    this.adGoodCover = adGoodCover;
    this.adGoodJifen = adGoodJifen;
    this.adGoodPrice = adGoodPrice;
    this.adUserType = adUserType;
    this.root = root;
    this.tvSales = tvSales;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the item, mark it dirty and schedule the text update.
   */
  public abstract void setItem(AdGoodItem item);

  public AdGoodItem getItem() {
    return mItem;
  }

  public static ItemAdGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is built against root's layout params but not added to it.
    return ViewDataBinding.<ItemAdGoodBinding>inflateInternal(inflater, R.layout.item_ad_good, root, attachToRoot, component);
  }

  public static ItemAdGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdGoodBinding>inflateInternal(inflater, R.layout.item_ad_good, null, false, component);
  }

  public static ItemAdGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdGoodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAdGoodBinding)bind(component, view, R.layout.item_ad_good);
  }
}
