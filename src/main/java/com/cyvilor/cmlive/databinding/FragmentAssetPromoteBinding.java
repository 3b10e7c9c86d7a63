/*
 * Holds typed references to the eight views of the fragment_asset_promote layout and offers static
 * factories that either inflate a new tree or attach to an existing one. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_asset_promote. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). The fields are final and are set once by the protected
 * constructor, which FragmentAssetPromoteBindingImpl calls after it has located the views.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class FragmentAssetPromoteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etBlance;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllJifen;

  @NonNull
  public final TextView tvBillingDetails;

  @NonNull
  public final FastAlphaRoundTextView tvGo;

  @NonNull
  public final TextView tvJine;

  @NonNull
  public final TextView tvShouyi;

  /**
   * Receives views already found in the inflated tree. _localFieldCount goes straight to
   * ViewDataBinding and is 0 from FragmentAssetPromoteBindingImpl, because this layout observes no
   * data.
   */
  protected FragmentAssetPromoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etBlance,
      ImageView ivBack,
      TextView tvAll,
      TextView tvAllJifen,
      TextView tvBillingDetails,
      FastAlphaRoundTextView tvGo,
      TextView tvJine,
      TextView tvShouyi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBlance = etBlance;
    this.ivBack = ivBack;
    this.tvAll = tvAll;
    this.tvAllJifen = tvAllJifen;
    this.tvBillingDetails = tvBillingDetails;
    this.tvGo = tvGo;
    this.tvJine = tvJine;
    this.tvShouyi = tvShouyi;
  }

  @NonNull
  public static FragmentAssetPromoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetPromoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAssetPromoteBinding>inflateInternal(inflater, R.layout.fragment_asset_promote, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssetPromoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root view has no parent layout parameters until the caller adds
    // it somewhere.
    return ViewDataBinding.<FragmentAssetPromoteBinding>inflateInternal(inflater, R.layout.fragment_asset_promote, null, false, component);
  }

  public static FragmentAssetPromoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssetPromoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated fragment_asset_promote tree, since
    // the layout id decides which binding class is built.
    return (FragmentAssetPromoteBinding)bind(component, view, R.layout.fragment_asset_promote);
  }
}
