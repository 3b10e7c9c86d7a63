/*
 * Gives typed, non-null access to the views of the activity_camera_anchor layout and carries one
 * bindable LiveModel variable. Each view reference is a final public field that the protected
 * constructor sets once, so a subclass must pass in every view. setMLiveModel is left abstract for
 * that subclass to implement. The static inflate overloads build a new view tree from
 * R.layout.activity_camera_anchor through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a tree that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which take the component
 * as an Object.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.live.beauty.BeautyPanel;
import com.cyvilor.cmlive.live.model.LiveModel;
import com.cyvilor.cmlive.live.widget.MarqueeTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

/**
 * The constructor is protected, so code outside this package and its subclasses gets an instance
 * from inflate or bind rather than with new.
 */
public abstract class ActivityCameraAnchorBinding extends ViewDataBinding {

  @NonNull
  public final BeautyPanel beautyPanelView;

  @NonNull
  public final ConstraintLayout clAnchorInfoContainer;

  @NonNull
  public final ConstraintLayout clLiveMessage;

  @NonNull
  public final ConstraintLayout clLivePreview;

  @NonNull
  public final FrameLayout flDrag;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelinePercent72;

  @NonNull
  public final ImageView ivAnchorAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBulletinBoardView;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivFanction;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivMoneyIcon;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llIncomeContainerA;

  @NonNull
  public final MarqueeTextView marqueeTextView;

  @NonNull
  public final RecyclerView recyclerViewFollow;

  @NonNull
  public final RecyclerView recyclerViewLiveChat;

  @NonNull
  public final RelativeLayout rlRootContainer;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvGongGao;

  @NonNull
  public final TextView tvGoodIcon;

  @NonNull
  public final TextView tvHengPing;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvInviteRanking;

  @NonNull
  public final TextView tvJingTou;

  @NonNull
  public final TextView tvJingXiang;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLiveIncomeMoney;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvMeiyan;

  @NonNull
  public final FastAlphaRoundTextView tvMessage;

  @NonNull
  public final TextView tvShoppingList;

  @NonNull
  public final TextView tvStartLiveBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserNum;

  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  @Bindable
  protected LiveModel mMLiveModel;

  /**
   * Only copies references; the views must already have been located in the root tree.
   * _localFieldCount tells the base class how many observable fields it may track, and the
   * concrete binding passes 4. Arguments arrive in field order, so adding a view means changing
   * this signature and the subclass's super call together.
   */
  protected ActivityCameraAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BeautyPanel beautyPanelView, ConstraintLayout clAnchorInfoContainer,
      ConstraintLayout clLiveMessage, ConstraintLayout clLivePreview, FrameLayout flDrag,
      Guideline guidelineCenter, Guideline guidelinePercent72, ImageView ivAnchorAvatar,
      ImageView ivBack, ImageView ivBulletinBoardView, ImageView ivCoupon, ImageView ivFanction,
      ImageView ivFinish, ImageView ivMoneyIcon, ImageView ivShareIcon, LinearLayout llFunction,
      LinearLayout llIncomeContainerA, MarqueeTextView marqueeTextView,
      RecyclerView recyclerViewFollow, RecyclerView recyclerViewLiveChat,
      RelativeLayout rlRootContainer, RecyclerView rvUser, TextView tvGongGao, TextView tvGoodIcon,
      TextView tvHengPing, TextView tvHotCount, TextView tvInviteRanking, TextView tvJingTou,
      TextView tvJingXiang, TextView tvLikeCount, TextView tvLiveIncomeMoney, TextView tvLiveTitle,
      TextView tvMeiyan, FastAlphaRoundTextView tvMessage, TextView tvShoppingList,
      TextView tvStartLiveBtn, TextView tvTitle, TextView tvUserNum,
      TXCloudVideoView txCloudVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyPanelView = beautyPanelView;
    this.clAnchorInfoContainer = clAnchorInfoContainer;
    this.clLiveMessage = clLiveMessage;
    this.clLivePreview = clLivePreview;
    this.flDrag = flDrag;
    this.guidelineCenter = guidelineCenter;
    this.guidelinePercent72 = guidelinePercent72;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivBack = ivBack;
    this.ivBulletinBoardView = ivBulletinBoardView;
    this.ivCoupon = ivCoupon;
    this.ivFanction = ivFanction;
    this.ivFinish = ivFinish;
    this.ivMoneyIcon = ivMoneyIcon;
    this.ivShareIcon = ivShareIcon;
    this.llFunction = llFunction;
    this.llIncomeContainerA = llIncomeContainerA;
    this.marqueeTextView = marqueeTextView;
    this.recyclerViewFollow = recyclerViewFollow;
    this.recyclerViewLiveChat = recyclerViewLiveChat;
    this.rlRootContainer = rlRootContainer;
    this.rvUser = rvUser;
    this.tvGongGao = tvGongGao;
    this.tvGoodIcon = tvGoodIcon;
    this.tvHengPing = tvHengPing;
    this.tvHotCount = tvHotCount;
    this.tvInviteRanking = tvInviteRanking;
    this.tvJingTou = tvJingTou;
    this.tvJingXiang = tvJingXiang;
    this.tvLikeCount = tvLikeCount;
    this.tvLiveIncomeMoney = tvLiveIncomeMoney;
    this.tvLiveTitle = tvLiveTitle;
    this.tvMeiyan = tvMeiyan;
    this.tvMessage = tvMessage;
    this.tvShoppingList = tvShoppingList;
    this.tvStartLiveBtn = tvStartLiveBtn;
    this.tvTitle = tvTitle;
    this.tvUserNum = tvUserNum;
    this.txCloudVideoView = txCloudVideoView;
  }

  /**
   * The concrete binding stores the value, marks the model as dirty and requests a rebind, so the
   * views change on the next binding pass rather than at once.
   */
  public abstract void setMLiveModel(@Nullable LiveModel mLiveModel);

  @Nullable
  public LiveModel getMLiveModel() {
    // Returns whatever was last passed to setMLiveModel, including null; it does not read anything
    // back from the views.
    return mMLiveModel;
  }

  @NonNull
  public static ActivityCameraAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component. When attachToRoot is
    // true the inflated tree is added to root; otherwise root, if given, only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding only fits R.layout.activity_camera_anchor. The
    // type argument lets inflateInternal return the typed binding without a cast.
    return ViewDataBinding.<ActivityCameraAnchorBinding>inflateInternal(inflater, R.layout.activity_camera_anchor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree is returned detached, and the caller
    // must add the root view to a container itself.
    return ViewDataBinding.<ActivityCameraAnchorBinding>inflateInternal(inflater, R.layout.activity_camera_anchor, null, false, component);
  }

  public static ActivityCameraAnchorBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCameraAnchorBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so this cast relies on the view having been
    // inflated from R.layout.activity_camera_anchor.
    return (ActivityCameraAnchorBinding)bind(component, view, R.layout.activity_camera_anchor);
  }
}
