/*
 * Gives typed access to the activity_ship_template layout. It exposes the RecyclerView rvTemplate
 * as a final field, set once by the constructor. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_ship_template. When no component
 * is passed, DataBindingUtil.getDefaultComponent() is used.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;

public abstract class ActivityShipTemplateBinding extends ViewDataBinding {
  /**
   * Filled from the view mapped for R.id.rvTemplate at construction and never reassigned
   * afterwards.
   */
  @NonNull
  public final RecyclerView rvTemplate;

  protected ActivityShipTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTemplate = rvTemplate;
  }

  @NonNull
  public static ActivityShipTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShipTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityShipTemplateBinding>inflateInternal(inflater, R.layout.activity_ship_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShipTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShipTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: a null parent with attachToRoot false, so the caller attaches getRoot()
    // itself.
    return ViewDataBinding.<ActivityShipTemplateBinding>inflateInternal(inflater, R.layout.activity_ship_template, null, false, component);
  }

  public static ActivityShipTemplateBinding bind(@NonNull View view) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null when none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShipTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_ship_template layout.
    return (ActivityShipTemplateBinding)bind(component, view, R.layout.activity_ship_template);
  }
}
