/*
 * Gives typed access to the views of the fragment_mine layout and provides static factories that
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in a
 * ViewDataBinding helper called with R.layout.fragment_mine. Because this class is abstract, the
 * helper always builds a concrete subclass, which passes the found views to the protected
 * constructor. Each field is assigned once there and never changes afterwards, so a holder can
 * keep the binding for as long as it keeps the views. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so a custom DataBindingComponent must either be set as
 * the default first or be passed to the deprecated overloads.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.tmall.ultraviewpager.UltraViewPager;

import io.github.evnevan.android.widget.TextViewPlus;
import io.github.evnevan.pineapple.MiddlewareView;

/**
 * Callers cannot instantiate this type with new, because it is abstract; they get an instance only
 * from inflate or bind.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conUpGrade;

  @NonNull
  public final ConstraintLayout conWithdrawNotVip;

  @NonNull
  public final ConstraintLayout conWithdrawVip;

  @NonNull
  public final MiddlewareView imgHead;

  @NonNull
  public final ImageView imgRadian;

  @NonNull
  public final ImageView imgVipRadian;

  @NonNull
  public final AppCompatImageView imgVipWithdraw;

  @NonNull
  public final ImageView imgWithdraw;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llIdentity;

  /**
   * The subclass fills this field from slot 0 of its mapped-view array, which holds the layout's
   * root. It is the same view as the root passed to the base constructor.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * The subclass fills this field from slot 1, the slot its id table assigns to a numeric id
   * rather than to an R.id constant.
   */
  @NonNull
  public final NestedScrollView nestLayout;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TextView tvCopyCode;

  @NonNull
  public final TextViewPlus tvCustomerService;

  @NonNull
  public final TextView tvEstimatedIncome;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextViewPlus tvFootprint;

  @NonNull
  public final TextViewPlus tvIdentity;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextViewPlus tvInvitationFriend;

  @NonNull
  public final TextViewPlus tvJoinUpgradeVip;

  @NonNull
  public final TextView tvLastMonthIncome;

  @NonNull
  public final TextViewPlus tvMyOrder;

  @NonNull
  public final TextViewPlus tvMyTeam;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvTBRewardCon;

  @NonNull
  public final TextViewPlus tvTeacherWx;

  @NonNull
  public final TextViewPlus tvTeamOrder;

  @NonNull
  public final TextView tvTodayIncome;

  @NonNull
  public final TextView tvTxje;

  /**
   * Unlike its neighbours with the tv prefix, this field is typed Button, so the view with this id
   * must be a Button or the subclass's cast fails during inflation.
   */
  @NonNull
  public final Button tvUseReward;

  @NonNull
  public final TextViewPlus tvUserTutorial;

  @NonNull
  public final TextView tvVipReward;

  @NonNull
  public final TextView tvVipTxje;

  @NonNull
  public final TextView tvVipWithdrawAmount;

  @NonNull
  public final TextViewPlus tvVipWithdrawal;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextViewPlus tvWithdrawal;

  @NonNull
  public final TextViewPlus tvWithdrawalsRecord;

  @NonNull
  public final TextView tvYugu;

  @NonNull
  public final View viewHead;

  @NonNull
  public final View viewLine;

  /**
   * In this layout the viewPager field is an UltraViewPager, while the field of the same name in
   * FragmentNewHomeBinding is a FrameLayout. Each binding reads the view from the view_pager id of
   * its own layout.
   */
  @NonNull
  public final UltraViewPager viewPager;

  @NonNull
  public final ConstraintLayout viewRedBag;

  /**
   * Parameters come in the same order as the fields, and each is stored unchanged. The subclass
   * supplies them as casts of array slots in this same order, so adding a view means adding a
   * field, a parameter and a matching cast in the same position.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conUpGrade, ConstraintLayout conWithdrawNotVip,
      ConstraintLayout conWithdrawVip, MiddlewareView imgHead, ImageView imgRadian,
      ImageView imgVipRadian, AppCompatImageView imgVipWithdraw, ImageView imgWithdraw,
      AppCompatImageView ivQuestion, AppCompatImageView ivSetting, View line1, View line2,
      LinearLayout ll, LinearLayout llIdentity, MotionLayout motionLayout,
      NestedScrollView nestLayout, FrameLayout statusBar, TextView tvCopyCode,
      TextViewPlus tvCustomerService, TextView tvEstimatedIncome, TextView tvExp,
      TextViewPlus tvFootprint, TextViewPlus tvIdentity, TextView tvInvitationCode,
      TextViewPlus tvInvitationFriend, TextViewPlus tvJoinUpgradeVip, TextView tvLastMonthIncome,
      TextViewPlus tvMyOrder, TextViewPlus tvMyTeam, TextView tvName, TextView tvRewardAmount,
      TextView tvTBRewardCon, TextViewPlus tvTeacherWx, TextViewPlus tvTeamOrder,
      TextView tvTodayIncome, TextView tvTxje, Button tvUseReward, TextViewPlus tvUserTutorial,
      TextView tvVipReward, TextView tvVipTxje, TextView tvVipWithdrawAmount,
      TextViewPlus tvVipWithdrawal, TextView tvWithdrawAmount, TextViewPlus tvWithdrawal,
      TextViewPlus tvWithdrawalsRecord, TextView tvYugu, View viewHead, View viewLine,
      UltraViewPager viewPager, ConstraintLayout viewRedBag) {
    // _localFieldCount tells the base class how many observable objects to track. The subclass
    // passes 0, which matches its onFieldChange ignoring every change.
    super(_bindingComponent, _root, _localFieldCount);
    this.conUpGrade = conUpGrade;
    this.conWithdrawNotVip = conWithdrawNotVip;
    this.conWithdrawVip = conWithdrawVip;
    this.imgHead = imgHead;
    this.imgRadian = imgRadian;
    this.imgVipRadian = imgVipRadian;
    this.imgVipWithdraw = imgVipWithdraw;
    this.imgWithdraw = imgWithdraw;
    this.ivQuestion = ivQuestion;
    this.ivSetting = ivSetting;
    this.line1 = line1;
    this.line2 = line2;
    this.ll = ll;
    this.llIdentity = llIdentity;
    this.motionLayout = motionLayout;
    this.nestLayout = nestLayout;
    this.statusBar = statusBar;
    this.tvCopyCode = tvCopyCode;
    this.tvCustomerService = tvCustomerService;
    this.tvEstimatedIncome = tvEstimatedIncome;
    this.tvExp = tvExp;
    this.tvFootprint = tvFootprint;
    this.tvIdentity = tvIdentity;
    this.tvInvitationCode = tvInvitationCode;
    this.tvInvitationFriend = tvInvitationFriend;
    this.tvJoinUpgradeVip = tvJoinUpgradeVip;
    this.tvLastMonthIncome = tvLastMonthIncome;
    this.tvMyOrder = tvMyOrder;
    this.tvMyTeam = tvMyTeam;
    this.tvName = tvName;
    this.tvRewardAmount = tvRewardAmount;
    this.tvTBRewardCon = tvTBRewardCon;
    this.tvTeacherWx = tvTeacherWx;
    this.tvTeamOrder = tvTeamOrder;
    this.tvTodayIncome = tvTodayIncome;
    this.tvTxje = tvTxje;
    this.tvUseReward = tvUseReward;
    this.tvUserTutorial = tvUserTutorial;
    this.tvVipReward = tvVipReward;
    this.tvVipTxje = tvVipTxje;
    this.tvVipWithdrawAmount = tvVipWithdrawAmount;
    this.tvVipWithdrawal = tvVipWithdrawal;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawal = tvWithdrawal;
    this.tvWithdrawalsRecord = tvWithdrawalsRecord;
    this.tvYugu = tvYugu;
    this.viewHead = viewHead;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.viewRedBag = viewRedBag;
  }

  /**
   * root supplies the layout parameters for the inflated root. When attachToRoot is true the views
   * are also added to root, and when it is false the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the fixed layout id to the base helper. A null component means no
    // DataBindingComponent is handed to the binding.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the root's layout parameters are not resolved against a
    // ViewGroup and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, which is the parentless case described
    // above.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // The view must be the root of an inflation of fragment_mine, because the library recognises
    // the layout through the tag that layout sets on its root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast back to this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
