/*
 * Holds the tvCancel and tvContinue TextViews of the fragment_dialog_pay_result layout and offers
 * static factories to inflate that layout or bind a view already inflated from it. Overloads
 * without a component forward with DataBindingUtil's default component. The component overloads
 * pass the layout id to ViewDataBinding, which creates the concrete binding and returns it typed
 * as this class. No variables are declared, so the two views are all a caller gets.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public abstract class FragmentDialogPayResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContinue;

  /**
   * Both views are stored in the order given, tvCancel then tvContinue; since both are TextViews,
   * a swapped argument would still compile.
   */
  protected FragmentDialogPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
  }

  @NonNull
  public static FragmentDialogPayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogPayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding builds.
    return ViewDataBinding.<FragmentDialogPayResultBinding>inflateInternal(inflater, R.layout.fragment_dialog_pay_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogPayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and must be added
    // by the caller.
    return ViewDataBinding.<FragmentDialogPayResultBinding>inflateInternal(inflater, R.layout.fragment_dialog_pay_result, null, false, component);
  }

  public static FragmentDialogPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogPayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_dialog_pay_result.
    return (FragmentDialogPayResultBinding)bind(component, view, R.layout.fragment_dialog_pay_result);
  }
}
