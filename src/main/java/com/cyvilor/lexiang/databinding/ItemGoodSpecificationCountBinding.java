/*
 * Exposes the views of the item_good_specification_count layout, which are two buttons, an
 * editable count field, a divider view and four TextViews, and holds the Child item the row shows.
 * Static inflate overloads build the tree from that layout, optionally inside a parent, and bind
 * wraps an existing view. Overloads without a component use DataBindingUtil's default. The eight
 * view fields are fixed at construction, and mItem is assigned only by a subclass's setItem and
 * read back by getItem.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.good.Child;

public abstract class ItemGoodSpecificationCountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCut;

  @NonNull
  public final AppCompatButton btnPlus;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setItem runs; the subclass reads its observable count to fill and update etCount.
   */
  @Bindable
  protected Child mItem;

  /**
   * Views arrive in the order btnCut, btnPlus, count field, line, current price, origin price,
   * stock, title, and each is stored in the field of the same name.
   */
  protected ItemGoodSpecificationCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCut, AppCompatButton btnPlus, EditText etCount,
      View line, TextView tvCurrentPrice, TextView tvOriginPrice, TextView tvStock,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCut = btnCut;
    this.btnPlus = btnPlus;
    this.etCount = etCount;
    this.line = line;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvStock = tvStock;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable Child item);

  @Nullable
  public Child getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGoodSpecificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodSpecificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root's context, and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<ItemGoodSpecificationCountBinding>inflateInternal(inflater, R.layout.item_good_specification_count, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodSpecificationCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodSpecificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with a null parent and no attach, so the caller adds the root itself.
    return ViewDataBinding.<ItemGoodSpecificationCountBinding>inflateInternal(inflater, R.layout.item_good_specification_count, null, false, component);
  }

  public static ItemGoodSpecificationCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodSpecificationCountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind for item_good_specification_count to this type.
    return (ItemGoodSpecificationCountBinding)bind(component, view, R.layout.item_good_specification_count);
  }
}
