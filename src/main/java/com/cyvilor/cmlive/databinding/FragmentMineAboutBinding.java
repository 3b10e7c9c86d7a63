/*
 * Gives typed access to the views of the fragment_mine_about layout, and creates instances either
 * by inflating that layout or by attaching to a view that is already inflated. Every inflate and
 * bind overload ends in the ViewDataBinding helpers with R.layout.fragment_mine_about, using the
 * default component when none is passed. The concrete subclass that those helpers return fills the
 * final view fields through the protected constructor.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public abstract class FragmentMineAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final View viewGo;

  @NonNull
  public final View viewPrivacy;

  @NonNull
  public final View viewUser;

  /**
   * The subclass passes each view it has already looked up from the layout, in this parameter
   * order. The fields are final, so they are set once here and stay fixed for the life of the
   * binding.
   */
  protected FragmentMineAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCheckVersion,
      TextView tvCurrentVersion,
      View viewGo,
      View viewPrivacy,
      View viewUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheckVersion = tvCheckVersion;
    this.tvCurrentVersion = tvCurrentVersion;
    this.viewGo = viewGo;
    this.viewPrivacy = viewPrivacy;
    this.viewUser = viewUser;
  }

  @NonNull
  public static FragmentMineAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is also added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentMineAboutBinding>inflateInternal(inflater, R.layout.fragment_mine_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineAboutBinding>inflateInternal(inflater, R.layout.fragment_mine_about, null, false, component);
  }

  public static FragmentMineAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_mine_about, the layout id handed to the
    // helper.
    return (FragmentMineAboutBinding)bind(component, view, R.layout.fragment_mine_about);
  }
}
