/*
 * Gives code typed, final references to the 27 views with ids in the layout_item_goodsspec_detail
 * layout, so an item can be filled and read without findViewById. The inflate overloads build a
 * new view tree from that layout, and the bind overloads wrap a tree already inflated from it.
 * Both paths end in ViewDataBinding, and since this class is abstract, the object returned is
 * always an instance of a concrete subclass that has been handed the looked-up views. No bindable
 * variables are declared, so the binding only exposes views and the caller sets every value.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class LayoutItemGoodsspecDetailBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a field keeps pointing at
   * the same view for the life of the binding.
   */
  @NonNull
  public final CheckBox cbUpDown;

  @NonNull
  public final ConstraintLayout clGoumai;

  @NonNull
  public final ConstraintLayout clKG;

  @NonNull
  public final ConstraintLayout clKucun;

  @NonNull
  public final ConstraintLayout clLiRui;

  @NonNull
  public final ConstraintLayout clOriginalPrice;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final EditText etKG;

  @NonNull
  public final EditText etKucun;

  @NonNull
  public final EditText etOriginalPrice;

  @NonNull
  public final EditText etPrice;

  /**
   * Typed as TextView, unlike etKG, etKucun, etOriginalPrice and etPrice, which are EditText.
   */
  @NonNull
  public final TextView etSpecName;

  @NonNull
  public final ImageView ivKGDelete;

  @NonNull
  public final ImageView ivKucunDelete;

  @NonNull
  public final ImageView ivOriginalPriceDelete;

  @NonNull
  public final ImageView ivPriceDelete;

  @NonNull
  public final TextView tvGoumai;

  @NonNull
  public final TextView tvGoumaiContent;

  @NonNull
  public final TextView tvKG;

  @NonNull
  public final TextView tvKucun;

  @NonNull
  public final TextView tvLiRui;

  @NonNull
  public final TextView tvLiRuiContent;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPriceTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvSpec;

  /**
   * Views arrive by position from the subclass, so adding, removing or reordering a parameter must
   * be matched in the call that supplies them. _localFieldCount is the number of observable fields
   * the subclass watches.
   */
  protected LayoutItemGoodsspecDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbUpDown, ConstraintLayout clGoumai, ConstraintLayout clKG, ConstraintLayout clKucun,
      ConstraintLayout clLiRui, ConstraintLayout clOriginalPrice, ConstraintLayout clPrice, EditText etKG,
      EditText etKucun, EditText etOriginalPrice, EditText etPrice, TextView etSpecName, ImageView ivKGDelete,
      ImageView ivKucunDelete, ImageView ivOriginalPriceDelete, ImageView ivPriceDelete, TextView tvGoumai,
      TextView tvGoumaiContent, TextView tvKG, TextView tvKucun, TextView tvLiRui, TextView tvLiRuiContent,
      TextView tvOriginalPrice, TextView tvOriginalPriceTag, TextView tvPrice, TextView tvPriceTag,
      TextView tvSpec) {
    // The base class keeps the component, the root view and the field count, and Java requires
    // this call before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbUpDown = cbUpDown;
    this.clGoumai = clGoumai;
    this.clKG = clKG;
    this.clKucun = clKucun;
    this.clLiRui = clLiRui;
    this.clOriginalPrice = clOriginalPrice;
    this.clPrice = clPrice;
    this.etKG = etKG;
    this.etKucun = etKucun;
    this.etOriginalPrice = etOriginalPrice;
    this.etPrice = etPrice;
    this.etSpecName = etSpecName;
    this.ivKGDelete = ivKGDelete;
    this.ivKucunDelete = ivKucunDelete;
    this.ivOriginalPriceDelete = ivOriginalPriceDelete;
    this.ivPriceDelete = ivPriceDelete;
    this.tvGoumai = tvGoumai;
    this.tvGoumaiContent = tvGoumaiContent;
    this.tvKG = tvKG;
    this.tvKucun = tvKucun;
    this.tvLiRui = tvLiRui;
    this.tvLiRuiContent = tvLiRuiContent;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPriceTag = tvOriginalPriceTag;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvSpec = tvSpec;
  }

  @NonNull
  public static LayoutItemGoodsspecDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component from DataBindingUtil, which is null unless one
    // has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemGoodsspecDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the new tree to root, while false uses root
    // only to build layout params, and a null root gives none.
    return ViewDataBinding.<LayoutItemGoodsspecDetailBinding>inflateInternal(inflater, R.layout.layout_item_goodsspec_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemGoodsspecDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemGoodsspecDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, which keeps the result detached.
    return ViewDataBinding.<LayoutItemGoodsspecDetailBinding>inflateInternal(inflater, R.layout.layout_item_goodsspec_detail, null, false, component);
  }

  public static LayoutItemGoodsspecDetailBinding bind(@NonNull View view) {
    // view is expected to be the root of a tree inflated from layout_item_goodsspec_detail,
    // because the lookup is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemGoodsspecDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast down to this type.
    return (LayoutItemGoodsspecDetailBinding)bind(component, view, R.layout.layout_item_goodsspec_detail);
  }
}
