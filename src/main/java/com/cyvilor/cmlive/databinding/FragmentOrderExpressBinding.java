/*
 * Holds typed references to the three ID-bearing views of the fragment_order_express layout, and
 * creates them either by inflating that layout or by binding a view tree already inflated from it.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards it to the overload that takes one. That overload calls ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_order_express. The subclass reached through those
 * calls fills the final view fields once, in its constructor, so callers can read them as soon as
 * the binding is returned.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.common.utils.index.IndexBar;

public abstract class FragmentOrderExpressBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Only a subclass can call this, after it has located every view in the inflated tree. The
   * NonNull fields expect each view argument to be present.
   */
  protected FragmentOrderExpressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      IndexBar indexBar,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.indexBar = indexBar;
    this.rv = rv;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the new root view, and
   * the caller adds that view itself.
   */
  @NonNull
  public static FragmentOrderExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderExpressBinding>inflateInternal(inflater, R.layout.fragment_order_express, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root view has no parent layout
   * parameters until it is added to a container.
   */
  @NonNull
  public static FragmentOrderExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderExpressBinding>inflateInternal(inflater, R.layout.fragment_order_express, null, false, component);
  }

  public static FragmentOrderExpressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component comes first to match ViewDataBinding's static bind, and the result is narrowed
   * to this type.
   */
  @Deprecated
  public static FragmentOrderExpressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderExpressBinding)bind(component, view, R.layout.fragment_order_express);
  }
}
