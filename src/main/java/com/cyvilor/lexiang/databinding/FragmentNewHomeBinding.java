/*
 * Holds typed references to the views of fragment_new_home and offers inflate and bind factories
 * that pass that layout id to the ViewDataBinding helpers. The helpers build a concrete subclass,
 * which hands the views to the protected constructor in field order. The fields stay fixed for the
 * life of the binding. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.widget.WaveView;

public abstract class FragmentNewHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conIsLogin;

  @NonNull
  public final AppCompatImageView ivHomeLogin;

  @NonNull
  public final ImageView ivMessage;

  /**
   * The subclass fills this field from the view with the title_bar id.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvHomeLogin;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMessageStatue;

  /**
   * Although it shares its name with the pager field in FragmentMineBinding, this one is typed
   * FrameLayout, and the subclass's cast of the view_pager view must match that type.
   */
  @NonNull
  public final FrameLayout viewPager;

  /**
   * Uses the app's own WaveView class, so the layout must declare that exact class for the cast to
   * succeed.
   */
  @NonNull
  public final WaveView waveview;

  /**
   * Stores each view unchanged, in the same order as the fields.
   */
  protected FragmentNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conIsLogin, AppCompatImageView ivHomeLogin, ImageView ivMessage,
      ConstraintLayout titleBar, TextView tvHomeLogin, TextView tvLocation, TextView tvMessageStatue,
      FrameLayout viewPager, WaveView waveview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conIsLogin = conIsLogin;
    this.ivHomeLogin = ivHomeLogin;
    this.ivMessage = ivMessage;
    this.titleBar = titleBar;
    this.tvHomeLogin = tvHomeLogin;
    this.tvLocation = tvLocation;
    this.tvMessageStatue = tvMessageStatue;
    this.viewPager = viewPager;
    this.waveview = waveview;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the views are added to root; root also supplies the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() itself.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, null, false, component);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflation of fragment_new_home, or the library cannot match
    // the layout.
    return (FragmentNewHomeBinding)bind(component, view, R.layout.fragment_new_home);
  }
}
