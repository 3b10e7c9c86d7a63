/*
 * Holds typed references to the views of fragment_goods_add and to the GoodsAddModel that the
 * layout's expressions read, plus static factories that inflate or bind that layout. Each factory
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_goods_add, and the shorter ones supply DataBindingUtil.getDefaultComponent().
 * FragmentGoodsAddBindingImpl passes in the located views and implements setModel, which connects
 * the model to the two bound text fields.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.goods.GoodsAddModel;

public abstract class FragmentGoodsAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCharacteristic;

  @NonNull
  public final EditText etGoodsName;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhotoMain;

  @NonNull
  public final LinearLayout llLexiangSend;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llYunfei;

  @NonNull
  public final TextView tvCalculation;

  @NonNull
  public final TextView tvCharacteristicInfo;

  @NonNull
  public final TextView tvGungeDetailInfo;

  @NonNull
  public final TextView tvGungeInfo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPut;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvYunfeiInfo;

  @NonNull
  public final View viewSpec;

  @NonNull
  public final View viewSpecDetail;

  /**
   * Read by the bound expressions and by the inverse-binding listeners at the moment they run. It
   * is null until setModel is called; while null, those expressions yield null and typed text is
   * not stored.
   */
  @Bindable
  protected GoodsAddModel mModel;

  /**
   * _localFieldCount is 2 from FragmentGoodsAddBindingImpl: one observed slot each for the model's
   * name LiveData and intro LiveData.
   */
  protected FragmentGoodsAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCharacteristic,
      EditText etGoodsName,
      EditText etNum,
      ImageView ivPhoto1,
      ImageView ivPhoto2,
      ImageView ivPhoto3,
      ImageView ivPhotoMain,
      LinearLayout llLexiangSend,
      LinearLayout llSend,
      LinearLayout llYunfei,
      TextView tvCalculation,
      TextView tvCharacteristicInfo,
      TextView tvGungeDetailInfo,
      TextView tvGungeInfo,
      TextView tvNum,
      TextView tvPut,
      TextView tvShop,
      TextView tvYunfeiInfo,
      View viewSpec,
      View viewSpecDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCharacteristic = etCharacteristic;
    this.etGoodsName = etGoodsName;
    this.etNum = etNum;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhotoMain = ivPhotoMain;
    this.llLexiangSend = llLexiangSend;
    this.llSend = llSend;
    this.llYunfei = llYunfei;
    this.tvCalculation = tvCalculation;
    this.tvCharacteristicInfo = tvCharacteristicInfo;
    this.tvGungeDetailInfo = tvGungeDetailInfo;
    this.tvGungeInfo = tvGungeInfo;
    this.tvNum = tvNum;
    this.tvPut = tvPut;
    this.tvShop = tvShop;
    this.tvYunfeiInfo = tvYunfeiInfo;
    this.viewSpec = viewSpec;
    this.viewSpecDetail = viewSpecDetail;
  }

  /**
   * FragmentGoodsAddBindingImpl stores the model, marks it dirty, notifies BR.model listeners and
   * requests a rebind. The text fields therefore update on the next pass rather than at once.
   */
  public abstract void setModel(@Nullable GoodsAddModel model);

  @Nullable
  public GoodsAddModel getModel() {
    // Returns the field directly and takes no lock, unlike the dirty-flag updates in setModel.
    return mModel;
  }

  @NonNull
  public static FragmentGoodsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsAddBinding>inflateInternal(inflater, R.layout.fragment_goods_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view.
    return ViewDataBinding.<FragmentGoodsAddBinding>inflateInternal(inflater, R.layout.fragment_goods_add, null, false, component);
  }

  public static FragmentGoodsAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_goods_add tree.
    return (FragmentGoodsAddBinding)bind(component, view, R.layout.fragment_goods_add);
  }
}
