/*
 * Declares the abstract binding for fragment_asset_manage. It exposes a back image, a RecyclerView
 * and four text views as public fields. The static inflate and bind factories all pass that one
 * layout id to ViewDataBinding. The concrete subclass the library picks then fills the six fields
 * through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;

public abstract class FragmentAssetManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPaymentSettled;

  @NonNull
  public final TextView tvPointBalance;

  @NonNull
  public final TextView tvWithdrawnPayment;

  /**
   * Receives the six views already cast, in field order: the image, the list, then the four text
   * views alphabetically.
   */
  protected FragmentAssetManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RecyclerView recyclerView,
      TextView tvHelp,
      TextView tvPaymentSettled,
      TextView tvPointBalance,
      TextView tvWithdrawnPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvHelp = tvHelp;
    this.tvPaymentSettled = tvPaymentSettled;
    this.tvPointBalance = tvPointBalance;
    this.tvWithdrawnPayment = tvWithdrawnPayment;
  }

  @NonNull
  public static FragmentAssetManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root only sizes the tree or also
    // contains it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the returned binding for fragment_asset_manage as this class.
    return ViewDataBinding.<FragmentAssetManageBinding>inflateInternal(inflater, R.layout.fragment_asset_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the root view to a
    // container.
    return ViewDataBinding.<FragmentAssetManageBinding>inflateInternal(inflater, R.layout.fragment_asset_manage, null, false, component);
  }

  public static FragmentAssetManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssetManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only on the root of a fragment_asset_manage tree; the cast relies on the library's
    // result for that layout id.
    return (FragmentAssetManageBinding)bind(component, view, R.layout.fragment_asset_manage);
  }
}
