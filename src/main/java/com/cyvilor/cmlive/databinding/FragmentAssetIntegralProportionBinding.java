/*
 * Gives typed access to fragment_asset_integral_proportion. It exposes three final view fields: an
 * EditText etNum, a LinearLayout llEdit and a TextView tvSave. It holds no variables. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_asset_integral_proportion. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class FragmentAssetIntegralProportionBinding extends ViewDataBinding {
  /**
   * The view mapped for R.id.etNum, set once at construction.
   */
  @NonNull
  public final EditText etNum;

  /**
   * The view mapped for R.id.llEdit, set once at construction.
   */
  @NonNull
  public final LinearLayout llEdit;

  /**
   * The view mapped for R.id.tvSave, set once at construction.
   */
  @NonNull
  public final TextView tvSave;

  /**
   * The views arrive in alphabetical field order; the subclass casts each one from its mapped
   * slot.
   */
  protected FragmentAssetIntegralProportionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNum,
      LinearLayout llEdit,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNum = etNum;
    this.llEdit = llEdit;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentAssetIntegralProportionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralProportionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAssetIntegralProportionBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_proportion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetIntegralProportionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralProportionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentAssetIntegralProportionBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_proportion, null, false, component);
  }

  public static FragmentAssetIntegralProportionBinding bind(@NonNull View view) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null when none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssetIntegralProportionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_asset_integral_proportion layout.
    return (FragmentAssetIntegralProportionBinding)bind(component, view, R.layout.fragment_asset_integral_proportion);
  }
}
