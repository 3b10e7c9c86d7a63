/*
 * Declares typed handles for four views of the fragment_mine_verification_phone layout, plus the
 * MineModel variable that drives it, and leaves the binding logic to a subclass. Each static
 * inflate and bind factory ends in ViewDataBinding, which builds the concrete implementation for
 * this layout id. The constructor only stores the views it is handed. setModel is abstract, so the
 * subclass decides how the model is recorded and when a rebind is scheduled.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.mine.MineModel;
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class FragmentMineVerificationPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final FastAlphaRoundTextView tvNext;

  @NonNull
  public final TextView tvSend;

  /**
   * Current MineModel, null until setModel runs; the implementation reads it on each binding pass
   * and from its text listener.
   */
  @Bindable
  protected MineModel mModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass tracks; the
   * views arrive already looked up from the inflated layout and are only stored here.
   */
  protected FragmentMineVerificationPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvInfo,
      FastAlphaRoundTextView tvNext,
      TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvInfo = tvInfo;
    this.tvNext = tvNext;
    this.tvSend = tvSend;
  }

  /**
   * Implementations must store the model in mModel and mark it dirty, or getModel and later passes
   * would see the old value.
   */
  public abstract void setModel(@Nullable MineModel model);

  @Nullable
  public MineModel getModel() {
    return mModel;
  }

  /**
   * Delegates to the four-argument form with the default component from DataBindingUtil; root and
   * attachToRoot go to the inflater unchanged.
   */
  @NonNull
  public static FragmentMineVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineVerificationPhoneBinding>inflateInternal(inflater, R.layout.fragment_mine_verification_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static FragmentMineVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineVerificationPhoneBinding>inflateInternal(inflater, R.layout.fragment_mine_verification_phone, null, false, component);
  }

  /**
   * The view must be the root of fragment_mine_verification_phone, because the result is cast to
   * this binding type.
   */
  public static FragmentMineVerificationPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineVerificationPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineVerificationPhoneBinding)bind(component, view, R.layout.fragment_mine_verification_phone);
  }
}
