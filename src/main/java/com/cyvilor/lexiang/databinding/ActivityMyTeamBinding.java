/*
 * Holds direct references to the seventeen named views of the activity_my_team layout and offers
 * static inflate and bind entry points for it. The views are a ConstraintLayout, a MiddlewareView,
 * a TabLayout, a ViewPager, two TextViews, four TextViewPlus widgets and seven
 * UITwoVerticalLabelView widgets. Every entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_my_team. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overload that takes one.
 * ViewDataBinding chooses the concrete subclass, which locates the views and passes them to the
 * protected constructor.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.widget.UITwoVerticalLabelView;
import com.google.android.material.tabs.TabLayout;

import io.github.evnevan.android.widget.TextViewPlus;
import io.github.evnevan.pineapple.MiddlewareView;

public abstract class ActivityMyTeamBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consRecommendUser;

  @NonNull
  public final MiddlewareView imageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMyRecommend;

  @NonNull
  public final TextViewPlus tvRankList;

  @NonNull
  public final TextViewPlus tvTeamOrder;

  @NonNull
  public final TextViewPlus tvUserLevelLabel;

  @NonNull
  public final TextViewPlus tvUserPhone;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final UITwoVerticalLabelView vlvInvitedBusinessmanTotalCount;

  @NonNull
  public final UITwoVerticalLabelView vlvInvitedMemberTotalCount;

  @NonNull
  public final UITwoVerticalLabelView vlvInvitedPartnerTotalCount;

  @NonNull
  public final UITwoVerticalLabelView vlvInvitedTodayTotalCount;

  @NonNull
  public final UITwoVerticalLabelView vlvInvitedYesterdayTotalCount;

  @NonNull
  public final UITwoVerticalLabelView vlvNotInvitedMemberTotalCount;

  @NonNull
  public final UITwoVerticalLabelView vlvUserTotalCount;

  /**
   * Arguments arrive in alphabetical field order, matching the subclass's casts. A subclass has to
   * pass them in exactly this order, because adjacent parameters share types and a swap would
   * still compile.
   */
  protected ActivityMyTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consRecommendUser, MiddlewareView imageView, TabLayout tabLayout,
      TextView tvMyRecommend, TextViewPlus tvRankList, TextViewPlus tvTeamOrder,
      TextViewPlus tvUserLevelLabel, TextViewPlus tvUserPhone, TextView tvUsername,
      ViewPager viewPager, UITwoVerticalLabelView vlvInvitedBusinessmanTotalCount,
      UITwoVerticalLabelView vlvInvitedMemberTotalCount,
      UITwoVerticalLabelView vlvInvitedPartnerTotalCount,
      UITwoVerticalLabelView vlvInvitedTodayTotalCount,
      UITwoVerticalLabelView vlvInvitedYesterdayTotalCount,
      UITwoVerticalLabelView vlvNotInvitedMemberTotalCount,
      UITwoVerticalLabelView vlvUserTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once; the fields are final, so the binding keeps these instances for its
    // lifetime.
    this.consRecommendUser = consRecommendUser;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.tvMyRecommend = tvMyRecommend;
    this.tvRankList = tvRankList;
    this.tvTeamOrder = tvTeamOrder;
    this.tvUserLevelLabel = tvUserLevelLabel;
    this.tvUserPhone = tvUserPhone;
    this.tvUsername = tvUsername;
    this.viewPager = viewPager;
    this.vlvInvitedBusinessmanTotalCount = vlvInvitedBusinessmanTotalCount;
    this.vlvInvitedMemberTotalCount = vlvInvitedMemberTotalCount;
    this.vlvInvitedPartnerTotalCount = vlvInvitedPartnerTotalCount;
    this.vlvInvitedTodayTotalCount = vlvInvitedTodayTotalCount;
    this.vlvInvitedYesterdayTotalCount = vlvInvitedYesterdayTotalCount;
    this.vlvNotInvitedMemberTotalCount = vlvNotInvitedMemberTotalCount;
    this.vlvUserTotalCount = vlvUserTotalCount;
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent; when it is false, the root is
    // returned unattached and parent is used only for layout parameters.
    return ViewDataBinding.<ActivityMyTeamBinding>inflateInternal(inflater, R.layout.activity_my_team, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root carries no container layout parameters until the caller adds
    // it somewhere.
    return ViewDataBinding.<ActivityMyTeamBinding>inflateInternal(inflater, R.layout.activity_my_team, null, false, component);
  }

  public static ActivityMyTeamBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_my_team instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind building a binding for activity_my_team from this
    // layout id.
    return (ActivityMyTeamBinding)bind(component, view, R.layout.activity_my_team);
  }
}
