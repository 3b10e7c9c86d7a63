/*
 * Gives typed access to fragment_address_edit. It exposes seven views as final fields: four
 * EditTexts, an ImageView, a LinearLayout and a FastAlphaRoundTextView. It also holds one
 * @Bindable OrderModel variable named model. setModel is abstract, so storing the value, marking
 * it dirty and notifying observers are left to the concrete subclass, while getModel returns
 * whatever was last stored. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_address_edit, taking
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.order.OrderModel;
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class FragmentAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddressContent;

  @NonNull
  public final EditText etAddressDetail;

  @NonNull
  public final EditText etAddressMoble;

  @NonNull
  public final EditText etAddressName;

  @NonNull
  public final ImageView ivSelectAddress;

  @NonNull
  public final LinearLayout llSelcetAddress;

  @NonNull
  public final FastAlphaRoundTextView tvSaveInfo;

  @Bindable
  protected OrderModel mModel;

  /**
   * The concrete subclass passes in each view after mapping the layout; the parameters follow
   * alphabetical field order.
   */
  protected FragmentAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAddressContent,
      EditText etAddressDetail,
      EditText etAddressMoble,
      EditText etAddressName,
      ImageView ivSelectAddress,
      LinearLayout llSelcetAddress,
      FastAlphaRoundTextView tvSaveInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddressContent = etAddressContent;
    this.etAddressDetail = etAddressDetail;
    this.etAddressMoble = etAddressMoble;
    this.etAddressName = etAddressName;
    this.ivSelectAddress = ivSelectAddress;
    this.llSelcetAddress = llSelcetAddress;
    this.tvSaveInfo = tvSaveInfo;
  }

  public abstract void setModel(@Nullable OrderModel model);

  /**
   * Returns the stored model unchanged, or null before any call to setModel.
   */
  @Nullable
  public OrderModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAddressEditBinding>inflateInternal(inflater, R.layout.fragment_address_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: a null parent with attachToRoot false, so the caller adds getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentAddressEditBinding>inflateInternal(inflater, R.layout.fragment_address_edit, null, false, component);
  }

  public static FragmentAddressEditBinding bind(@NonNull View view) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null when none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_address_edit layout.
    return (FragmentAddressEditBinding)bind(component, view, R.layout.fragment_address_edit);
  }
}
