/*
 * Declares the binding for the personal fragment layout: one final reference per view in
 * R.layout.fragment_personal, plus two bindable values, a PersonalModel and a VIP flag. The static
 * inflate and bind methods either inflate that layout or attach to an already inflated view. They
 * go through ViewDataBinding's inflateInternal or bind, which create the concrete subclass. That
 * subclass fills these fields through the protected constructor and implements setModel and
 * setIsVip. Reads through getModel and getIsVip return whatever the last setter call stored.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.personal.PersonalModel;
import com.cyvilor.lexiang.widget.UISettingView;

import io.github.evnevan.pineapple.MiddlewareView;

public abstract class FragmentPersonalBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so these references stay fixed for
   * the life of the binding.
   */
  @NonNull
  public final View bgHeader;

  @NonNull
  public final LinearLayout bgVipCard;

  @NonNull
  public final UISettingView bindInvitation;

  @NonNull
  public final UISettingView chargeCdkey;

  @NonNull
  public final ConstraintLayout conHead;

  @NonNull
  public final UISettingView incomeA;

  @NonNull
  public final UISettingView incomeB;

  @NonNull
  public final View incomeClick;

  @NonNull
  public final View incomeLine;

  @NonNull
  public final AppCompatTextView incomeTitle;

  @NonNull
  public final MiddlewareView ivHead;

  @NonNull
  public final AppCompatImageView ivOpenIncome;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ConstraintLayout llIncomeContainerA;

  @NonNull
  public final ScrollView nestLayout;

  @NonNull
  public final UISettingView personalAgreement;

  @NonNull
  public final GridLayout personalFuncGrid;

  @NonNull
  public final UISettingView personalPrivacy;

  @NonNull
  public final UISettingView personalTerm;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final AppCompatTextView tvIncomeA;

  @NonNull
  public final AppCompatTextView tvIncomeB;

  @NonNull
  public final AppCompatTextView tvIncomeDescA;

  @NonNull
  public final AppCompatTextView tvIncomeDescB;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvPersonalInvite;

  @NonNull
  public final AppCompatTextView tvPersonalMember;

  @NonNull
  public final AppCompatTextView tvPersonalOrder;

  @NonNull
  public final AppCompatTextView tvPersonalRank;

  @NonNull
  public final AppCompatTextView tvPersonalService;

  @NonNull
  public final AppCompatTextView tvPersonalSetting;

  @NonNull
  public final AppCompatTextView tvPersonalWallet;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final TextView tvUpgradeVipSummary;

  /**
   * Subclass setters write this field; getModel returns it unchanged, and it is null until a model
   * is set.
   */
  @Bindable
  protected PersonalModel mModel;

  /**
   * Defaults to false until setIsVip runs, so getIsVip reports false before the first call.
   */
  @Bindable
  protected boolean mIsVip;

  /**
   * The arguments arrive in the same order as the fields, and each one is copied straight into its
   * field. Swapping two arguments of the same type, such as two UISettingView values, would
   * compile but wire the wrong view.
   */
  protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgHeader, LinearLayout bgVipCard, UISettingView bindInvitation,
      UISettingView chargeCdkey, ConstraintLayout conHead, UISettingView incomeA,
      UISettingView incomeB, View incomeClick, View incomeLine, AppCompatTextView incomeTitle,
      MiddlewareView ivHead, AppCompatImageView ivOpenIncome, LinearLayout ll,
      ConstraintLayout llIncomeContainerA, ScrollView nestLayout, UISettingView personalAgreement,
      GridLayout personalFuncGrid, UISettingView personalPrivacy, UISettingView personalTerm,
      TextView tvIdentity, AppCompatTextView tvIncomeA, AppCompatTextView tvIncomeB,
      AppCompatTextView tvIncomeDescA, AppCompatTextView tvIncomeDescB, TextView tvName,
      AppCompatTextView tvPersonalInvite, AppCompatTextView tvPersonalMember,
      AppCompatTextView tvPersonalOrder, AppCompatTextView tvPersonalRank,
      AppCompatTextView tvPersonalService, AppCompatTextView tvPersonalSetting,
      AppCompatTextView tvPersonalWallet, AppCompatTextView tvSwitch, TextView tvUpgradeVip,
      TextView tvUpgradeVipSummary) {
    // The base class gets the component, the root and the count of observable local fields before
    // any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgHeader = bgHeader;
    this.bgVipCard = bgVipCard;
    this.bindInvitation = bindInvitation;
    this.chargeCdkey = chargeCdkey;
    this.conHead = conHead;
    this.incomeA = incomeA;
    this.incomeB = incomeB;
    this.incomeClick = incomeClick;
    this.incomeLine = incomeLine;
    this.incomeTitle = incomeTitle;
    this.ivHead = ivHead;
    this.ivOpenIncome = ivOpenIncome;
    this.ll = ll;
    this.llIncomeContainerA = llIncomeContainerA;
    this.nestLayout = nestLayout;
    this.personalAgreement = personalAgreement;
    this.personalFuncGrid = personalFuncGrid;
    this.personalPrivacy = personalPrivacy;
    this.personalTerm = personalTerm;
    this.tvIdentity = tvIdentity;
    this.tvIncomeA = tvIncomeA;
    this.tvIncomeB = tvIncomeB;
    this.tvIncomeDescA = tvIncomeDescA;
    this.tvIncomeDescB = tvIncomeDescB;
    this.tvName = tvName;
    this.tvPersonalInvite = tvPersonalInvite;
    this.tvPersonalMember = tvPersonalMember;
    this.tvPersonalOrder = tvPersonalOrder;
    this.tvPersonalRank = tvPersonalRank;
    this.tvPersonalService = tvPersonalService;
    this.tvPersonalSetting = tvPersonalSetting;
    this.tvPersonalWallet = tvPersonalWallet;
    this.tvSwitch = tvSwitch;
    this.tvUpgradeVip = tvUpgradeVip;
    this.tvUpgradeVipSummary = tvUpgradeVipSummary;
  }

  /**
   * Implemented by the concrete binding, which should store the model in mModel and schedule a
   * rebind.
   */
  public abstract void setModel(@Nullable PersonalModel model);

  @Nullable
  public PersonalModel getModel() {
    return mModel;
  }

  /**
   * Implemented by the concrete binding, which stores the flag in mIsVip.
   */
  public abstract void setIsVip(boolean isVip);

  public boolean getIsVip() {
    return mIsVip;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers that have none can skip that
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_personal under root. With attachToRoot false, root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component variant, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view has no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, null, false, component);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_personal, since that layout id is
    // what the lookup is keyed on.
    return (FragmentPersonalBinding)bind(component, view, R.layout.fragment_personal);
  }
}
