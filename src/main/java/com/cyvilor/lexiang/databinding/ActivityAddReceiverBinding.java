/*
 * Exposes the fifteen id-bearing views of activity_add_receiver as final fields and holds one
 * bindable variable, a ReceiverMode model. Callers get an instance through the static factories,
 * which forward DataBindingUtil's default component to inflateInternal or bind with
 * R.layout.activity_add_receiver. Callers then hand a model to the abstract setModel, which the
 * subclass implements. getModel returns the stored mModel, which is null unless something has
 * assigned it.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.receiver.ReceiverMode;
import com.cyvilor.lexiang.widget.UIBindInfoView;
import com.cyvilor.lexiang.widget.UISwitchView;
import com.cyvilor.lexiang.widget.UITitleBar;

public abstract class ActivityAddReceiverBinding extends ViewDataBinding {

  /**
   * View fields and constructor parameters share alphabetical order, so a subclass must pass views
   * in exactly this sequence.
   */
  @NonNull
  public final UIBindInfoView bindReceiverAddress;

  @NonNull
  public final UIBindInfoView bindReceiverName;

  @NonNull
  public final UIBindInfoView bindReceiverPhone;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout consCity;

  /**
   * Typed as a plain View, so only View's methods are available without a cast.
   */
  @NonNull
  public final View dividingLine3;

  @NonNull
  public final EditText etReceiverCity;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final UITitleBar titleBar;

  @NonNull
  public final TextView tvCityText;

  @NonNull
  public final TextView tvDefaultAddress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final Guideline uiGuideline3;

  @NonNull
  public final UISwitchView uiSwitch;

  @Bindable
  protected ReceiverMode mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks, and its
   * value comes from the subclass.
   */
  protected ActivityAddReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIBindInfoView bindReceiverAddress, UIBindInfoView bindReceiverName,
      UIBindInfoView bindReceiverPhone, AppCompatButton btnSave, ConstraintLayout consCity,
      View dividingLine3, EditText etReceiverCity, RadioButton rbFemale, RadioButton rbMale,
      UITitleBar titleBar, TextView tvCityText, TextView tvDefaultAddress, TextView tvDelete,
      Guideline uiGuideline3, UISwitchView uiSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindReceiverAddress = bindReceiverAddress;
    this.bindReceiverName = bindReceiverName;
    this.bindReceiverPhone = bindReceiverPhone;
    this.btnSave = btnSave;
    this.consCity = consCity;
    this.dividingLine3 = dividingLine3;
    this.etReceiverCity = etReceiverCity;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.titleBar = titleBar;
    this.tvCityText = tvCityText;
    this.tvDefaultAddress = tvDefaultAddress;
    this.tvDelete = tvDelete;
    this.uiGuideline3 = uiGuideline3;
    this.uiSwitch = uiSwitch;
  }

  /**
   * Abstract so the subclass decides how storing a model refreshes the views; the annotation
   * allows null.
   */
  public abstract void setModel(@Nullable ReceiverMode model);

  @Nullable
  public ReceiverMode getModel() {
    // Only reads the field and does not affect pending bindings.
    return mModel;
  }

  @NonNull
  public static ActivityAddReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ActivityAddReceiverBinding>inflateInternal(inflater, R.layout.activity_add_receiver, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller adds the root view and sets a model afterwards.
    return ViewDataBinding.<ActivityAddReceiverBinding>inflateInternal(inflater, R.layout.activity_add_receiver, null, false, component);
  }

  public static ActivityAddReceiverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddReceiverBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ActivityAddReceiverBinding)bind(component, view, R.layout.activity_add_receiver);
  }
}
