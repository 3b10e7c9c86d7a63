/*
 * Exposes the return specification layout's count field, plus and minus buttons and a text view,
 * together with an ObservableInt holding the count being returned. Static factories inflate
 * R.layout.item_return_specification or bind an existing tree. The short overloads fill in
 * DataBindingUtil's default component, and setReturnCount is left to a subclass.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public abstract class ItemReturnSpecificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCut;

  @NonNull
  public final AppCompatButton btnPlus;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final TextView tvExp;

  @Bindable
  protected ObservableInt mReturnCount;

  protected ItemReturnSpecificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCut, AppCompatButton btnPlus, EditText etCount,
      TextView tvExp) {
    // _localFieldCount sizes the observable slots; the view arguments are stored as received.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCut = btnCut;
    this.btnPlus = btnPlus;
    this.etCount = etCount;
    this.tvExp = tvExp;
  }

  public abstract void setReturnCount(@Nullable ObservableInt returnCount);

  @Nullable
  public ObservableInt getReturnCount() {
    return mReturnCount;
  }

  @NonNull
  public static ItemReturnSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the caller adds the returned root
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemReturnSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReturnSpecificationBinding>inflateInternal(inflater, R.layout.item_return_specification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReturnSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemReturnSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters declared on the layout's root element are not
    // applied here.
    return ViewDataBinding.<ItemReturnSpecificationBinding>inflateInternal(inflater, R.layout.item_return_specification, null, false, component);
  }

  public static ItemReturnSpecificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ItemReturnSpecificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for item_return_specification, so the view must come from that
    // layout.
    return (ItemReturnSpecificationBinding)bind(component, view, R.layout.item_return_specification);
  }
}
