/*
 * Gives typed references to the ship template row's edit image and two text views. It also holds
 * one bindable variable, a ShipTemplateItem, whose name and expressInfo a subclass writes into
 * those text views. inflate builds the row from layout_item_ship_template, and bind wraps an
 * existing tree from it; both return a subclass instance through ViewDataBinding. Data enters
 * through setItem, and getItem returns whatever was last set.
 */
package com.cyvilor.cmlive.databinding;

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

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.common.bean.ShipTemplateItem;

public abstract class LayoutItemShipTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonEdit;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setItem and null until that is first called.
   */
  @Bindable
  protected ShipTemplateItem mItem;

  protected LayoutItemShipTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonEdit, TextView tvInfo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEdit = buttonEdit;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the subclass can also mark its dirty flag and schedule a rebind. A null item
   * is accepted.
   */
  public abstract void setItem(@Nullable ShipTemplateItem item);

  @Nullable
  public ShipTemplateItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemShipTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemShipTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return ViewDataBinding.<LayoutItemShipTemplateBinding>inflateInternal(inflater, R.layout.layout_item_ship_template, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemShipTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemShipTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree.
    return ViewDataBinding.<LayoutItemShipTemplateBinding>inflateInternal(inflater, R.layout.layout_item_ship_template, null, false, component);
  }

  public static LayoutItemShipTemplateBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from layout_item_ship_template.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemShipTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding.
    return (LayoutItemShipTemplateBinding)bind(component, view, R.layout.layout_item_ship_template);
  }
}
