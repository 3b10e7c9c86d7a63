/*
 * Abstract base for the verification-code layout binding. It keeps final references to four views,
 * including a VerifyEditText for the code, and declares no bindable variable and no setModel. Its
 * static inflate and bind factories all delegate to ViewDataBinding with
 * R.layout.fragment_login_verification_code. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.common.widget.VerifyEditText;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class FragmentLoginVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final FastAlphaRoundTextView tvLogin;

  @NonNull
  public final VerifyEditText verificationCodeInput;

  /**
   * Stores the views a subclass passes in; the order of its arguments must match these parameters.
   */
  protected FragmentLoginVerificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, TextView tvInfo, FastAlphaRoundTextView tvLogin,
      VerifyEditText verificationCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvInfo = tvInfo;
    this.tvLogin = tvLogin;
    this.verificationCodeInput = verificationCodeInput;
  }

  @NonNull
  public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentLoginVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_login_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned binding's root is detached.
    return ViewDataBinding.<FragmentLoginVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_login_verification_code, null, false, component);
  }

  public static FragmentLoginVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginVerificationCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_login_verification_code.
    return (FragmentLoginVerificationCodeBinding)bind(component, view, R.layout.fragment_login_verification_code);
  }
}
