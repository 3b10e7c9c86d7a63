/*
 * Holds typed references to the ten views of fragment_goods_manage, including two CheckBox views,
 * a PomeloPageStateLayout, a SwipeRefreshLayout and a RecyclerView. It also offers static
 * factories that inflate or bind that layout. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_goods_manage, and
 * the shorter ones supply DataBindingUtil.getDefaultComponent(). FragmentGoodsManageBindingImpl
 * passes the located views to the protected constructor, which sets each final field once.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout;

public abstract class FragmentGoodsManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PomeloPageStateLayout pageStateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as CheckBox, as is tvStateScreen, so callers can use its checked state directly.
   */
  @NonNull
  public final CheckBox tvGoodsScreen;

  @NonNull
  public final TextView tvSelectGoods;

  @NonNull
  public final CheckBox tvStateScreen;

  /**
   * The static bind methods below take a parameter also called view; inside them that name refers
   * to the argument, not to this field.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewBg;

  /**
   * _localFieldCount is 0 from FragmentGoodsManageBindingImpl, because this layout observes no
   * data.
   */
  protected FragmentGoodsManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      PomeloPageStateLayout pageStateLayout,
      SwipeRefreshLayout refreshLayout,
      RecyclerView rlContent,
      TextView tvAdd,
      CheckBox tvGoodsScreen,
      TextView tvSelectGoods,
      CheckBox tvStateScreen,
      View view,
      View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.tvAdd = tvAdd;
    this.tvGoodsScreen = tvGoodsScreen;
    this.tvSelectGoods = tvSelectGoods;
    this.tvStateScreen = tvStateScreen;
    this.view = view;
    this.viewBg = viewBg;
  }

  @NonNull
  public static FragmentGoodsManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsManageBinding>inflateInternal(inflater, R.layout.fragment_goods_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view.
    return ViewDataBinding.<FragmentGoodsManageBinding>inflateInternal(inflater, R.layout.fragment_goods_manage, null, false, component);
  }

  public static FragmentGoodsManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_goods_manage tree.
    return (FragmentGoodsManageBinding)bind(component, view, R.layout.fragment_goods_manage);
  }
}
