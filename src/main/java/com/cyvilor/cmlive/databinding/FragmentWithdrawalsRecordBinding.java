/*
 * Holds typed references to the four ID-bearing views of fragment_withdrawals_record, and creates
 * them by inflating that layout or by binding a view tree inflated from it. The component-free
 * overloads take DataBindingUtil's default component and hand off to the overloads that accept
 * one. Those overloads call ViewDataBinding with R.layout.fragment_withdrawals_record. The
 * concrete subclass reached there fills all four final fields in its constructor, so they are set
 * before any caller sees the binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout;

public abstract class FragmentWithdrawalsRecordBinding extends ViewDataBinding {
  @NonNull
  public final PomeloPageStateLayout pageStateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final TextView tvTimeShow;

  /**
   * Parameters arrive in name order, from pageStateLayout through tvTimeShow, whatever the views'
   * positions in the layout, and a subclass must pass them in that order.
   */
  protected FragmentWithdrawalsRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PomeloPageStateLayout pageStateLayout,
      SwipeRefreshLayout refreshLayout,
      RecyclerView rlContent,
      TextView tvTimeShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.tvTimeShow = tvTimeShow;
  }

  /**
   * attachToRoot true adds the root view to root at once; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static FragmentWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawalsRecordBinding>inflateInternal(inflater, R.layout.fragment_withdrawals_record, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot false, under the default
   * component.
   */
  @NonNull
  public static FragmentWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawalsRecordBinding>inflateInternal(inflater, R.layout.fragment_withdrawals_record, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; it delegates with the default component.
   */
  public static FragmentWithdrawalsRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithdrawalsRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed first, matching ViewDataBinding's static bind, and the result is
    // cast to this type.
    return (FragmentWithdrawalsRecordBinding)bind(component, view, R.layout.fragment_withdrawals_record);
  }
}
