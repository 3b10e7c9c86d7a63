/*
 * Exposes the eleven id-bearing views of activity_ad_show as final typed fields, including a
 * PlayerView, an AdCountdownView, a RecyclerView and several text and image views. It also
 * supplies static inflate and bind factories for that layout. The non-deprecated overloads fetch
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass
 * R.layout.activity_ad_show to ViewDataBinding's inflateInternal or bind. A subclass fills the
 * fields through the protected constructor and handles updates.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.ad.AdCountdownView;
import com.google.android.exoplayer2.ui.PlayerView;

import io.github.evnevan.android.widget.TextViewPlus;

public abstract class ActivityAdShowBinding extends ViewDataBinding {

  /**
   * Fields and constructor parameters are in alphabetical order, which differs from the slot order
   * in ActivityAdShowBindingImpl, so each argument there is chosen by slot number.
   */
  @NonNull
  public final ConstraintLayout adBottomGoods;

  @NonNull
  public final AdCountdownView adCountdown;

  @NonNull
  public final RecyclerView adGoodList;

  @NonNull
  public final TextView adGoodQuantity;

  @NonNull
  public final ImageView adRedPacket;

  @NonNull
  public final TextView adShopBag;

  @NonNull
  public final ImageView adShopBagClose;

  @NonNull
  public final ImageView adShowBack;

  @NonNull
  public final TextViewPlus adShowClickCount;

  @NonNull
  public final TextView adStarBomb;

  @NonNull
  public final PlayerView playerView;

  /**
   * Each view is stored as given, so the caller must pass the view that belongs to each
   * parameter's id.
   */
  protected ActivityAdShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adBottomGoods, AdCountdownView adCountdown, RecyclerView adGoodList,
      TextView adGoodQuantity, ImageView adRedPacket, TextView adShopBag, ImageView adShopBagClose,
      ImageView adShowBack, TextViewPlus adShowClickCount, TextView adStarBomb,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBottomGoods = adBottomGoods;
    this.adCountdown = adCountdown;
    this.adGoodList = adGoodList;
    this.adGoodQuantity = adGoodQuantity;
    this.adRedPacket = adRedPacket;
    this.adShopBag = adShopBag;
    this.adShopBagClose = adShopBagClose;
    this.adShowBack = adShowBack;
    this.adShowClickCount = adShowClickCount;
    this.adStarBomb = adStarBomb;
    this.playerView = playerView;
  }

  @NonNull
  public static ActivityAdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ActivityAdShowBinding>inflateInternal(inflater, R.layout.activity_ad_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is not yet in any
    // hierarchy.
    return ViewDataBinding.<ActivityAdShowBinding>inflateInternal(inflater, R.layout.activity_ad_show, null, false, component);
  }

  public static ActivityAdShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ActivityAdShowBinding)bind(component, view, R.layout.activity_ad_show);
  }
}
