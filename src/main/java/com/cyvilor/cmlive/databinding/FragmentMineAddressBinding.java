/*
 * Gives typed access to the llEmpty LinearLayout and the rlContent RecyclerView of the
 * fragment_mine_address layout. It builds instances by inflating that layout or by attaching to an
 * existing view. The overloads without a component pass DataBindingUtil's default component, and
 * all of them hand R.layout.fragment_mine_address to the ViewDataBinding helpers, which return the
 * concrete subclass.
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

public abstract class FragmentMineAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rlContent;

  /**
   * The subclass supplies both views in this parameter order, llEmpty first, and they stay fixed
   * for the life of the binding.
   */
  protected FragmentMineAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty,
      RecyclerView rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.rlContent = rlContent;
  }

  @NonNull
  public static FragmentMineAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineAddressBinding>inflateInternal(inflater, R.layout.fragment_mine_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached layout, so the caller must add the
    // root view itself.
    return ViewDataBinding.<FragmentMineAddressBinding>inflateInternal(inflater, R.layout.fragment_mine_address, null, false, component);
  }

  public static FragmentMineAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_mine_address layout.
    return (FragmentMineAddressBinding)bind(component, view, R.layout.fragment_mine_address);
  }
}
