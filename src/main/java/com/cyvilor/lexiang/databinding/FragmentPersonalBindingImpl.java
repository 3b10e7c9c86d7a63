/*
 * Keeps the views of the personal screen in step with a PersonalModel and an isVip flag, using one
 * long of dirty bits. Setters and observable callbacks only set bits and ask for a rebind.
 * executeBindings later takes and clears the bits under the object lock, reads just the model
 * values those bits cover, and pushes them into the views. Four model observables (the income
 * toggle, user info, user info index and switch visibility) are registered under local field ids 0
 * to 3, and their change callbacks map back to bits 0x1 to 0x8. invalidateAll sets 0x40, which is
 * part of every mask, so the first pass writes every bound view.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

/**
 * Bit layout of mDirtyFlags: 0x1 isOpenIncome, 0x2 userInfo, 0x4 userInfoIndex, 0x8
 * isVisibilitySwitch, 0x10 model, 0x20 isVip, 0x40 full invalidation. Bits from 0x80 upward are
 * set only inside executeBindings, on its local copy, to record which branch of a conditional was
 * taken.
 */
public class FragmentPersonalBindingImpl extends FragmentPersonalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 34 of the bindings array. Slots 0 to 11 are absent from
        // this map; they are the twelve views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll, 12);
        sViewsWithIds.put(R.id.conHead, 13);
        sViewsWithIds.put(R.id.bgHeader, 14);
        sViewsWithIds.put(R.id.bgVipCard, 15);
        sViewsWithIds.put(R.id.llIncomeContainerA, 16);
        sViewsWithIds.put(R.id.incomeTitle, 17);
        sViewsWithIds.put(R.id.tvIncomeDescA, 18);
        sViewsWithIds.put(R.id.tvIncomeDescB, 19);
        sViewsWithIds.put(R.id.incomeClick, 20);
        sViewsWithIds.put(R.id.incomeLine, 21);
        sViewsWithIds.put(R.id.personalFuncGrid, 22);
        sViewsWithIds.put(R.id.tvPersonalOrder, 23);
        sViewsWithIds.put(R.id.tvPersonalRank, 24);
        sViewsWithIds.put(R.id.tvPersonalMember, 25);
        sViewsWithIds.put(R.id.tvPersonalInvite, 26);
        sViewsWithIds.put(R.id.tvPersonalSetting, 27);
        sViewsWithIds.put(R.id.tvPersonalService, 28);
        sViewsWithIds.put(R.id.tvPersonalWallet, 29);
        sViewsWithIds.put(R.id.bindInvitation, 30);
        sViewsWithIds.put(R.id.chargeCdkey, 31);
        sViewsWithIds.put(R.id.personalTerm, 32);
        sViewsWithIds.put(R.id.personalAgreement, 33);
        sViewsWithIds.put(R.id.personalPrivacy, 34);
    }

    public FragmentPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 35 views, one per slot 0 to 34, which the private
        // constructor then casts and passes to the base class in its declared order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields, matching ids 0 to 3 used by the registration
        // calls in executeBindings and the switch in onFieldChange. Each cast must match the view
        // class found at that slot; a mismatch fails with ClassCastException when the binding is
        // built.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[30]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[10]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[11]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (io.github.evnevan.pineapple.MiddlewareView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ScrollView) bindings[0]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[33]
            , (androidx.gridlayout.widget.GridLayout) bindings[22]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[34]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the twelve bound views, slots 0 to 11, once they have been located.
        this.incomeA.setTag(null);
        this.incomeB.setTag(null);
        this.ivHead.setTag(null);
        this.ivOpenIncome.setTag(null);
        this.nestLayout.setTag(null);
        this.tvIdentity.setTag(null);
        this.tvIncomeA.setTag(null);
        this.tvIncomeB.setTag(null);
        this.tvName.setTag(null);
        this.tvSwitch.setTag(null);
        this.tvUpgradeVip.setTag(null);
        this.tvUpgradeVipSummary.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then sets 0x40 and
        // queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with 0x40 rather than OR-ing into them, since 0x40 alone lies
        // inside every mask used in executeBindings and so forces every block to run.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value of mDirtyFlags before
        // invalidateAll narrows it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 selects the model and 7 the isVip flag; any other id returns false. For
        // id 7 the Object is unboxed to boolean, so a null value throws NullPointerException and a
        // non-Boolean value throws ClassCastException.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.personal.PersonalModel) variable);
        }
        else if (7 == variableId) {
            setIsVip((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.personal.PersonalModel Model) {
        // The field is stored before the bit is set, so the pass triggered by the rebind reads the
        // new model. Bit 0x10 lies in every model mask (0x51, 0x52, 0x55, 0x58), so each
        // model-driven group of views is recomputed.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsVip(boolean IsVip) {
        // Bit 0x20 reaches only the 0x60 block, so toggling VIP redraws the identity badge and
        // upgrade texts and leaves the model views alone.
        this.mIsVip = IsVip;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; slots outside 0 to 3 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsOpenIncome((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelUserInfo((androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.login.UserInfo>) object, fieldId);
            case 2 :
                return onChangeModelUserInfoIndex((androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.user.UserInfoIndex>) object, fieldId);
            case 3 :
                return onChangeModelIsVisibilitySwitch((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsOpenIncome(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsOpenIncome, int fieldId) {
        // Only a change reported with field id 0 sets the bit and returns true; any other id
        // leaves the flags unchanged. Bit 0x1 reaches the eye icon mask 0x51 and the income mask
        // 0x55.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserInfo(androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.login.UserInfo> ModelUserInfo, int fieldId) {
        // Bit 0x2 reaches the 0x52 block, which refreshes the avatar and nickname.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserInfoIndex(androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.user.UserInfoIndex> ModelUserInfoIndex, int fieldId) {
        // Bit 0x4 is covered by 0x55, so an index change recomputes the four income texts. The
        // index values themselves are read only when isOpenIncome is true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsVisibilitySwitch(androidx.databinding.ObservableBoolean ModelIsVisibilitySwitch, int fieldId) {
        // Bit 0x8 feeds the 0x58 block, which sets tvSwitch visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand for absent data. A null model or null observable leaves strings null and
        // booleans false, which the branches below turn into hidden income and an invisible
        // switch.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsOpenIncome = null;
        boolean modelIsOpenIncomeGetValue = false;
        android.graphics.drawable.Drawable ivOpenIncomeDrawable = null;
        androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.login.UserInfo> modelUserInfo = null;
        com.cyvilor.lexiang.data.entity.login.UserInfo modelUserInfoGet = null;
        java.lang.String modelUserInfoPhoto = null;
        java.lang.String modelUserInfoNickName = null;
        androidx.databinding.ObservableBoolean modelIsVisibilitySwitch = null;
        boolean modelIsVisibilitySwitchGet = false;
        int tvSwitchVisibility = 0;
        int tvIdentityPadding = 0;
        android.graphics.drawable.Drawable tvIdentityBackground = null;
        android.graphics.drawable.Drawable tvIdentityDrawableStart = null;
        int dynamicColor = 0;
        java.lang.String tvUpgradeVipText = null;
        android.graphics.drawable.Drawable tvUpgradeVipSummaryDrawableStart = null;
        java.lang.String tvUpgradeVipSummaryText = null;
        androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.user.UserInfoIndex> modelUserInfoIndex = null;
        com.cyvilor.lexiang.data.entity.user.UserInfoIndex modelUserInfoIndexGet = null;
        java.lang.String modelTodayPromotionAward = null;
        java.lang.String modelTodayJifen2 = null;
        java.lang.String modelJifenTotal = null;
        java.lang.String modelConvertibleJifen = null;
        java.lang.String incomeAText = null;
        java.lang.String incomeBText = null;
        java.lang.String tvIncomeAText = null;
        java.lang.String tvIncomeBText = null;
        com.cyvilor.lexiang.module.personal.PersonalModel model = mModel;
        boolean isVip = mIsVip;

        // 0x5f covers every model-related bit (0x1 to 0x10 plus 0x40); only a pure isVip change
        // skips this block.
        if ((dirtyFlags & 0x5fL) != 0) {


                if ((dirtyFlags & 0x55L) != 0) {
                        if (model != null) {
                            // read model.isOpenIncome
                                modelIsOpenIncome = model.isOpenIncome();
                        }
                    // Called even when the LiveData is null, so slot 0 tracks the current model's
                    // LiveData, or none.
                    updateLiveDataRegistration(0, modelIsOpenIncome);

                        // read safeUnbox(model.isOpenIncome.getValue())
                        modelIsOpenIncomeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsOpenIncome != null ? modelIsOpenIncome.getValue() : null);
                    if((dirtyFlags & 0x51L) != 0) {
                        if(modelIsOpenIncomeGetValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // When the income is shown, bits 0x10000, 0x40000, 0x100000 and 0x40000000 are
                    // set here; together they form the mask 0x40150000 that gates reading the
                    // income figures below. Example: a new model with isOpenIncome true starts at
                    // 0x10, gains 0x400 from the branch above and these four bits, giving
                    // 0x40150410.
                    if((dirtyFlags & 0x55L) != 0) {
                        if(modelIsOpenIncomeGetValue) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x20000000L;
                        }
                    }

                        // The eye icon follows the same boolean: ic_eyeopen_grey when income is
                        // shown, ic_eyeclose_grey otherwise, loaded through AppCompatResources
                        // with the icon view's own context.
                        if((dirtyFlags & 0x51L) != 0) {
                            // read model.isOpenIncome.getValue() ? @drawable/ic_eyeopen_grey : @drawable/ic_eyeclose_grey
                                ivOpenIncomeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivOpenIncome.getContext(), modelIsOpenIncomeGetValue ? R.drawable.ic_eyeopen_grey : R.drawable.ic_eyeclose_grey);
                        }
                }
            // Reads the nickname and photo only when user info, the model or a full invalidation
            // is dirty. A null model, observable or UserInfo leaves both null, and that null is
            // what reaches the avatar and name views.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (model != null) {
                        // read model.userInfo
                            modelUserInfo = model.getUserInfo();
                    }
                updateRegistration(1, modelUserInfo);


                    if (modelUserInfo != null) {
                        // read model.userInfo.get()
                        modelUserInfoGet = modelUserInfo.get();
                    }


                    if (modelUserInfoGet != null) {
                            // read model.userInfo.get().photo
                                modelUserInfoPhoto = modelUserInfoGet.getPhoto();
                        // read model.userInfo.get().nickName
                                modelUserInfoNickName = modelUserInfoGet.getNickName();
                    }
            }
                // 0x58 covers the switch observable, the model and full invalidation.
                if ((dirtyFlags & 0x58L) != 0) {

                        if (model != null) {
                            // read model.isVisibilitySwitch
                                modelIsVisibilitySwitch = model.isVisibilitySwitch();
                        }
                    updateRegistration(3, modelIsVisibilitySwitch);
                        if (modelIsVisibilitySwitch != null) {
                            // read model.isVisibilitySwitch.get()
                                modelIsVisibilitySwitchGet = modelIsVisibilitySwitch.get();
                        }

                    if((dirtyFlags & 0x58L) != 0) {
                        if(modelIsVisibilitySwitchGet) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                        // read model.isVisibilitySwitch.get() ? View.VISIBLE : View.INVISIBLE
                                tvSwitchVisibility = ((modelIsVisibilitySwitchGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
            // 0x60 is isVip or full invalidation. Example: isVip true gives badge padding 6, the
            // vip icon at its start and the personalVipText colour; false gives padding 12, no
            // start icon and white text.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (isVip) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }

                    // read isVip ? @drawable/ui_shape_user_identity_vip : @drawable/ui_shape_user_identity
                            tvIdentityBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvIdentity.getContext(), isVip ? R.drawable.ui_shape_user_identity_vip : R.drawable.ui_shape_user_identity);
                    // read isVip ? @drawable/vip : null
                            tvIdentityDrawableStart = isVip ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvIdentity.getContext(), R.drawable.vip)) : (null);
                    // read isVip ? @color/personalVipText : @color/white
                            dynamicColor = isVip ? getColorFromResource(tvIdentity, R.color.personalVipText) : getColorFromResource(tvIdentity, R.color.white);
                    // read isVip ? "立即查看" : "立即升级"
                            tvUpgradeVipText = isVip ? ("立即查看") : ("立即升级");
                    // read isVip ? @drawable/vip_book : @drawable/vip
                            tvUpgradeVipSummaryDrawableStart = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvUpgradeVipSummary.getContext(), isVip ? R.drawable.vip_book : R.drawable.vip);
                    // read isVip ? 6 : 12
                            tvIdentityPadding = isVip ? 6 : 12;
                    // read isVip ? "VIP升级攻略" : "升级为VIP获取更多权益"
                            tvUpgradeVipSummaryText = isVip ? ("VIP升级攻略") : ("升级为VIP获取更多权益");
            }
            // the income values are only read while the income is shown
            if ((dirtyFlags & 0x40150000L) != 0) {
                    // updateRegistration(2, …) runs only inside this block, so slot 2 is pointed
                    // at the model's userInfoIndex only on passes where the income is shown.
                    if (model != null) {
                        // read model.userInfoIndex
                            modelUserInfoIndex = model.getUserInfoIndex();
                    }
                updateRegistration(2, modelUserInfoIndex);
                    if (modelUserInfoIndex != null) {
                        // read model.userInfoIndex.get()
                            modelUserInfoIndexGet = modelUserInfoIndex.get();
                    }


                    // Each getter runs only if its own branch bit was set above. All four bits are
                    // set together when income is shown, so either all four figures are read or
                    // none is.
                    if ((dirtyFlags & 0x40000000L) != 0) {

                            if (modelUserInfoIndexGet != null) {
                                // read model.userInfoIndex.get().today_promotion_award
                                    modelTodayPromotionAward = modelUserInfoIndexGet.getToday_promotion_award();
                            }
                    }
                    if ((dirtyFlags & 0x100000L) != 0) {

                            if (modelUserInfoIndexGet != null) {
                                // read model.userInfoIndex.get().todayJifen2
                                    modelTodayJifen2 = modelUserInfoIndexGet.getTodayJifen2();
                            }
                    }
                    if ((dirtyFlags & 0x40000L) != 0) {

                            if (modelUserInfoIndexGet != null) {
                                // read model.userInfoIndex.get().jifen_total
                                    modelJifenTotal = modelUserInfoIndexGet.getJifen_total();
                            }
                    }
                    if ((dirtyFlags & 0x10000L) != 0) {

                            if (modelUserInfoIndexGet != null) {
                                // read model.userInfoIndex.get().convertible_jifen
                                    modelConvertibleJifen = modelUserInfoIndexGet.getConvertible_jifen();
                            }
                    }
            }

                // When income is hidden, each text becomes "***" whatever the index holds; when it
                // is shown, a null UserInfoIndex gives null texts. Example: jifen_total "120" with
                // the eye open puts "120" on incomeA, and with it closed "***".
                if((dirtyFlags & 0x55L) != 0) {

                        // read model.isOpenIncome.getValue() ? model.userInfoIndex.get().jifen_total : "***"
                        incomeAText = ((modelIsOpenIncomeGetValue) ? (modelJifenTotal) : ("***"));
                        // read model.isOpenIncome.getValue() ? model.userInfoIndex.get().todayJifen2 : "***"
                        tvIncomeAText = ((modelIsOpenIncomeGetValue) ? (modelTodayJifen2) : ("***"));
                        // read model.isOpenIncome.getValue() ? model.userInfoIndex.get().today_promotion_award : "***"
                        tvIncomeBText = ((modelIsOpenIncomeGetValue) ? (modelTodayPromotionAward) : ("***"));
                        // read model.isOpenIncome.getValue() ? model.userInfoIndex.get().convertible_jifen : "***"
                        incomeBText = ((modelIsOpenIncomeGetValue) ? (modelConvertibleJifen) : ("***"));
                }

    // Write-back happens after all values are computed and uses the same masks as the
    // computations, so each view is touched only when an input it depends on changed.
    if((dirtyFlags & 0x55L) != 0) {

        com.cyvilor.lexiang.utilities.ViewBindingKt.bindSetViewRightText(this.incomeA, incomeAText);
        com.cyvilor.lexiang.utilities.ViewBindingKt.bindSetViewRightText(this.incomeB, incomeBText);
        com.cyvilor.lexiang.utilities.ViewBindingKt.bindPersonalIncome(this.tvIncomeA, tvIncomeAText);
        com.cyvilor.lexiang.utilities.ViewBindingKt.bindPersonalIncome(this.tvIncomeB, tvIncomeBText);

    }
    // A null photo or nickname from the 0x52 block is handed unchanged to the image adapter and to
    // setText.
    if ((dirtyFlags & 0x52L) != 0) {

            com.cyvilor.lexiang.utilities.ViewBindingKt.bindMiddlewareViewCircleImg(this.ivHead, modelUserInfoPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelUserInfoNickName);
    }
        if ((dirtyFlags & 0x51L) != 0) {
            com.cyvilor.lexiang.utilities.ViewBindingKt.bindSrcCompat(this.ivOpenIncome, ivOpenIncomeDrawable);
        }
        // Padding, background, start drawable and text colour of the badge, and both upgrade
        // texts, are written in the same pass, so their styling always matches a single isVip
        // value.
        if ((dirtyFlags & 0x60L) != 0) {
            com.cyvilor.lexiang.utilities.ViewBindingKt.setPaddingHorizontal(this.tvIdentity, tvIdentityPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvIdentity, tvIdentityBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvIdentity, tvIdentityDrawableStart);
            this.tvIdentity.setTextColor(dynamicColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpgradeVip, tvUpgradeVipText);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvUpgradeVipSummary, tvUpgradeVipSummaryDrawableStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpgradeVipSummary, tvUpgradeVipSummaryText);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // View.INVISIBLE keeps the switch's space in the layout when hidden, so neighbouring
            // views do not shift.
            this.tvSwitch.setVisibility(tvSwitchVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
