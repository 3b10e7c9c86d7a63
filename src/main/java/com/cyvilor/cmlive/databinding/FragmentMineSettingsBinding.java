/*
 * Exposes the rlContent RecyclerView and the tvExit TextView of fragment_mine_settings, and
 * creates instances either by inflating that layout or by attaching to an existing view. The
 * overloads that take no component fill in DataBindingUtil's default one. All of them end in the
 * ViewDataBinding helpers with R.layout.fragment_mine_settings, which return the concrete subclass
 * that calls the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;

public abstract class FragmentMineSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final TextView tvExit;

  /**
   * rlContent and tvExit arrive in this order from the subclass and stay fixed afterwards.
   */
  protected FragmentMineSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rlContent,
      TextView tvExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
    this.tvExit = tvExit;
  }

  @NonNull
  public static FragmentMineSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is also added to root; with false, root is used
    // only for layout parameters.
    return ViewDataBinding.<FragmentMineSettingsBinding>inflateInternal(inflater, R.layout.fragment_mine_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineSettingsBinding>inflateInternal(inflater, R.layout.fragment_mine_settings, null, false, component);
  }

  public static FragmentMineSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_mine_settings layout.
    return (FragmentMineSettingsBinding)bind(component, view, R.layout.fragment_mine_settings);
  }
}
