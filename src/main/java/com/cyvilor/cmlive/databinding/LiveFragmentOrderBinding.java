/*
 * Declares the typed handle for the order fragment layout: a search EditText, a fast4android tab
 * segment layout and a ViewPager, plus one bindable OrderModel variable. A subclass implements
 * setModel, and getModel returns whatever mModel holds. The static factories inflate or bind
 * R.layout.live_fragment_order. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which do the library call and the cast.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.order.OrderModel;

public abstract class LiveFragmentOrderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @Bindable
    protected OrderModel mModel;

  /**
   * Only the three views are passed in; the model is not part of construction and must be set
   * afterwards.
   */
  protected LiveFragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText etSearch
      , io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout tabLayout
      , androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  //getters and setters
  public abstract void setModel(@Nullable OrderModel model);

  /**
   * Returns null if no model has been set yet.
   */
  @Nullable
  public OrderModel getModel() {
    return mModel;
  }

  /**
   * Forwards to the four-argument overload with the default component.
   */
  @NonNull
  public static LiveFragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LiveFragmentOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_fragment_order, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
   */
  @NonNull
  public static LiveFragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (LiveFragmentOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_fragment_order, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated live_fragment_order view instead of inflating one, using the default
   * component.
   */
  @NonNull
  public static LiveFragmentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFragmentOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LiveFragmentOrderBinding)bind(bindingComponent, view, R.layout.live_fragment_order);
  }

}
