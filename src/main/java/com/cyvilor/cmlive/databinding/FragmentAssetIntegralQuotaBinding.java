/*
 * Declares the abstract binding for the fragment_asset_integral_quota layout. It exposes a back
 * image and three text views as public final fields, plus static factories. Each inflate and bind
 * overload ends in ViewDataBinding with this one layout id, and the subclass the library creates
 * for that layout fills the fields through the protected constructor. Callers then reach the views
 * directly instead of looking them up by id.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class FragmentAssetIntegralQuotaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvIntegralProportionSetting;

  @NonNull
  public final TextView tvQuotaNum;

  @NonNull
  public final TextView tvRequest;

  /**
   * Only subclasses call this. _localFieldCount is the number of observed fields the subclass
   * tracks, and the four views come in already cast by it.
   */
  protected FragmentAssetIntegralQuotaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvIntegralProportionSetting,
      TextView tvQuotaNum,
      TextView tvRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvIntegralProportionSetting = tvIntegralProportionSetting;
    this.tvQuotaNum = tvQuotaNum;
    this.tvRequest = tvRequest;
  }

  @NonNull
  public static FragmentAssetIntegralQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component. With attachToRoot true, the new tree is added to root,
    // not just given root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic call fixes the return type. The library picks the concrete binding it has
    // registered for fragment_asset_integral_quota.
    return ViewDataBinding.<FragmentAssetIntegralQuotaBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_quota, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetIntegralQuotaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root view has no container layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentAssetIntegralQuotaBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_quota, null, false, component);
  }

  public static FragmentAssetIntegralQuotaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssetIntegralQuotaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_asset_integral_quota tree. The cast relies on the
    // library returning the binding for that layout id.
    return (FragmentAssetIntegralQuotaBinding)bind(component, view, R.layout.fragment_asset_integral_quota);
  }
}
