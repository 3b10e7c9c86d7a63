/*
 * Abstract base for the password-retrieval layout binding. It holds final references to the
 * layout's views and a bindable LoginModel in mModel. Its static inflate and bind factories all
 * delegate to ViewDataBinding with R.layout.fragment_login_retrieve_password. A concrete subclass
 * must implement setModel, which is where a new model is turned into a rebind.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentLoginRetrievePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivPwdDelete;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final FastAlphaRoundTextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPhone;

  @NonNull
  public final View viewPwd;

  /**
   * Written by the subclass's setModel and read back through getModel; it is null until a model is
   * set.
   */
  @Bindable
  protected LoginModel mModel;

  /**
   * The views arrive in positional order and each is stored as a final field. The subclass
   * supplies them by casting slots of its bindings array, so parameter order and slot indices must
   * agree. _localFieldCount is handed to the parent unchanged.
   */
  protected FragmentLoginRetrievePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPhone, ConstraintLayout clPwd, EditText etPhone,
      EditText etPwd, ImageView ivBack, ImageView ivDelete, ImageView ivHide,
      ImageView ivPwdDelete, TextView tvInfo, FastAlphaRoundTextView tvNext, TextView tvTitle,
      View viewPhone, View viewPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhone = clPhone;
    this.clPwd = clPwd;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivHide = ivHide;
    this.ivPwdDelete = ivPwdDelete;
    this.tvInfo = tvInfo;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewPhone = viewPhone;
    this.viewPwd = viewPwd;
  }

  public abstract void setModel(@Nullable LoginModel Model);

  @Nullable
  public LoginModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLoginRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() as the component; the deprecated
    // four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginRetrievePasswordBinding>inflateInternal(inflater, R.layout.fragment_login_retrieve_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view hierarchy is returned
    // unattached.
    return ViewDataBinding.<FragmentLoginRetrievePasswordBinding>inflateInternal(inflater, R.layout.fragment_login_retrieve_password, null, false, component);
  }

  public static FragmentLoginRetrievePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginRetrievePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_login_retrieve_password.
    return (FragmentLoginRetrievePasswordBinding)bind(component, view, R.layout.fragment_login_retrieve_password);
  }
}
