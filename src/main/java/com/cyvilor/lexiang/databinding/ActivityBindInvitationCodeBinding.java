/*
 * Holds the views of the invitation code screen for callers that look them up through one object
 * instead of calling findViewById. The layout declares no bindable variables, so there is no model
 * setter or getter. The static inflate and bind methods pass
 * R.layout.activity_bind_invitation_code to ViewDataBinding, which creates the instance and fills
 * every final view field once through the constructor.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

import io.github.evnevan.pineapple.MiddlewareView;

/**
 * Every public field is assigned once in the constructor and never reassigned, so a reference
 * taken from it stays valid for the life of this binding.
 */
public abstract class ActivityBindInvitationCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final EditText etInputInvitationCode;

  @NonNull
  public final MiddlewareView ivUserHeader;

  /**
   * Declared as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View linePhoneNumber;

  @NonNull
  public final TextView tvCopyCode;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvInvitationCodeExplanation;

  @NonNull
  public final TextView tvLittleBee;

  @NonNull
  public final TextView tvUserName;

  /**
   * Subclasses must pass the views in this parameter order. Most slots are TextView, so views
   * placed in the wrong slot would not be caught by the compiler.
   */
  protected ActivityBindInvitationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, TextView btnSkip, EditText etInputInvitationCode,
      MiddlewareView ivUserHeader, View linePhoneNumber, TextView tvCopyCode,
      TextView tvInvitationCode, TextView tvInvitationCodeExplanation, TextView tvLittleBee,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnSkip = btnSkip;
    this.etInputInvitationCode = etInputInvitationCode;
    this.ivUserHeader = ivUserHeader;
    this.linePhoneNumber = linePhoneNumber;
    this.tvCopyCode = tvCopyCode;
    this.tvInvitationCode = tvInvitationCode;
    this.tvInvitationCodeExplanation = tvInvitationCodeExplanation;
    this.tvLittleBee = tvLittleBee;
    this.tvUserName = tvUserName;
  }

  /**
   * Uses DataBindingUtil's default component. The attachToRoot flag decides whether the hierarchy
   * is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static ActivityBindInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_bind_invitation_code and maps its views into a new binding of
    // this type.
    return ViewDataBinding.<ActivityBindInvitationCodeBinding>inflateInternal(inflater, R.layout.activity_bind_invitation_code, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a container or set
   * it as the content view.
   */
  @NonNull
  public static ActivityBindInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindInvitationCodeBinding>inflateInternal(inflater, R.layout.activity_bind_invitation_code, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new hierarchy.
   */
  public static ActivityBindInvitationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindInvitationCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from activity_bind_invitation_code.
    return (ActivityBindInvitationCodeBinding)bind(component, view, R.layout.activity_bind_invitation_code);
  }
}
