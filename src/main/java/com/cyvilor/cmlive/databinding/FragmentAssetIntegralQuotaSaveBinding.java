/*
 * Declares the abstract binding for fragment_asset_integral_quota_save. It exposes an EditText for
 * a number and a save text view as public fields. The static inflate and bind factories pass that
 * one layout id to ViewDataBinding. The concrete subclass it picks fills the two fields through
 * the protected constructor.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class FragmentAssetIntegralQuotaSaveBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNum;

  @NonNull
  public final TextView tvSave;

  /**
   * Called by the subclass with both views already cast, along with its count of observed fields.
   */
  protected FragmentAssetIntegralQuotaSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNum,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNum = etNum;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentAssetIntegralQuotaSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, root only contributes layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralQuotaSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the library's result as this class for
    // fragment_asset_integral_quota_save.
    return ViewDataBinding.<FragmentAssetIntegralQuotaSaveBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_quota_save, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetIntegralQuotaSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralQuotaSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the tree with no parent; the caller must add the root view to a container itself.
    return ViewDataBinding.<FragmentAssetIntegralQuotaSaveBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_quota_save, null, false, component);
  }

  public static FragmentAssetIntegralQuotaSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssetIntegralQuotaSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_asset_integral_quota_save tree; the cast depends on that
    // layout id.
    return (FragmentAssetIntegralQuotaSaveBinding)bind(component, view, R.layout.fragment_asset_integral_quota_save);
  }
}
