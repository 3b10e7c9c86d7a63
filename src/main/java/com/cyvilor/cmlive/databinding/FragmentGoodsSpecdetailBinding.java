/*
 * Gives typed, final references to the four id'd views of the fragment_goods_specdetail layout,
 * plus static factories that inflate that layout or attach to a view already inflated from it.
 * Factories without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. Those pass R.layout.fragment_goods_specdetail to ViewDataBinding,
 * and the views arrive through the protected constructor.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;

public abstract class FragmentGoodsSpecdetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlContent;

  /**
   * An id'd LinearLayout inside the layout; it is a different view from the binding's own root
   * returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  protected FragmentGoodsSpecdetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rlContent,
      LinearLayout rootView,
      TextView tvReset,
      TextView tvSave) {
    // Each field is assigned once here and never changes afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
    this.rootView = rootView;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentGoodsSpecdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsSpecdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsSpecdetailBinding>inflateInternal(inflater, R.layout.fragment_goods_specdetail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsSpecdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsSpecdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsSpecdetailBinding>inflateInternal(inflater, R.layout.fragment_goods_specdetail, null, false, component);
  }

  public static FragmentGoodsSpecdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsSpecdetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_goods_specdetail layout; the
    // ViewDataBinding result is cast to this type.
    return (FragmentGoodsSpecdetailBinding)bind(component, view, R.layout.fragment_goods_specdetail);
  }
}
