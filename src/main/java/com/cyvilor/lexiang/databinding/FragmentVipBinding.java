/*
 * Binds the fragment_vip layout to typed, final view references plus one bindable boolean, mIsVip.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind, with the
 * layout id fixed to R.layout.fragment_vip. When the caller gives no component, DataBindingUtil's
 * default component is filled in. The views arrive once through the constructor, so callers read
 * them directly after inflation. The subclass owns setIsVip and the work of pushing the flag into
 * the views.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.widget.AutoSizeImageView;

public abstract class FragmentVipBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final AutoSizeImageView vipDesc;

  @NonNull
  public final ViewPager vipTopCards;

  @NonNull
  public final AppCompatTextView vipUpgradeNow;

  /**
   * Last value given to setIsVip; getIsVip reads it back without touching any view, and it stays
   * false until first set.
   */
  @Bindable
  protected boolean mIsVip;

  protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomArea, View bottomSeparator, AutoSizeImageView vipDesc,
      ViewPager vipTopCards, AppCompatTextView vipUpgradeNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArea = bottomArea;
    this.bottomSeparator = bottomSeparator;
    this.vipDesc = vipDesc;
    this.vipTopCards = vipTopCards;
    this.vipUpgradeNow = vipUpgradeNow;
  }

  /**
   * Implementations must store the value, mark it dirty and request a rebind, since getIsVip only
   * returns the field.
   */
  public abstract void setIsVip(boolean isVip);

  public boolean getIsVip() {
    return mIsVip;
  }

  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only shapes its
    // layout params.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, component);
  }

  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, null, false, component);
  }

  public static FragmentVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout is fragment_vip, which the layout id argument
    // selects.
    return (FragmentVipBinding)bind(component, view, R.layout.fragment_vip);
  }
}
