/*
 * Gives typed access to activity_ship_template_new. It exposes six form views as final fields and
 * holds two @Bindable booleans, mBaoyou and mEnable. The setters are abstract, so the subclass can
 * mark dirty bits, notify observers and schedule the rebind that renders the values. The getters
 * return the stored fields, which start out false. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_ship_template_new.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class ActivityShipTemplateNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final TextView templateBaoYou;

  @NonNull
  public final EditText templateFee1;

  @NonNull
  public final EditText templateFee2;

  @NonNull
  public final TextView templateStatus;

  @NonNull
  public final EditText templateTitle;

  @Bindable
  protected boolean mBaoyou;

  /**
   * Backing value for the enable variable. It is written in setEnable and read when the status
   * text is rebuilt.
   */
  @Bindable
  protected boolean mEnable;

  /**
   * The views arrive in alphabetical field order rather than slot order; the subclass casts each
   * one from its mapped slot.
   */
  protected ActivityShipTemplateNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonSave,
      TextView templateBaoYou,
      EditText templateFee1,
      EditText templateFee2,
      TextView templateStatus,
      EditText templateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.templateBaoYou = templateBaoYou;
    this.templateFee1 = templateFee1;
    this.templateFee2 = templateFee2;
    this.templateStatus = templateStatus;
    this.templateTitle = templateTitle;
  }

  /**
   * The subclass stores the value, ORs in dirty bit 0x1, notifies BR.baoyou and schedules a
   * rebind.
   */
  public abstract void setBaoyou(boolean baoyou);

  /**
   * Returns the last stored value, which is false before any call to setBaoyou.
   */
  public boolean getBaoyou() {
    return mBaoyou;
  }

  /**
   * The subclass stores the value, ORs in dirty bit 0x2, notifies BR.enable and schedules a
   * rebind.
   */
  public abstract void setEnable(boolean enable);

  public boolean getEnable() {
    return mEnable;
  }

  @NonNull
  public static ActivityShipTemplateNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShipTemplateNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityShipTemplateNewBinding>inflateInternal(inflater, R.layout.activity_ship_template_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShipTemplateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShipTemplateNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree; the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityShipTemplateNewBinding>inflateInternal(inflater, R.layout.activity_ship_template_new, null, false, component);
  }

  public static ActivityShipTemplateNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShipTemplateNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_ship_template_new layout.
    return (ActivityShipTemplateNewBinding)bind(component, view, R.layout.activity_ship_template_new);
  }
}
