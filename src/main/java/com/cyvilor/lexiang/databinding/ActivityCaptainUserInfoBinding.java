/*
 * Holds the views of the captain user info screen as final, non-null fields, so screen code can
 * set the name, balance, income, commission and shortcut entries without findViewById. The layout
 * declares no bindable variables, so this class has no setters or getters for data. Values are
 * written straight into these views by whatever code holds the binding. The static inflate and
 * bind methods pass R.layout.activity_captain_user_info to ViewDataBinding, which creates the
 * instance and fills each field once through the constructor.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.cyvilor.lexiang.R;

import io.github.evnevan.android.widget.TextViewPlus;
import io.github.evnevan.pineapple.MiddlewareView;

/**
 * Every field is assigned only in the constructor, so a reference taken from the binding stays the
 * same for its whole life.
 */
public abstract class ActivityCaptainUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conUserBalanceBack;

  /**
   * This is the androidx GridLayout class, not android.widget.GridLayout, so layout parameters and
   * cell specs must come from the androidx package.
   */
  @NonNull
  public final GridLayout glLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A MiddlewareView, not an ImageView. It accepts only that library's calls, not ImageView
   * methods.
   */
  @NonNull
  public final MiddlewareView ivHead;

  @NonNull
  public final AppCompatImageView ivVisibilityBalance;

  @NonNull
  public final TextViewPlus tvDeliveryOrder;

  @NonNull
  public final TextViewPlus tvFlow;

  /**
   * Declared as a plain View, so no text can be set on it through this field.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextViewPlus tvOrder;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextViewPlus tvPickCode;

  @NonNull
  public final TextViewPlus tvPickGoodCode;

  @NonNull
  public final TextViewPlus tvRecommendList;

  @NonNull
  public final TextViewPlus tvSalesScore;

  @NonNull
  public final TextViewPlus tvScanPickGood;

  @NonNull
  public final TextViewPlus tvShopRepository;

  @NonNull
  public final TextView tvTodayCommission;

  @NonNull
  public final TextView tvTodayCommissionExp;

  @NonNull
  public final TextView tvTodayIncome;

  @NonNull
  public final TextView tvTodayIncomeExp;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUserBack;

  @NonNull
  public final TextView tvUserBalance;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final TextView tvYesterdayCommission;

  @NonNull
  public final TextView tvYesterdayCommissionExp;

  @NonNull
  public final TextView tvYesterdayIncome;

  @NonNull
  public final TextView tvYesterdayIncomeExp;

  /**
   * Subclasses must pass the views in this exact parameter order. Many neighbouring slots share a
   * type (TextView or TextViewPlus), so a swapped argument compiles and only shows up as the wrong
   * view being updated.
   */
  protected ActivityCaptainUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout conUserBalanceBack, GridLayout glLayout,
      AppCompatImageView ivBack, MiddlewareView ivHead, AppCompatImageView ivVisibilityBalance,
      TextViewPlus tvDeliveryOrder, TextViewPlus tvFlow, View tvLine, TextView tvName,
      TextViewPlus tvOrder, TextView tvPhoneNumber, TextViewPlus tvPickCode,
      TextViewPlus tvPickGoodCode, TextViewPlus tvRecommendList, TextViewPlus tvSalesScore,
      TextViewPlus tvScanPickGood, TextViewPlus tvShopRepository, TextView tvTodayCommission,
      TextView tvTodayCommissionExp, TextView tvTodayIncome, TextView tvTodayIncomeExp,
      TextView tvUid, TextView tvUserBack, TextView tvUserBalance, TextView tvWithdrawal,
      TextView tvYesterdayCommission, TextView tvYesterdayCommissionExp, TextView tvYesterdayIncome,
      TextView tvYesterdayIncomeExp) {
    // _localFieldCount is forwarded unchanged and sets how many observable fields a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.conUserBalanceBack = conUserBalanceBack;
    this.glLayout = glLayout;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivVisibilityBalance = ivVisibilityBalance;
    this.tvDeliveryOrder = tvDeliveryOrder;
    this.tvFlow = tvFlow;
    this.tvLine = tvLine;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPickCode = tvPickCode;
    this.tvPickGoodCode = tvPickGoodCode;
    this.tvRecommendList = tvRecommendList;
    this.tvSalesScore = tvSalesScore;
    this.tvScanPickGood = tvScanPickGood;
    this.tvShopRepository = tvShopRepository;
    this.tvTodayCommission = tvTodayCommission;
    this.tvTodayCommissionExp = tvTodayCommissionExp;
    this.tvTodayIncome = tvTodayIncome;
    this.tvTodayIncomeExp = tvTodayIncomeExp;
    this.tvUid = tvUid;
    this.tvUserBack = tvUserBack;
    this.tvUserBalance = tvUserBalance;
    this.tvWithdrawal = tvWithdrawal;
    this.tvYesterdayCommission = tvYesterdayCommission;
    this.tvYesterdayCommissionExp = tvYesterdayCommissionExp;
    this.tvYesterdayIncome = tvYesterdayIncome;
    this.tvYesterdayIncomeExp = tvYesterdayIncomeExp;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * parameters for the inflated root view.
   */
  @NonNull
  public static ActivityCaptainUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptainUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_captain_user_info and builds the binding that holds its views.
    return ViewDataBinding.<ActivityCaptainUserInfoBinding>inflateInternal(inflater, R.layout.activity_captain_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller has to attach the returned root view itself.
   */
  @NonNull
  public static ActivityCaptainUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptainUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach mean the hierarchy stays detached until it is added somewhere.
    return ViewDataBinding.<ActivityCaptainUserInfoBinding>inflateInternal(inflater, R.layout.activity_captain_user_info, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static ActivityCaptainUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaptainUserInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view came from activity_captain_user_info.
    return (ActivityCaptainUserInfoBinding)bind(component, view, R.layout.activity_captain_user_info);
  }
}
