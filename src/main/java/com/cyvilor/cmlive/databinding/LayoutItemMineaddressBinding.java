/*
 * Gives typed, final references to the six views with ids in the layout_item_mineaddress layout:
 * ivTag, tvName, tvPhone and tvInfo as text views, plus the ivEdit and ivDelete images. inflate
 * builds a new tree from the layout and bind wraps a tree already inflated from it. Both go
 * through ViewDataBinding and return a concrete subclass of this abstract type. No bindable
 * variables are declared, so callers set all text and listeners themselves.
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

public abstract class LayoutItemMineaddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Typed as TextView despite its iv prefix.
   */
  @NonNull
  public final TextView ivTag;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * The subclass passes views in this parameter order, so the order here must stay in step with
   * that caller.
   */
  protected LayoutItemMineaddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivEdit, TextView ivTag, TextView tvInfo, TextView tvName,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivTag = ivTag;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static LayoutItemMineaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMineaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only to supply layout params.
    return ViewDataBinding.<LayoutItemMineaddressBinding>inflateInternal(inflater, R.layout.layout_item_mineaddress, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemMineaddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMineaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree.
    return ViewDataBinding.<LayoutItemMineaddressBinding>inflateInternal(inflater, R.layout.layout_item_mineaddress, null, false, component);
  }

  public static LayoutItemMineaddressBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from layout_item_mineaddress.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMineaddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding.
    return (LayoutItemMineaddressBinding)bind(component, view, R.layout.layout_item_mineaddress);
  }
}
