/*
 * Exposes the image, name and price views of the item_home_group_fight_good layout, and holds the
 * ActiveGoodsListItem shown in them. Static inflate overloads build the tree from that layout,
 * optionally inside a parent, and bind wraps an existing view. Overloads without a component use
 * DataBindingUtil's default. mItem is assigned only by a subclass's setItem and read back through
 * getItem.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.home.ActiveGoodsListItem;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemHomeGroupFightGoodBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView groupFightGoodImage;

  @NonNull
  public final TextView groupFightGoodName;

  @NonNull
  public final TextView groupFightGoodPrice;

  /**
   * Null until setItem is called on a concrete subclass.
   */
  @Bindable
  protected ActiveGoodsListItem mItem;

  /**
   * Takes the three views in the order image, name, price, plus the number of observable fields
   * the subclass tracks.
   */
  protected ItemHomeGroupFightGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView groupFightGoodImage, TextView groupFightGoodName,
      TextView groupFightGoodPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFightGoodImage = groupFightGoodImage;
    this.groupFightGoodName = groupFightGoodName;
    this.groupFightGoodPrice = groupFightGoodPrice;
  }

  public abstract void setItem(@Nullable ActiveGoodsListItem item);

  @Nullable
  public ActiveGoodsListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeGroupFightGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root's context, and adds the result to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeGroupFightGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeGroupFightGoodBinding>inflateInternal(inflater, R.layout.item_home_group_fight_good, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeGroupFightGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeGroupFightGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemHomeGroupFightGoodBinding>inflateInternal(inflater, R.layout.item_home_group_fight_good, null, false, component);
  }

  public static ItemHomeGroupFightGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeGroupFightGoodBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_home_group_fight_good and casts the base result to
    // this type.
    return (ItemHomeGroupFightGoodBinding)bind(component, view, R.layout.item_home_group_fight_good);
  }
}
