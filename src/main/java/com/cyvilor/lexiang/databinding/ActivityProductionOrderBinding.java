/*
 * Declares the view handles for the activity_production_order layout (a RecyclerView and two
 * TextViews) and static factories that inflate the layout or attach to a view already inflated
 * from it. Each overload without a component argument forwards to its twin, adding
 * DataBindingUtil's default component. The twins pass the layout id to ViewDataBinding, which
 * builds and returns the concrete binding. The fields are final and set once in the constructor,
 * so callers read them directly after inflation.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;

public abstract class ActivityProductionOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvBuyTip;

  /**
   * _localFieldCount is the number of observable fields the binding will watch; the subclass
   * passes the views in exactly this parameter order.
   */
  protected ActivityProductionOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvAllPrice,
      TextView tvBuyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAllPrice = tvAllPrice;
    this.tvBuyTip = tvBuyTip;
  }

  @NonNull
  public static ActivityProductionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null, in which
    // case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which concrete binding ViewDataBinding creates, so it must
    // name this binding's own layout.
    return ViewDataBinding.<ActivityProductionOrderBinding>inflateInternal(inflater, R.layout.activity_production_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view has no parent and the
    // caller must add it somewhere.
    return ViewDataBinding.<ActivityProductionOrderBinding>inflateInternal(inflater, R.layout.activity_production_order, null, false, component);
  }

  public static ActivityProductionOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductionOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_production_order, the same layout id
    // passed to bind.
    return (ActivityProductionOrderBinding)bind(component, view, R.layout.activity_production_order);
  }
}
