/*
 * Declares the typed handle for the top bar layout. It keeps four final view references that are
 * set once by the constructor, and its static factories all end in the library's inflateInternal
 * or bind with R.layout.layout_topbar. The non-deprecated overloads fill in DataBindingUtil's
 * default component and delegate to their deprecated twins, which do the call and the cast. The
 * subclass resolves the views from the inflated tree and passes them in.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class LayoutTopbarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBar;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvTitle;

  /**
   * The views arrive already resolved, and _localFieldCount goes straight to the parent as the
   * number of observable fields to track.
   */
  protected LayoutTopbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivBack
      , androidx.constraintlayout.widget.ConstraintLayout topBar
      , android.widget.TextView tvRight
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.topBar = topBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Forwards to the four-argument overload with the default component. The result is cast to this
   * type, so the call relies on the layout id being layout_topbar.
   */
  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutTopbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_topbar, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (LayoutTopbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_topbar, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  @NonNull
  public static LayoutTopbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutTopbarBinding)bind(bindingComponent, view, R.layout.layout_topbar);
  }

}
