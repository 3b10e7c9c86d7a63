/*
 * Binds the item_ad_list layout to seven final view references and one bindable AdItem, mItem.
 * Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * layout id fixed to R.layout.item_ad_list. When none is given, DataBindingUtil's default
 * component is used. The subclass implements setItem and copies three of the item's strings into
 * tvTitle, tvUserName and tvLookLive on rebind; the image views and ivPlay are left to the caller.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.ad.AdItem;

import io.github.evnevan.pineapple.MiddlewareView;

public abstract class ItemAdListBinding extends ViewDataBinding {

  @NonNull
  public final MiddlewareView imageHost;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final MiddlewareView ivUserHead;

  /**
   * Slot 0 in the subclass, meaning the layout's own top view, not the parent given to inflate.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvLookLive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Null until setItem runs; getItem hands it back unchanged and triggers no rebind.
   */
  @Bindable
  protected AdItem mItem;

  protected ItemAdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiddlewareView imageHost, AppCompatImageView ivPlay, MiddlewareView ivUserHead,
      ConstraintLayout root, TextView tvLookLive, TextView tvTitle, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHost = imageHost;
    this.ivPlay = ivPlay;
    this.ivUserHead = ivUserHead;
    this.root = root;
    this.tvLookLive = tvLookLive;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Implementations store the item, flag it dirty and schedule the text update.
   */
  public abstract void setItem(AdItem item);

  public AdItem getItem() {
    return mItem;
  }

  public static ItemAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the row out of root while still using root for layout params.
    return ViewDataBinding.<ItemAdListBinding>inflateInternal(inflater, R.layout.item_ad_list, root, attachToRoot, component);
  }

  public static ItemAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdListBinding>inflateInternal(inflater, R.layout.item_ad_list, null, false, component);
  }

  public static ItemAdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_ad_list.
    return (ItemAdListBinding)bind(component, view, R.layout.item_ad_list);
  }
}
