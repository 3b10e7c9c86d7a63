/*
 * Holds direct references to nine views of the activity_my_team_member layout: a UITitleBar, a
 * FrameLayout, two TextViews, three TextViewPlus widgets, a TabLayout and a ViewPager2. It also
 * offers static inflate and bind entry points for that layout. Each entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_my_team_member.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes one. ViewDataBinding chooses the concrete subclass, which finds the views
 * and calls the protected constructor.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.widget.UITitleBar;
import com.google.android.material.tabs.TabLayout;

import io.github.evnevan.android.widget.TextViewPlus;

public abstract class ActivityMyTeamMemberBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final TextView inputSearchPhone;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final UITitleBar titleBar;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextViewPlus tvMyInvite;

  @NonNull
  public final TextViewPlus tvQuestion;

  @NonNull
  public final TextViewPlus tvSearchLabel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters are in alphabetical field order. inputSearchPhone and tvMemberCount are both
   * TextViews and three parameters are TextViewPlus, so a swapped argument still compiles but
   * binds the wrong view.
   */
  protected ActivityMyTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout inputLayout, TextView inputSearchPhone, TabLayout tabLayout, UITitleBar titleBar,
      TextView tvMemberCount, TextViewPlus tvMyInvite, TextViewPlus tvQuestion,
      TextViewPlus tvSearchLabel, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayout = inputLayout;
    this.inputSearchPhone = inputSearchPhone;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvMemberCount = tvMemberCount;
    this.tvMyInvite = tvMyInvite;
    this.tvQuestion = tvQuestion;
    this.tvSearchLabel = tvSearchLabel;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the root is returned unattached and parent only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMyTeamMemberBinding>inflateInternal(inflater, R.layout.activity_my_team_member, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMyTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyTeamMemberBinding>inflateInternal(inflater, R.layout.activity_my_team_member, null, false, component);
  }

  public static ActivityMyTeamMemberBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from activity_my_team_member rather than inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyTeamMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyTeamMemberBinding)bind(component, view, R.layout.activity_my_team_member);
  }
}
