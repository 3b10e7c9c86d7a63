/*
 * Gives typed, final references to the four id'd views of the fragment_goods_spec layout, plus
 * static factories that build a binding by inflating that layout or by attaching to a view already
 * inflated from it. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass
 * R.layout.fragment_goods_spec to ViewDataBinding, and the views arrive through the protected
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;

public abstract class FragmentGoodsSpecBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSpecNum;

  /**
   * Each view reference is assigned exactly once here, so the fields stay fixed for the life of
   * the binding.
   */
  protected FragmentGoodsSpecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rlContent,
      TextView tvReset,
      TextView tvSave,
      TextView tvSpecNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.tvSpecNum = tvSpecNum;
  }

  @NonNull
  public static FragmentGoodsSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is left
    // unattached, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsSpecBinding>inflateInternal(inflater, R.layout.fragment_goods_spec, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root view gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsSpecBinding>inflateInternal(inflater, R.layout.fragment_goods_spec, null, false, component);
  }

  public static FragmentGoodsSpecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsSpecBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_goods_spec layout; the ViewDataBinding
    // returned is cast down to this type.
    return (FragmentGoodsSpecBinding)bind(component, view, R.layout.fragment_goods_spec);
  }
}
