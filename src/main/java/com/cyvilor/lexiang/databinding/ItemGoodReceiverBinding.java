/*
 * Exposes the views of the item_good_receiver layout as final fields, with no bound data variable.
 * Static inflate overloads create the view tree from that layout, optionally inside a parent, and
 * bind wraps an existing view. Each overload lacking a component delegates with DataBindingUtil's
 * default component. Because nothing here is bindable, any text or visibility for these views has
 * to be set through the fields directly.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

import io.github.evnevan.android.widget.TextViewPlus;

public abstract class ItemGoodReceiverBinding extends ViewDataBinding {
  @NonNull
  public final Group group1;

  @NonNull
  public final AppCompatImageView ivAddress;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final TextViewPlus tvAddAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Stores the seven views handed in by the subclass; the order group, address icon, right icon,
   * add-address text, address, name, phone must match the caller's casts.
   */
  protected ItemGoodReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group group1, AppCompatImageView ivAddress, AppCompatImageView ivRight,
      TextViewPlus tvAddAddress, TextView tvAddress, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group1 = group1;
    this.ivAddress = ivAddress;
    this.ivRight = ivRight;
    this.tvAddAddress = tvAddAddress;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static ItemGoodReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root's context, and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<ItemGoodReceiverBinding>inflateInternal(inflater, R.layout.item_good_receiver, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the returned root
    // to a container.
    return ViewDataBinding.<ItemGoodReceiverBinding>inflateInternal(inflater, R.layout.item_good_receiver, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_good_receiver, using the default component.
   */
  public static ItemGoodReceiverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodReceiverBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGoodReceiverBinding)bind(component, view, R.layout.item_good_receiver);
  }
}
