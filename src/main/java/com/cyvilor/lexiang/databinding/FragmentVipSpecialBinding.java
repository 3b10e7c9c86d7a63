/*
 * Binds the fragment_vip_special layout to seven final view references and declares no bindable
 * variables. Each static inflate and bind overload reaches ViewDataBinding.inflateInternal or bind
 * with the layout id fixed to R.layout.fragment_vip_special. When none is passed,
 * DataBindingUtil's default component is used instead. After inflation callers work with the views
 * directly, since nothing in this binding writes to them.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;

import io.github.evnevan.pineapple.MiddlewareView;

public abstract class FragmentVipSpecialBinding extends ViewDataBinding {

  @NonNull
  public final MiddlewareView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RecyclerView vipNotice;

  /**
   * Takes the views in the order the subclass pulls them from its slot array; the fields are
   * final, so they never change after construction.
   */
  protected FragmentVipSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiddlewareView ivHead, RecyclerView recyclerView, Space space, TextView tvBg,
      TextView tvIdentity, TextView tvName, RecyclerView vipNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.space = space;
    this.tvBg = tvBg;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
    this.vipNotice = vipNotice;
  }

  public static FragmentVipSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false leaves it detached and uses root only for
    // layout params.
    return ViewDataBinding.<FragmentVipSpecialBinding>inflateInternal(inflater, R.layout.fragment_vip_special, root, attachToRoot, component);
  }

  public static FragmentVipSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved against a container.
    return ViewDataBinding.<FragmentVipSpecialBinding>inflateInternal(inflater, R.layout.fragment_vip_special, null, false, component);
  }

  public static FragmentVipSpecialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipSpecialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being inflated from fragment_vip_special.
    return (FragmentVipSpecialBinding)bind(component, view, R.layout.fragment_vip_special);
  }
}
