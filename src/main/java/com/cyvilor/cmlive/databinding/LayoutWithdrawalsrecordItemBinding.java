/*
 * Declares the typed handle for the withdrawals record item layout, which holds one image and five
 * text views. The views are final, set once by the constructor from views that the subclass
 * resolves, and read by other code through the public fields. Each static inflate and bind
 * overload ends in the library's inflateInternal or bind with
 * R.layout.layout_withdrawalsrecord_item. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which do the cast.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

/**
 * The fields and the constructor parameters follow the same alphabetical order, which the subclass
 * must match when it passes the resolved views.
 */
public abstract class LayoutWithdrawalsrecordItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTime;

  /**
   * Each view is stored unchanged; _localFieldCount tells the parent how many observable fields to
   * track.
   */
  protected LayoutWithdrawalsrecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivIcon
      , android.widget.TextView tvInfo
      , android.widget.TextView tvMoney
      , android.widget.TextView tvName
      , android.widget.TextView tvStatus
      , android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvInfo = tvInfo;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * The attachToRoot flag decides whether the inflated root is added to the root parent or only
   * uses it for layout parameters.
   */
  @NonNull
  public static LayoutWithdrawalsrecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWithdrawalsrecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutWithdrawalsrecordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_withdrawalsrecord_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes no parent and false for attachToRoot, so the returned root is detached and must be
   * added by the caller.
   */
  @NonNull
  public static LayoutWithdrawalsrecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWithdrawalsrecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (LayoutWithdrawalsrecordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_withdrawalsrecord_item, null, false, bindingComponent);
  }

  /**
   * Binds an existing view tree instead of inflating one, using the default component.
   */
  @NonNull
  public static LayoutWithdrawalsrecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast to this type relies on the view having been inflated from
   * layout_withdrawalsrecord_item.
   */
  @NonNull
  @Deprecated
  public static LayoutWithdrawalsrecordItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutWithdrawalsrecordItemBinding)bind(bindingComponent, view, R.layout.layout_withdrawalsrecord_item);
  }

}
