/*
 * Holds typed references to the five TextViews of fragment_withdrawals_record_detail, and produces
 * them by inflating that layout or by binding an existing tree inflated from it. Each overload
 * without a component obtains DataBindingUtil's default one and forwards it to its deprecated
 * twin. That twin calls ViewDataBinding with R.layout.fragment_withdrawals_record_detail. The
 * subclass those calls construct assigns every final field once, so the references stay fixed for
 * the binding's lifetime.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class FragmentWithdrawalsRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRequstTime;

  @NonNull
  public final TextView tvSuccessTime;

  /**
   * Arguments come in name order (tvCardName, tvCardNumber, tvMoney, tvRequstTime, tvSuccessTime),
   * and a subclass must keep that order even where the layout orders the views differently.
   */
  protected FragmentWithdrawalsRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCardName,
      TextView tvCardNumber,
      TextView tvMoney,
      TextView tvRequstTime,
      TextView tvSuccessTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvMoney = tvMoney;
    this.tvRequstTime = tvRequstTime;
    this.tvSuccessTime = tvSuccessTime;
  }

  /**
   * With attachToRoot false, root serves only to supply layout parameters.
   */
  @NonNull
  public static FragmentWithdrawalsRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawalsRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawalsRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_withdrawals_record_detail, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attachment, so the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentWithdrawalsRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawalsRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawalsRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_withdrawals_record_detail, null, false, component);
  }

  /**
   * Binds a tree already inflated from fragment_withdrawals_record_detail, using the default
   * component.
   */
  public static FragmentWithdrawalsRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithdrawalsRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first, as ViewDataBinding's static bind expects, and the result is
    // narrowed to this type.
    return (FragmentWithdrawalsRecordDetailBinding)bind(component, view, R.layout.fragment_withdrawals_record_detail);
  }
}
