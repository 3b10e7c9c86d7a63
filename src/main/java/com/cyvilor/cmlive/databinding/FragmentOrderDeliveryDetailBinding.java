/*
 * Declares typed handles for four views of the fragment_order_delivery_detail layout; it has no
 * data variables. Each static inflate and bind factory passes the layout id to ViewDataBinding,
 * which creates the concrete subclass. That subclass looks up the views and hands them to the
 * constructor, which only stores them.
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

public abstract class FragmentOrderDeliveryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelivervy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvShippingCompanies;

  @NonNull
  public final TextView tvWaybillNumber;

  /**
   * Views after _localFieldCount are taken by position, so the subclass must pass them in exactly
   * this order.
   */
  protected FragmentOrderDeliveryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelivervy,
      RecyclerView recyclerView,
      TextView tvShippingCompanies,
      TextView tvWaybillNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelivervy = ivDelivervy;
    this.recyclerView = recyclerView;
    this.tvShippingCompanies = tvShippingCompanies;
    this.tvWaybillNumber = tvWaybillNumber;
  }

  /**
   * Uses the default component from DataBindingUtil; root and attachToRoot are passed on unchanged
   * to the inflater.
   */
  @NonNull
  public static FragmentOrderDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both the three-argument form and callers with their own component end here, with the layout id
   * fixed.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDeliveryDetailBinding>inflateInternal(inflater, R.layout.fragment_order_delivery_detail, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching: the inflated root is returned detached for the caller to place.
   */
  @NonNull
  public static FragmentOrderDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDeliveryDetailBinding>inflateInternal(inflater, R.layout.fragment_order_delivery_detail, null, false, component);
  }

  /**
   * The view must be the root of fragment_order_delivery_detail, because the result is cast to
   * this binding type.
   */
  public static FragmentOrderDeliveryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderDeliveryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderDeliveryDetailBinding)bind(component, view, R.layout.fragment_order_delivery_detail);
  }
}
