/*
 * Declares typed fields for the eight id-bearing views of fragment_mine_address_edit, together
 * with a bindable MineModel slot. It builds instances by inflating that layout or by attaching to
 * an existing view. The model is stored in mModel by the subclass's setModel and read back through
 * getModel. Every inflate and bind overload routes to the ViewDataBinding helpers with this layout
 * id, using the default component when none is given.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.mine.MineModel;

public abstract class FragmentMineAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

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
  public final LinearLayout llDefaultAddressCheckContainer;

  @NonNull
  public final LinearLayout llSelcetAddress;

  @Bindable
  protected MineModel mModel;

  /**
   * Views arrive from the subclass in this fixed order and are assigned once. mModel is not set
   * here.
   */
  protected FragmentMineAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheck,
      EditText etAddressContent,
      EditText etAddressDetail,
      EditText etAddressMoble,
      EditText etAddressName,
      ImageView ivSelectAddress,
      LinearLayout llDefaultAddressCheckContainer,
      LinearLayout llSelcetAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.etAddressContent = etAddressContent;
    this.etAddressDetail = etAddressDetail;
    this.etAddressMoble = etAddressMoble;
    this.etAddressName = etAddressName;
    this.ivSelectAddress = ivSelectAddress;
    this.llDefaultAddressCheckContainer = llDefaultAddressCheckContainer;
    this.llSelcetAddress = llSelcetAddress;
  }

  /**
   * Left to the concrete subclass. getModel returns whatever the subclass last stored in mModel,
   * or null before any call.
   */
  public abstract void setModel(@Nullable MineModel model);

  @Nullable
  public MineModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMineAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned binding wraps a freshly inflated tree; with attachToRoot true, that tree is
    // also added to root.
    return ViewDataBinding.<FragmentMineAddressEditBinding>inflateInternal(inflater, R.layout.fragment_mine_address_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineAddressEditBinding>inflateInternal(inflater, R.layout.fragment_mine_address_edit, null, false, component);
  }

  public static FragmentMineAddressEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_mine_address_edit layout for this cast to succeed.
    return (FragmentMineAddressEditBinding)bind(component, view, R.layout.fragment_mine_address_edit);
  }
}
