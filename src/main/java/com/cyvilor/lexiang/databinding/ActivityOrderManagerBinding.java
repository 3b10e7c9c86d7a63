/*
 * Data-binding class for the layout activity_order_manager. It keeps that layout's four
 * OrderManagerItem views as final fields and offers static inflate and bind factories. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() on to its deprecated
 * twin. That twin hands R.layout.activity_order_manager to ViewDataBinding.inflateInternal or
 * bind. The class is abstract and its constructor protected, so instances come only through these
 * factories.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.widget.OrderManagerItem;

public abstract class ActivityOrderManagerBinding extends ViewDataBinding {
  @NonNull
  public final OrderManagerItem orderItemA;

  @NonNull
  public final OrderManagerItem orderItemB;

  @NonNull
  public final OrderManagerItem orderItemC;

  @NonNull
  public final OrderManagerItem orderItemD;

  /**
   * Passes the root view and the local field count to ViewDataBinding, then keeps the four item
   * views, which are set only here.
   */
  protected ActivityOrderManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrderManagerItem orderItemA,
      OrderManagerItem orderItemB,
      OrderManagerItem orderItemC,
      OrderManagerItem orderItemD) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderItemA = orderItemA;
    this.orderItemB = orderItemB;
    this.orderItemC = orderItemC;
    this.orderItemD = orderItemD;
  }

  @NonNull
  public static ActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root may be null. With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderManagerBinding>inflateInternal(inflater, R.layout.activity_order_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view.
    return ViewDataBinding.<ActivityOrderManagerBinding>inflateInternal(inflater, R.layout.activity_order_manager, null, false, component);
  }

  public static ActivityOrderManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout and casts the result to this type.
    return (ActivityOrderManagerBinding)bind(component, view, R.layout.activity_order_manager);
  }
}
