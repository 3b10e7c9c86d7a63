/*
 * Declares the binding type for the livecollege layout: public references to a LinearLayout, a tab
 * segment layout and a ViewPager, set once by the subclass constructor, plus static factories.
 * Every inflate overload ends in inflateInternal with R.layout.activity_livecollege, and every
 * bind overload casts the library's lookup for that layout. Overloads without a component use the
 * DataBindingUtil default.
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
import androidx.viewpager.widget.ViewPager;

import com.cyvilor.cmlive.R;
import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout;

public abstract class ActivityLivecollegeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FastTabSegmentLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order matches the order in which the subclass casts its bindings slots;
   * _localFieldCount is the number of observed fields.
   */
  protected ActivityLivecollegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot,
      FastTabSegmentLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLivecollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivecollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent.
    return ViewDataBinding.<ActivityLivecollegeBinding>inflateInternal(inflater, R.layout.activity_livecollege, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivecollegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivecollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds the root.
    return ViewDataBinding.<ActivityLivecollegeBinding>inflateInternal(inflater, R.layout.activity_livecollege, null, false, component);
  }

  public static ActivityLivecollegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivecollegeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityLivecollegeBinding)bind(component, view, R.layout.activity_livecollege);
  }
}
