/*
 * Holds typed references to the views of the order detail title layout and the DeliveryModel they
 * display. It offers two static ways to get one: inflate builds a new view tree from
 * R.layout.item_order_detail_title, while bind attaches to a view tree that already exists. The
 * shorter overloads fill in DataBindingUtil's default component and delegate to the forms that
 * take a component explicitly. A subclass supplies setModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.personal.order.DeliveryModel;

public abstract class ItemOrderDetailTitleBinding extends ViewDataBinding {
  @NonNull
  public final View bg2;

  @NonNull
  public final Group group1;

  @NonNull
  public final AppCompatImageView ivAddress;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected DeliveryModel mModel;

  protected ItemOrderDetailTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg2, Group group1, AppCompatImageView ivAddress, AppCompatImageView ivBack,
      TextView tvAddressInfo, TextView tvNamePhone, TextView tvStatus) {
    // _localFieldCount tells the base class how many observable slots updateRegistration may use;
    // the view arguments arrive already located in the inflated tree and are stored as received.
    super(_bindingComponent, _root, _localFieldCount);
    this.bg2 = bg2;
    this.group1 = group1;
    this.ivAddress = ivAddress;
    this.ivBack = ivBack;
    this.tvAddressInfo = tvAddressInfo;
    this.tvNamePhone = tvNamePhone;
    this.tvStatus = tvStatus;
  }

  public abstract void setModel(@Nullable DeliveryModel model);

  @Nullable
  public DeliveryModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemOrderDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemOrderDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderDetailTitleBinding>inflateInternal(inflater, R.layout.item_order_detail_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemOrderDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters declared on the layout's root element are not
    // applied at inflation.
    return ViewDataBinding.<ItemOrderDetailTitleBinding>inflateInternal(inflater, R.layout.item_order_detail_title, null, false, component);
  }

  public static ItemOrderDetailTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ItemOrderDetailTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the item_order_detail_title layout id and casts it, so the view
    // must come from that layout.
    return (ItemOrderDetailTitleBinding)bind(component, view, R.layout.item_order_detail_title);
  }
}
