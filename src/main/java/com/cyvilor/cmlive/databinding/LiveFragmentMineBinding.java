/*
 * Declares the typed handle for the "mine" fragment layout: 23 final view references set once by
 * the constructor, plus static inflate and bind factories for R.layout.live_fragment_mine. The
 * concrete subclass resolves the views from the inflated tree and passes them to the constructor
 * in the declared field order. The factories without a component argument use DataBindingUtil's
 * default component and forward to the deprecated overloads, which call the library's
 * inflateInternal or bind and cast the result. Callers then use the public fields to fill in
 * lists, texts and click handlers.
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

/**
 * The fields are declared alphabetically, and the constructor takes its parameters in that same
 * order, so adding a view means inserting it at its alphabetical position in both places and in
 * the subclass's argument list.
 */
public abstract class LiveFragmentMineBinding extends ViewDataBinding {
    /**
     * clLive, clOrder and clShop are typed as CardView. The subclass casts its slots to these
     * types, so a layout that used another view class for these ids would fail with a
     * ClassCastException at construction.
     */
    @NonNull
    public final androidx.cardview.widget.CardView clLive;
    /**
     * clNum is the only ConstraintLayout exposed here, separate from the CardView sections.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNum;
    @NonNull
    public final androidx.cardview.widget.CardView clOrder;
    @NonNull
    public final androidx.cardview.widget.CardView clShop;
    /**
     * Two plain ImageViews, imageView and ivIcon, are exposed; ivArrow below is typed as the
     * AppCompat variant instead.
     */
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivIcon;
    /**
     * openShop and tvAuth use the fast4android FastAlphaRoundTextView rather than a plain
     * TextView, so that widget's API is available through these fields.
     */
    @NonNull
    public final io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView openShop;
    /**
     * Three RecyclerViews, rlLive, rlOrder and rlShop, are exposed; their adapters and layout
     * managers must be set by the code that uses this binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlLive;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlOrder;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlShop;
    @NonNull
    public final io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView tvAuth;
    @NonNull
    public final android.widget.TextView tvCommissionIncome;
    @NonNull
    public final android.widget.TextView tvCommissionIncomeInfo;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvMyOrder;
    @NonNull
    public final android.widget.TextView tvOrderArrow;
    @NonNull
    public final android.widget.TextView tvProprietarySales;
    @NonNull
    public final android.widget.TextView tvProprietarySalesInfo;
    @NonNull
    public final android.widget.TextView tvShopName;
    @NonNull
    public final android.widget.TextView tvState;
    @NonNull
    public final android.widget.TextView tvStateTitle;
    /**
     * viewInfo is typed only as View, so only the base View API is available through it.
     */
    @NonNull
    public final android.view.View viewInfo;

  /**
   * The 23 view parameters map one-to-one to the fields above, in the same order; _localFieldCount
   * goes to the parent unchanged.
   */
  protected LiveFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.cardview.widget.CardView clLive
      , androidx.constraintlayout.widget.ConstraintLayout clNum
      , androidx.cardview.widget.CardView clOrder
      , androidx.cardview.widget.CardView clShop
      , android.widget.ImageView imageView
      , androidx.appcompat.widget.AppCompatImageView ivArrow
      , android.widget.ImageView ivIcon
      , io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView openShop
      , androidx.recyclerview.widget.RecyclerView rlLive
      , androidx.recyclerview.widget.RecyclerView rlOrder
      , androidx.recyclerview.widget.RecyclerView rlShop
      , io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView tvAuth
      , android.widget.TextView tvCommissionIncome
      , android.widget.TextView tvCommissionIncomeInfo
      , android.widget.TextView tvInfo
      , android.widget.TextView tvMyOrder
      , android.widget.TextView tvOrderArrow
      , android.widget.TextView tvProprietarySales
      , android.widget.TextView tvProprietarySalesInfo
      , android.widget.TextView tvShopName
      , android.widget.TextView tvState
      , android.widget.TextView tvStateTitle
      , android.view.View viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLive = clLive;
    this.clNum = clNum;
    this.clOrder = clOrder;
    this.clShop = clShop;
    this.imageView = imageView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.openShop = openShop;
    this.rlLive = rlLive;
    this.rlOrder = rlOrder;
    this.rlShop = rlShop;
    this.tvAuth = tvAuth;
    this.tvCommissionIncome = tvCommissionIncome;
    this.tvCommissionIncomeInfo = tvCommissionIncomeInfo;
    this.tvInfo = tvInfo;
    this.tvMyOrder = tvMyOrder;
    this.tvOrderArrow = tvOrderArrow;
    this.tvProprietarySales = tvProprietarySales;
    this.tvProprietarySalesInfo = tvProprietarySalesInfo;
    this.tvShopName = tvShopName;
    this.tvState = tvState;
    this.tvStateTitle = tvStateTitle;
    this.viewInfo = viewInfo;
  }

  /**
   * Uses DataBindingUtil's default component and forwards to the deprecated four-argument
   * overload.
   */
  @NonNull
  public static LiveFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates live_fragment_mine through inflateInternal and casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static LiveFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LiveFragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_fragment_mine, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller places the returned root, for
   * example as a fragment's view.
   */
  @NonNull
  public static LiveFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (LiveFragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_fragment_mine, null, false, bindingComponent);
  }

  /**
   * Binds an existing view tree instead of inflating one, using the default component.
   */
  @NonNull
  public static LiveFragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from live_fragment_mine.
   */
  @NonNull
  @Deprecated
  public static LiveFragmentMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LiveFragmentMineBinding)bind(bindingComponent, view, R.layout.live_fragment_mine);
  }

}
