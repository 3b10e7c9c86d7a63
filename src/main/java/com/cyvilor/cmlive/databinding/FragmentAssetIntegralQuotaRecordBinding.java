/*
 * Declares the abstract binding for fragment_asset_integral_quota_record. It exposes an
 * empty-state LinearLayout and a RecyclerView as public fields. The static inflate and bind
 * factories all pass that one layout id to ViewDataBinding, which builds the concrete subclass.
 * That subclass fills both fields through the protected constructor.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;

public abstract class FragmentAssetIntegralQuotaRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass supplies both views already cast and passes its observed-field count through
   * unchanged.
   */
  protected FragmentAssetIntegralQuotaRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAssetIntegralQuotaRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. root sizes the new tree, and attachToRoot decides
    // whether it is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralQuotaRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding registered for fragment_asset_integral_quota_record, typed to this class
    // by the generic argument.
    return ViewDataBinding.<FragmentAssetIntegralQuotaRecordBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_quota_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetIntegralQuotaRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetIntegralQuotaRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent, so any container layout parameters are applied only
    // when the caller adds the view.
    return ViewDataBinding.<FragmentAssetIntegralQuotaRecordBinding>inflateInternal(inflater, R.layout.fragment_asset_integral_quota_record, null, false, component);
  }

  public static FragmentAssetIntegralQuotaRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssetIntegralQuotaRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid on a view whose tree came from fragment_asset_integral_quota_record. The cast
    // assumes the library returned that layout's binding.
    return (FragmentAssetIntegralQuotaRecordBinding)bind(component, view, R.layout.fragment_asset_integral_quota_record);
  }
}
