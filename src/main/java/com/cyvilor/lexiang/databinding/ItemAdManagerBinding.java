/*
 * Gives typed access to the views of the item_ad_manager layout and to the AdItem shown in it.
 * Static inflate overloads build the view tree from that layout, optionally inside a parent, while
 * bind wraps a view that was already inflated. Each overload without a component argument
 * delegates with DataBindingUtil's default component. The six view fields are fixed at
 * construction, and mItem is left for a subclass to assign through setItem, which getItem then
 * reads back.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.ad.AdItem;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemAdManagerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView adCover;

  @NonNull
  public final TextView adCreateTime;

  @NonNull
  public final TextView adRedPacket;

  @NonNull
  public final TextView adStatus;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView adWatchNumber;

  /**
   * Holds the last item passed to setItem and stays null until one is set.
   */
  @Bindable
  protected AdItem mItem;

  /**
   * Receives views already located by the subclass in the order cover, create time, red packet,
   * status, title, watch number, plus the count of observable fields the subclass will track.
   */
  protected ItemAdManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView adCover, TextView adCreateTime, TextView adRedPacket, TextView adStatus,
      TextView adTitle, TextView adWatchNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCover = adCover;
    this.adCreateTime = adCreateTime;
    this.adRedPacket = adRedPacket;
    this.adStatus = adStatus;
    this.adTitle = adTitle;
    this.adWatchNumber = adWatchNumber;
  }

  public abstract void setItem(@Nullable AdItem item);

  @Nullable
  public AdItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root's context, and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<ItemAdManagerBinding>inflateInternal(inflater, R.layout.item_ad_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach false, so the returned root stays detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ItemAdManagerBinding>inflateInternal(inflater, R.layout.item_ad_manager, null, false, component);
  }

  public static ItemAdManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAdManagerBinding)bind(component, view, R.layout.item_ad_manager);
  }
}
