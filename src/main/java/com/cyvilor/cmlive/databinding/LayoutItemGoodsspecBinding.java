/*
 * Holds typed references to the seven ID-bearing views of layout_item_goodsspec: two CheckBoxes,
 * two EditTexts, a LinearLayout and two TextViews. It creates them by inflating that layout or by
 * binding an existing tree inflated from it. Overloads without a component take DataBindingUtil's
 * default one and forward to the deprecated overloads, which call ViewDataBinding with
 * R.layout.layout_item_goodsspec. Whatever subclass those calls produce sets the final fields
 * once, in the constructor.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class LayoutItemGoodsspecBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbRight;

  @NonNull
  public final CheckBox cbUpDown;

  @NonNull
  public final EditText etParams;

  @NonNull
  public final EditText etSpecName;

  @NonNull
  public final LinearLayout llParams;

  @NonNull
  public final TextView tvParams;

  @NonNull
  public final TextView tvSpec;

  /**
   * Parameters run in name order, from cbRight to tvSpec. The paired CheckBox, EditText and
   * TextView arguments share types, so a swap between them would pass unnoticed.
   */
  protected LayoutItemGoodsspecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbRight,
      CheckBox cbUpDown,
      EditText etParams,
      EditText etSpecName,
      LinearLayout llParams,
      TextView tvParams,
      TextView tvSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRight = cbRight;
    this.cbUpDown = cbUpDown;
    this.etParams = etParams;
    this.etSpecName = etSpecName;
    this.llParams = llParams;
    this.tvParams = tvParams;
    this.tvSpec = tvSpec;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters.
   */
  @NonNull
  public static LayoutItemGoodsspecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemGoodsspecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemGoodsspecBinding>inflateInternal(inflater, R.layout.layout_item_goodsspec, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, using the default component.
   */
  @NonNull
  public static LayoutItemGoodsspecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemGoodsspecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemGoodsspecBinding>inflateInternal(inflater, R.layout.layout_item_goodsspec, null, false, component);
  }

  /**
   * Binds a tree already inflated from layout_item_goodsspec, using the default component.
   */
  public static LayoutItemGoodsspecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed first, as ViewDataBinding's static bind expects, and the result is
   * narrowed to this type.
   */
  @Deprecated
  public static LayoutItemGoodsspecBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemGoodsspecBinding)bind(component, view, R.layout.layout_item_goodsspec);
  }
}
