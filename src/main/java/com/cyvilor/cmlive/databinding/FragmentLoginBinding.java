/*
 * Gives typed, final references to every id'd view of the fragment_login layout and holds a
 * bindable LoginModel that a subclass must accept through setModel. Static factories build the
 * binding by inflating the layout or by attaching to a view already inflated from it. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which pass R.layout.fragment_login to ViewDataBinding. The views then arrive
 * through the protected constructor.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.login.LoginModel;
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final ConstraintLayout clVerificationCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final FastAlphaRoundTextView tvLogin;

  @NonNull
  public final TextView tvLoginMode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * A plain View field named view; inside the static bind methods the name refers to the parameter
   * instead.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewPhone;

  @NonNull
  public final View viewPwd;

  @NonNull
  public final View viewVerificationCode;

  @Bindable
  protected LoginModel mModel;

  /**
   * Every view is assigned once here, and the long parameter list must keep this exact order for
   * subclasses calling it.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheck,
      ConstraintLayout clPwd,
      ConstraintLayout clVerificationCode,
      EditText etPhone,
      EditText etPwd,
      EditText etVerificationCode,
      ImageView ivDelete,
      ImageView ivHide,
      ImageView ivIcon,
      TextView tvForgetPwd,
      FastAlphaRoundTextView tvLogin,
      TextView tvLoginMode,
      TextView tvRegister,
      TextView tvTitle,
      TextView tvVerificationCode,
      View view,
      View viewPhone,
      View viewPwd,
      View viewVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.clPwd = clPwd;
    this.clVerificationCode = clVerificationCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerificationCode = etVerificationCode;
    this.ivDelete = ivDelete;
    this.ivHide = ivHide;
    this.ivIcon = ivIcon;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvLoginMode = tvLoginMode;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
    this.tvVerificationCode = tvVerificationCode;
    this.view = view;
    this.viewPhone = viewPhone;
    this.viewPwd = viewPwd;
    this.viewVerificationCode = viewVerificationCode;
  }

  /**
   * Implemented by the concrete binding; it is expected to store the model in mModel so that
   * getModel reflects it.
   */
  public abstract void setModel(@Nullable LoginModel model);

  @Nullable
  public LoginModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so no layout parameters are taken from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, matching the parentless overload above.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_login layout; the ViewDataBinding result
    // is cast down to this type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
