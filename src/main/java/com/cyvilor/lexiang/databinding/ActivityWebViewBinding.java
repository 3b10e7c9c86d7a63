package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.widget.UITitleBar;

import io.github.evnevan.android.widget.PageStateLayout;

/**
 * Binding for R.layout.activity_web_view. Each public field holds the view with the matching id.
 * All fields are final and set once in the constructor, so they stay fixed for the life of the
 * binding.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View goodShareLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final ImageView ivShareUrl;

  @NonNull
  public final FrameLayout oneKeySearchCommissionLayout;

  @NonNull
  public final PageStateLayout pageStateLayout;

  @NonNull
  public final UITitleBar titleBar;

  @NonNull
  public final TextView tvOneKeySearchCommission;

  @NonNull
  public final WebView webView;

  /**
   * Views arrive in the order the subclass reads them from its bindings array. _localFieldCount is
   * the number of observables the binding can track.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View goodShareLayout, AppCompatImageView ivClose,
      AppCompatImageView ivRefresh, ImageView ivShareUrl,
      FrameLayout oneKeySearchCommissionLayout, PageStateLayout pageStateLayout,
      UITitleBar titleBar, TextView tvOneKeySearchCommission, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.goodShareLayout = goodShareLayout;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.ivShareUrl = ivShareUrl;
    this.oneKeySearchCommissionLayout = oneKeySearchCommissionLayout;
    this.pageStateLayout = pageStateLayout;
    this.titleBar = titleBar;
    this.tvOneKeySearchCommission = tvOneKeySearchCommission;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so binding adapters registered through
    // DataBindingUtil.setDefaultComponent apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_view, root,
   *     attachToRoot, bindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false the inflated view is not added to root, and root only supplies
    // layout params. A null root gives no parent params at all.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_view, null, false,
   *     bindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_web_view layout, because binding looks its
   * children up by that layout's tags and ids.
   */
  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.bind(root, bindingComponent) directly.
   */
  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.activity_web_view maps to this binding class.
    return (ActivityWebViewBinding)bind(bindingComponent, view, R.layout.activity_web_view);
  }
}
