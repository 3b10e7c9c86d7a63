/*
 * Holds direct references to the add button, PageStateLayout and RecyclerView of the
 * activity_history_receiver layout, and supplies static inflate and bind entry points for it.
 * Every entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and then delegate to the overload that takes a component.
 * ViewDataBinding picks the concrete subclass for the layout, and that subclass finds the views
 * and passes them to the protected constructor, so the fields are set once and never reassigned.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;

import io.github.evnevan.android.widget.PageStateLayout;

public abstract class ActivityHistoryReceiverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final PageStateLayout pageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only by a subclass after it has located the views; _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass will watch.
   */
  protected ActivityHistoryReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAdd, PageStateLayout pageLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.pageLayout = pageLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityHistoryReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryReceiverBinding>inflateInternal(inflater, R.layout.activity_history_receiver, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityHistoryReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container until the caller adds it to one.
    return ViewDataBinding.<ActivityHistoryReceiverBinding>inflateInternal(inflater, R.layout.activity_history_receiver, null, false, component);
  }

  public static ActivityHistoryReceiverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryReceiverBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHistoryReceiverBinding)bind(component, view, R.layout.activity_history_receiver);
  }
}
