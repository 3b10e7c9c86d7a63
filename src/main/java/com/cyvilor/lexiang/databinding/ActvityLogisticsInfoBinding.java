package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.widget.UITitleBar;

import io.github.evnevan.pineapple.MiddlewareView;

/**
 * Binding for R.layout.actvity_logistics_info. Each public field holds the view with the matching
 * id. All fields are final and non-null once constructed.
 */
public abstract class ActvityLogisticsInfoBinding extends ViewDataBinding {
  @NonNull
  public final MiddlewareView ivGoodImg;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvLogisticsInfo;

  @NonNull
  public final UITitleBar titleBar;

  @NonNull
  public final TextView tvCourierCompany;

  @NonNull
  public final TextView tvNum;

  /**
   * Views arrive in the order the subclass reads them from its bindings array. _localFieldCount is
   * the number of tracked observables.
   */
  protected ActvityLogisticsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiddlewareView ivGoodImg, View line, View line2, RecyclerView rvLogisticsInfo,
      UITitleBar titleBar, TextView tvCourierCompany, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoodImg = ivGoodImg;
    this.line = line;
    this.line2 = line2;
    this.rvLogisticsInfo = rvLogisticsInfo;
    this.titleBar = titleBar;
    this.tvCourierCompany = tvCourierCompany;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ActvityLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so adapters registered with
    // DataBindingUtil.setDefaultComponent are used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.actvity_logistics_info, root,
   *     attachToRoot, bindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static ActvityLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false the result is not added to root, and root only provides layout
    // params.
    return ViewDataBinding.<ActvityLogisticsInfoBinding>inflateInternal(inflater, R.layout.actvity_logistics_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActvityLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.actvity_logistics_info, null,
   *     false, bindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static ActvityLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActvityLogisticsInfoBinding>inflateInternal(inflater, R.layout.actvity_logistics_info, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated actvity_logistics_info layout, because children are
   * resolved through that layout's tags and ids.
   */
  public static ActvityLogisticsInfoBinding bind(@NonNull View view) {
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
  public static ActvityLogisticsInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.actvity_logistics_info maps to this binding class.
    return (ActvityLogisticsInfoBinding)bind(bindingComponent, view, R.layout.actvity_logistics_info);
  }
}
