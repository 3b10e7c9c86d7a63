/*
 * Declares the binding type for the live-start layout: eight public view references, a bindable
 * LiveModel variable, and static factories that inflate or bind R.layout.activity_live_start. The
 * subclass implements setMLiveModel, stores the model in mMLiveModel and uses it to bind the name
 * field. A caller therefore sets the model after creating the binding, and can read it back
 * through getMLiveModel.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.live.model.LiveModel;
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class ActivityLiveStartBinding extends ViewDataBinding {
  @NonNull
  public final EditText etLiveName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CheckBox swFans;

  @NonNull
  public final CheckBox swTuijian;

  @NonNull
  public final TextView tvLiveGoods;

  @NonNull
  public final FastAlphaRoundTextView tvNext;

  @NonNull
  public final FastAlphaRoundTextView tvShowHide;

  /**
   * Shared with the subclass, which reads it both when binding and when pushing typed text back;
   * it stays null until a model is set.
   */
  @Bindable
  protected LiveModel mMLiveModel;

  /**
   * Parameters follow the order in which the subclass casts slots from its bindings array;
   * _localFieldCount counts observed fields.
   */
  protected ActivityLiveStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etLiveName,
      ImageView ivDelete,
      ImageView ivIcon,
      CheckBox swFans,
      CheckBox swTuijian,
      TextView tvLiveGoods,
      FastAlphaRoundTextView tvNext,
      FastAlphaRoundTextView tvShowHide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLiveName = etLiveName;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.swFans = swFans;
    this.swTuijian = swTuijian;
    this.tvLiveGoods = tvLiveGoods;
    this.tvNext = tvNext;
    this.tvShowHide = tvShowHide;
  }

  /**
   * The subclass stores the model, flags it dirty and schedules a rebind.
   */
  public abstract void setMLiveModel(@Nullable LiveModel mLiveModel);

  @Nullable
  public LiveModel getMLiveModel() {
    // Returns the last model set, or null before any model is set.
    return mMLiveModel;
  }

  @NonNull
  public static ActivityLiveStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveStartBinding>inflateInternal(inflater, R.layout.activity_live_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds the root.
    return ViewDataBinding.<ActivityLiveStartBinding>inflateInternal(inflater, R.layout.activity_live_start, null, false, component);
  }

  public static ActivityLiveStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveStartBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the looked-up binding to this type.
    return (ActivityLiveStartBinding)bind(component, view, R.layout.activity_live_start);
  }
}
