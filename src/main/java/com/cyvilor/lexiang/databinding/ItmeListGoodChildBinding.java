/*
 * Declares the views of the itme_list_good_child row: cut and plus buttons, a count edit field,
 * and price and title text views. It also holds two bindable values, a Child and a click listener.
 * The static inflate and bind factories all resolve to R.layout.itme_list_good_child, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * implements both setters, storing into mChildItem and mClickListener and scheduling a rebind,
 * while the getters only return those fields.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.good.Child;

public abstract class ItmeListGoodChildBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnCut;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnPlus;

  @NonNull
  public final android.widget.EditText etCount;

  @NonNull
  public final android.widget.TextView tvCurrentPrice;

  @NonNull
  public final android.widget.TextView tvOriginPrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setChildItem runs. Its observable count and attribute value feed the count field
   * and the title.
   */
  @Bindable
  protected Child mChildItem;

  /**
   * One listener is set on both the cut and plus buttons, so the handler has to tell them apart by
   * the clicked view.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes each view cast from its slot in the mapped bindings array, and the final
   * fields keep them fixed afterwards.
   */
  protected ItmeListGoodChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btnCut,
      androidx.appcompat.widget.AppCompatButton btnPlus, android.widget.EditText etCount,
      android.widget.TextView tvCurrentPrice, android.widget.TextView tvOriginPrice,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCut = btnCut;
    this.btnPlus = btnPlus;
    this.etCount = etCount;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvTitle = tvTitle;
  }

  public abstract void setChildItem(@Nullable Child childItem);

  @Nullable
  public Child getChildItem() {
    return mChildItem;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItmeListGoodChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Funnels into the deprecated Object overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItmeListGoodChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItmeListGoodChildBinding>inflateInternal(inflater, R.layout.itme_list_good_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItmeListGoodChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItmeListGoodChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItmeListGoodChildBinding>inflateInternal(inflater, R.layout.itme_list_good_child, null, false, component);
  }

  @NonNull
  public static ItmeListGoodChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItmeListGoodChildBinding bind(@NonNull View view, @Nullable Object component) {
    // This is valid only for a view whose tree was inflated from itme_list_good_child, because the
    // binding found by that layout id is cast to this type.
    return (ItmeListGoodChildBinding)bind(component, view, R.layout.itme_list_good_child);
  }
}
