/*
 * Declares the views of R.layout.activity_friend_list and its one bindable variable, a
 * MyTeamMemberModel, together with factories that inflate or attach the layout. Fields are set
 * once by the protected constructor. The model is stored in mModel by the subclass's setModel,
 * which also schedules the rebind that pushes model data into the views. Each factory without a
 * component passes DataBindingUtil.getDefaultComponent() to its component-taking twin.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.personal.team.MyTeamMemberModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.evnevan.android.widget.PageStateLayout;
import io.github.evnevan.android.widget.TextViewPlus;

public abstract class ActivityFriendListBinding extends ViewDataBinding {
  /**
   * Holds the layout's model variable. It stays null until setModel is called, and the subclass
   * reads it when evaluating bindings and when writing edits back.
   */
  @Bindable
  protected MyTeamMemberModel mModel;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final EditText inputSearchPhone;

  @NonNull
  public final PageStateLayout pageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextViewPlus tvSearchLabel;

  /**
   * The subclass passes its views in exactly this parameter order. _localFieldCount tells
   * ViewDataBinding how many observable fields it will watch.
   */
  protected ActivityFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout inputLayout, EditText inputSearchPhone, PageStateLayout pageLayout,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextViewPlus tvSearchLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayout = inputLayout;
    this.inputSearchPhone = inputSearchPhone;
    this.pageLayout = pageLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvSearchLabel = tvSearchLabel;
  }

  /**
   * Implementations must store the model in mModel and schedule a rebind; only assigning mModel
   * would leave the views stale.
   */
  public abstract void setModel(@Nullable MyTeamMemberModel model);

  /**
   * Returns null before the first setModel call, or after setModel(null).
   */
  @Nullable
  public MyTeamMemberModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFriendListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Every inflate overload ends here with the fixed layout id, and the result is cast to this
    // type.
    return (ActivityFriendListBinding)ViewDataBinding.<ActivityFriendListBinding>inflateInternal(inflater, R.layout.activity_friend_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendListBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates detached, with no parent and no attachment; the caller places the returned root
    // itself.
    return (ActivityFriendListBinding)ViewDataBinding.<ActivityFriendListBinding>inflateInternal(inflater, R.layout.activity_friend_list, null, false, component);
  }

  public static ActivityFriendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendListBinding bind(@NonNull View view, Object component) {
    // Attaches a binding to a view tree already inflated from activity_friend_list.
    return (ActivityFriendListBinding)bind(component, view, R.layout.activity_friend_list);
  }
}
