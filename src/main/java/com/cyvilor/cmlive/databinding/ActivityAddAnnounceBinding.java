/*
 * Binds the activity_add_announce layout to typed references for its views and to one
 * AddAnnounceModel variable. The static inflate and bind factories pass that layout's id to the
 * ViewDataBinding helpers inflateInternal or bind and cast the result to this abstract type. The
 * concrete subclass fills every view field through the protected constructor and implements the
 * model setter. The view fields are final and fixed at construction, so only the model reference
 * changes afterwards.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.live.model.AddAnnounceModel;
import com.cyvilor.cmlive.live.widget.FixSoftInputScrollView;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundLinearLayout;

public abstract class ActivityAddAnnounceBinding extends ViewDataBinding {

    /**
     * Model read by each binding pass; null until setMAddAnnounceModel is called, and replaced
     * only through that setter, which also marks the binding dirty.
     */
    @Bindable
    protected AddAnnounceModel mMAddAnnounceModel;
    /**
     * Each view reference below is final and assigned exactly once by the constructor from the
     * view tree the subclass maps, so code may hold onto them for the life of the binding.
     */
    public final ConstraintLayout clAddCoverContainer;
    public final ConstraintLayout clAnnounceInfoContainer;
    public final EditText etLiveIntroduce;
    public final EditText etLiveTitle;
    public final FixSoftInputScrollView fixScrollView;
    public final FrameLayout flTopContainer;
    public final ImageView ivBackIcon;
    public final ImageView ivCover;
    public final LinearLayout llCreateAnnounce;
    public final LinearLayout llFunctionContainer;
    public final LinearLayout llLiveIntroduceContainer;
    public final LinearLayout llLiveTimeContainer;
    public final LinearLayout llLiveTitleContainer;
    public final LinearLayout llRootContainer;
    public final LinearLayout llSwitch;
    public final LinearLayout llTuijian;
    public final RecyclerView rlGoods;
    public final CheckBox swPush;
    public final CheckBox swTuijianPingTai;
    public final FastAlphaRoundLinearLayout tvAddFrontCoverBtn;
    public final TextView tvCreateAnnounce;
    public final TextView tvGoods;
    public final TextView tvIntroduceSizeCount;
    public final TextView tvLiveFunction;
    public final TextView tvLiveTime;
    public final TextView tvShareLiveBtn;
    public final TextView tvStartLiveBtn;
    public final TextView tvTitle;
    public final View viewLiveIntroduceSplit;
    public final View viewLiveTimeSplit;
    public final View viewLiveTitleSplit;
    public final View viewSpace;
    public final View viewSplitSpace;

    /**
     * _localFieldCount tells ViewDataBinding how many observable sources the subclass may
     * register; the implementation passes 2, one slot for the title LiveData and one for the
     * introduction LiveData. Every view argument is stored as given, so a null here leaves that
     * field null.
     */
    protected ActivityAddAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clAddCoverContainer, ConstraintLayout clAnnounceInfoContainer,
        EditText etLiveIntroduce, EditText etLiveTitle, FixSoftInputScrollView fixScrollView,
        FrameLayout flTopContainer, ImageView ivBackIcon, ImageView ivCover,
        LinearLayout llCreateAnnounce, LinearLayout llFunctionContainer,
        LinearLayout llLiveIntroduceContainer, LinearLayout llLiveTimeContainer,
        LinearLayout llLiveTitleContainer, LinearLayout llRootContainer, LinearLayout llSwitch,
        LinearLayout llTuijian, RecyclerView rlGoods, CheckBox swPush, CheckBox swTuijianPingTai,
        FastAlphaRoundLinearLayout tvAddFrontCoverBtn, TextView tvCreateAnnounce, TextView tvGoods,
        TextView tvIntroduceSizeCount, TextView tvLiveFunction, TextView tvLiveTime,
        TextView tvShareLiveBtn, TextView tvStartLiveBtn, TextView tvTitle, View viewLiveIntroduceSplit,
        View viewLiveTimeSplit, View viewLiveTitleSplit, View viewSpace, View viewSplitSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAddCoverContainer = clAddCoverContainer;
        this.clAnnounceInfoContainer = clAnnounceInfoContainer;
        this.etLiveIntroduce = etLiveIntroduce;
        this.etLiveTitle = etLiveTitle;
        this.fixScrollView = fixScrollView;
        this.flTopContainer = flTopContainer;
        this.ivBackIcon = ivBackIcon;
        this.ivCover = ivCover;
        this.llCreateAnnounce = llCreateAnnounce;
        this.llFunctionContainer = llFunctionContainer;
        this.llLiveIntroduceContainer = llLiveIntroduceContainer;
        this.llLiveTimeContainer = llLiveTimeContainer;
        this.llLiveTitleContainer = llLiveTitleContainer;
        this.llRootContainer = llRootContainer;
        this.llSwitch = llSwitch;
        this.llTuijian = llTuijian;
        this.rlGoods = rlGoods;
        this.swPush = swPush;
        this.swTuijianPingTai = swTuijianPingTai;
        this.tvAddFrontCoverBtn = tvAddFrontCoverBtn;
        this.tvCreateAnnounce = tvCreateAnnounce;
        this.tvGoods = tvGoods;
        this.tvIntroduceSizeCount = tvIntroduceSizeCount;
        this.tvLiveFunction = tvLiveFunction;
        this.tvLiveTime = tvLiveTime;
        this.tvShareLiveBtn = tvShareLiveBtn;
        this.tvStartLiveBtn = tvStartLiveBtn;
        this.tvTitle = tvTitle;
        this.viewLiveIntroduceSplit = viewLiveIntroduceSplit;
        this.viewLiveTimeSplit = viewLiveTimeSplit;
        this.viewLiveTitleSplit = viewLiveTitleSplit;
        this.viewSpace = viewSpace;
        this.viewSplitSpace = viewSplitSpace;
    }

    /**
     * Implementations store the model, flag it dirty and request a rebind, so the EditTexts pick
     * up the new model's LiveData values on the next binding pass.
     */
    public abstract void setMAddAnnounceModel(@Nullable AddAnnounceModel mAddAnnounceModel);

    /**
     * Returns whatever the setter last stored, which may be null.
     */
    public AddAnnounceModel getMAddAnnounceModel() {
        return mMAddAnnounceModel;
    }

    @NonNull
    public static ActivityAddAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAddAnnounceBinding) inflateInternal(inflater, R.layout.activity_add_announce, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddAnnounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAddAnnounceBinding) inflateInternal(inflater, R.layout.activity_add_announce, null, false, component);
    }

    /**
     * Wraps a view tree that was already inflated from activity_add_announce instead of inflating
     * a new one.
     */
    public static ActivityAddAnnounceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddAnnounceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAddAnnounceBinding)bind(component, view, R.layout.activity_add_announce);
    }
}
