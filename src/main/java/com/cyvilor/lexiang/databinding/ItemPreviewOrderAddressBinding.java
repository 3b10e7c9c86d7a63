/*
 * Exposes the views of the preview order address layout, meaning name, phone, address and a
 * separator line, together with the PreviewModel they show. Static factories either inflate
 * R.layout.item_preview_order_address or bind an existing view tree. The shorter overloads pass
 * DataBindingUtil's default component on to the forms that accept one, and setModel is left to a
 * subclass.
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
import com.cyvilor.lexiang.module.detail.PreviewModel;

public abstract class ItemPreviewOrderAddressBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @Bindable
  protected PreviewModel mModel;

  protected ItemPreviewOrderAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line1, TextView tvAddress, TextView tvName, TextView tvPhone) {
    // Views arrive already located in the inflated tree; _localFieldCount sizes the observable
    // slots used by updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  public abstract void setModel(@Nullable PreviewModel model);

  @Nullable
  public PreviewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPreviewOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, adding the returned root to root is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemPreviewOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreviewOrderAddressBinding>inflateInternal(inflater, R.layout.item_preview_order_address, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreviewOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemPreviewOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters declared on the layout's root element are not applied
    // at inflation.
    return ViewDataBinding.<ItemPreviewOrderAddressBinding>inflateInternal(inflater, R.layout.item_preview_order_address, null, false, component);
  }

  public static ItemPreviewOrderAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ItemPreviewOrderAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_preview_order_address for the cast to hold.
    return (ItemPreviewOrderAddressBinding)bind(component, view, R.layout.item_preview_order_address);
  }
}
