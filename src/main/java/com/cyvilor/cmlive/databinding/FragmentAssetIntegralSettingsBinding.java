/*
 * Declares the abstract binding for fragment_asset_integral_settings. It holds nine public text
 * views covering balances, points, limits and links. The static inflate and bind overloads all
 * pass this layout id to ViewDataBinding. The concrete subclass returned for it fills the fields
 * through the protected constructor, so every field is set once and stays final.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class FragmentAssetIntegralSettingsBinding extends ViewDataBinding {
  /**
   * The fields are declared in alphabetical order, and the constructor parameters follow that
   * order, not the order of the views in the layout.
   */
  @NonNull
  public final TextView tvBlance;

  @NonNull
  public final TextView tvBonusPoints;

  @NonNull
  public final TextView tvContractdesCription;

  @NonNull
  public final TextView tvCreditLimit;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvIntegralProportionSetting;

  @NonNull
  public final TextView tvPlatformBonusPoints;

  @NonNull
  public final TextView tvPointsSettled;

  @NonNull
  public final TextView tvQuotaAdjustment;

  /**
   * The subclass passes all nine text views already cast, in the same order as the fields, after
   * the observed-field count.
   */
  protected FragmentAssetIntegralSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBlance,
      TextView tvBonusPoints,
      TextView tvContractdesCription,
      TextView tvCreditLimit,
      TextView tvDetail,
      TextView tvIntegralProportionSetting,
      TextView tvPlatformBonusPoints,
      TextView tvPointsSettled,
      TextView tvQuotaAdjustment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBlance = tvBlance;
    this.tvBonusPoints = tvBonusPoints;
    this.tvContractdesCription = tvContractdesCription;
    this.tvCreditLimit = tvCreditLimit;
    this.tvDetail = tvDetail;
    this.tvIntegralProportionSetting = tvIntegralProportionSetting;
    this.tvPlatformBonusPoints = tvPlatformBonusPoints;
    this.tvPointsSettled = tvPointsSettled;
    this.tvQuotaAdjustment = tvQuotaAdjustment;
  }

  @NonNull
  public static FragmentAssetIntegralSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component. attachToRoot true adds the new tree to root instead of
    // only using root for sizing.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_asset_integral_settings and returns the library's binding for it, typed to
    // this class.
    return ViewDataBinding.<FragmentAssetIntegralSettingsBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetIntegralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root's container layout parameters apply only once the
    // caller adds it.
    return ViewDataBinding.<FragmentAssetIntegralSettingsBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_settings, null, false, component);
  }

  public static FragmentAssetIntegralSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssetIntegralSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a fragment_asset_integral_settings tree; the cast assumes the
    // matching binding comes back.
    return (FragmentAssetIntegralSettingsBinding)bind(component, view, R.layout.fragment_asset_integral_settings);
  }
}
