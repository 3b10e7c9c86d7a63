/*
 * Implements the camera-anchor binding by locating the layout's views and watching four LiveData
 * values of the LiveModel. It writes those values as text into four TextViews, and the title also
 * flows back from its view into the model. setMLiveModel, LiveData callbacks routed through
 * onFieldChange, and invalidateAll each set bits in the shared mDirtyFlags mask and request a
 * rebind. executeBindings then takes and clears the mask, re-reads only the LiveData whose bits
 * are set, re-registers observers for them and updates the matching views. Every read and write of
 * mDirtyFlags happens inside synchronized(this), so a bit set while a pass takes its snapshot is
 * either seen by that pass or kept for the next.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;

public class ActivityCameraAnchorBindingImpl extends ActivityCameraAnchorBinding  {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array for views that are found by id. Slots 0 to
     * 4 are absent from this map; mapBindings finds them by the tags the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 5 through 38; together with slots 0 to 4 they make up the 39 entries the
        // public constructor asks mapBindings for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txCloudVideoView, 5);
        sViewsWithIds.put(R.id.clLiveMessage, 6);
        sViewsWithIds.put(R.id.clAnchorInfoContainer, 7);
        sViewsWithIds.put(R.id.ivAnchorAvatar, 8);
        sViewsWithIds.put(R.id.guidelineCenter, 9);
        sViewsWithIds.put(R.id.rvUser, 10);
        sViewsWithIds.put(R.id.tvUserNum, 11);
        sViewsWithIds.put(R.id.tvShoppingList, 12);
        sViewsWithIds.put(R.id.tvInviteRanking, 13);
        sViewsWithIds.put(R.id.llIncomeContainerA, 14);
        sViewsWithIds.put(R.id.ivMoneyIcon, 15);
        sViewsWithIds.put(R.id.marqueeTextView, 16);
        sViewsWithIds.put(R.id.recyclerViewFollow, 17);
        sViewsWithIds.put(R.id.guidelinePercent72, 18);
        sViewsWithIds.put(R.id.recyclerViewLiveChat, 19);
        sViewsWithIds.put(R.id.tvGoodIcon, 20);
        sViewsWithIds.put(R.id.ivCoupon, 21);
        sViewsWithIds.put(R.id.ivFanction, 22);
        sViewsWithIds.put(R.id.ivShareIcon, 23);
        sViewsWithIds.put(R.id.ivFinish, 24);
        sViewsWithIds.put(R.id.clLivePreview, 25);
        sViewsWithIds.put(R.id.ivBack, 26);
        sViewsWithIds.put(R.id.tvTitle, 27);
        sViewsWithIds.put(R.id.tvMessage, 28);
        sViewsWithIds.put(R.id.tvStartLiveBtn, 29);
        sViewsWithIds.put(R.id.llFunction, 30);
        sViewsWithIds.put(R.id.tvHengPing, 31);
        sViewsWithIds.put(R.id.tvMeiyan, 32);
        sViewsWithIds.put(R.id.tvJingTou, 33);
        sViewsWithIds.put(R.id.tvJingXiang, 34);
        sViewsWithIds.put(R.id.tvGongGao, 35);
        sViewsWithIds.put(R.id.flDrag, 36);
        sViewsWithIds.put(R.id.ivBulletinBoardView, 37);
        sViewsWithIds.put(R.id.beautyPanelView, 38);
    }
    // variables
    @Nullable
    private final androidx.databinding.InverseBindingListener tvLiveTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the title text changes in the view and copies the current text into the title
        // LiveData; it does nothing when either the model or that LiveData is null. Setting the
        // value fires the observer in slot 3, which sets flag 0x8, and a later pass calls setText
        // on the same view with the same string. TextViewBindingAdapter.setText skips text that
        // has not changed, so the edit does not loop.
        @Override
        public void onChange() {
            // Inverse of mMLiveModel.mLiveTitleLiveData.getValue():
            // writes the edited title back into mMLiveModel.mLiveTitleLiveData
            java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLiveTitle);
            // mMLiveModel.mLiveTitleLiveData.getValue()
            java.lang.String mMLiveModelMLiveTitleLiveDataGetValue = null;
            // The outer field is read once, so the null check and the write below use the same
            // model even if setMLiveModel runs in between.
            com.cyvilor.cmlive.live.model.LiveModel mMLiveModel = ActivityCameraAnchorBindingImpl.this.mMLiveModel;

            mMLiveModelMLiveTitleLiveDataGetValue = newValue;
            // mMLiveModel.mLiveTitleLiveData  != null
            boolean mMLiveModelMLiveTitleLiveDataJavaLangObjectNull = false;
            // mMLiveModel != null
            boolean mMLiveModelJavaLangObjectNull = false;
            // mMLiveModel.mLiveTitleLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> mMLiveModelMLiveTitleLiveData1 = null;

            mMLiveModelJavaLangObjectNull = (mMLiveModel) != (null);
            if (mMLiveModelJavaLangObjectNull) {

                mMLiveModelMLiveTitleLiveData1 = mMLiveModel.getMLiveTitleLiveData();

                mMLiveModelMLiveTitleLiveDataJavaLangObjectNull = (mMLiveModelMLiveTitleLiveData1) != (null);
                if (mMLiveModelMLiveTitleLiveDataJavaLangObjectNull) {

                    // MutableLiveData.setValue must be called on the main thread; text-change
                    // callbacks from the view arrive there.
                    mMLiveModelMLiveTitleLiveData1.setValue(((java.lang.String) (mMLiveModelMLiveTitleLiveDataGetValue)));
                }
            }
        }
    };
    /**
     * Holds one bit per source, as listed in the flag mapping at the end of the class. Starting at
     * -1 makes hasPendingBindings report true until the constructor's invalidateAll replaces the
     * value with 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * 39 is the size of the bindings array: slot 0 is the root RelativeLayout, slots 1 to 4 are
     * the bound TextViews and slots 5 to 38 come from sViewsWithIds.
     */
    public ActivityCameraAnchorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityCameraAnchorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observer slot per LiveData, matching ids 0 to 3 in onFieldChange and
        // in the updateLiveDataRegistration calls. The casts must match the slot numbers:
        // tvLiveTitle is bindings[1], tvHotCount bindings[2], tvLikeCount bindings[3] and
        // tvLiveIncomeMoney bindings[4].
        super(bindingComponent, root, 4
            , (com.cyvilor.cmlive.live.beauty.BeautyPanel) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[14]
            , (com.cyvilor.cmlive.live.widget.MarqueeTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[5]
            );
        // Resets to null the tags that were used to find these five views during mapping.
        this.rlRootContainer.setTag(null);
        this.tvHotCount.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvLiveIncomeMoney.setTag(null);
        this.tvLiveTitle.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first binding pass, which fills all four texts and installs the title
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because 0x20 alone is enough: every mask tested in
                // executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20) contains this bit, so every
                // branch runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, for example a 0x4 left by a hot-count change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so a caller setting variables by id can tell
        // that this layout has no such variable.
        if (BR.mLiveModel == variableId) {
            setMLiveModel((com.cyvilor.cmlive.live.model.LiveModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMLiveModel(@Nullable com.cyvilor.cmlive.live.model.LiveModel MLiveModel) {
        // The field is written before the flag, so the pass that follows reads the new model. Flag
        // 0x10 is part of the four text masks but not of the lone 0x20 test, so a new model
        // refreshes all texts and observers without reinstalling the title watcher.
        this.mMLiveModel = MLiveModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Listeners on this binding hear of the new model before the views are updated, because
        // the rebind only runs later.
        notifyPropertyChanged(BR.mLiveModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and a true result marks a
        // change that needs a rebind. Unknown slots return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMLiveModelMLiveIncomeLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMLiveModelMLikeCountLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMLiveModelMHotCountLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeMLiveModelMLiveTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMLiveModelMLiveIncomeLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> MLiveModelMLiveIncomeLiveData, int fieldId) {
        // LiveData observers report with BR._all; any other field id sets no bit and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMLiveModelMLikeCountLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> MLiveModelMLikeCountLiveData, int fieldId) {
        // Sets 0x2, which only the like-count mask 0x32 tests, so a like change recomputes
        // tvLikeCount alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMLiveModelMHotCountLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> MLiveModelMHotCountLiveData, int fieldId) {
        // Sets 0x4, tested only by the hot-count mask 0x34.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMLiveModelMLiveTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> MLiveModelMLiveTitleLiveData, int fieldId) {
        // Sets 0x8, tested only by the title mask 0x38, which is also what an edit written back by
        // the inverse listener triggers.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock, so a change arriving during
        // this pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> mMLiveModelMLiveIncomeLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> mMLiveModelMLiveTitleLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> mMLiveModelMLikeCountLiveData = null;
        java.lang.Integer mLikeCountTextHolder1Value = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> mMLiveModelMHotCountLiveData = null;
        java.lang.String mLiveTitle = null;
        // Read once, so every branch below works with the same model even if setMLiveModel is
        // called during the pass.
        com.cyvilor.cmlive.live.model.LiveModel mMLiveModel = this.mMLiveModel;
        java.lang.String mLiveIncomeText = null;
        java.lang.Integer mHotCountTextHolder2Value = null;
        java.lang.String mHotCountText = null;
        java.lang.String mLiveIncomeTextHolder4Value = null;
        java.lang.String mLikeCountText = null;

        // Each mask combines one LiveData bit with 0x10 (model replaced) and 0x20 (invalidate
        // all). For example, an income update alone gives dirtyFlags 0x1. Then 0x1 & 0x31 is
        // non-zero while 0x1 & 0x32, 0x34 and 0x38 are zero, so only tvLiveIncomeMoney is
        // recomputed.
        if ((dirtyFlags & 0x31L) != 0) {

                if (mMLiveModel != null) {
                    // read mMLiveModel.mLiveIncomeLiveData
                    mMLiveModelMLiveIncomeLiveData = mMLiveModel.getMLiveIncomeLiveData();
                }
                // Registration runs even when the LiveData is null, which drops the observer on a
                // previous model's LiveData in slot 0; otherwise that old source could keep
                // marking this binding dirty.
                updateLiveDataRegistration(0, mMLiveModelMLiveIncomeLiveData);

                // When the model, its LiveData or the value is null, the format argument stays
                // null and the string resource is still formatted with it.
                if (mMLiveModelMLiveIncomeLiveData != null) {
                    // read mMLiveModel.mLiveIncomeLiveData.getValue()
                    mLiveIncomeTextHolder4Value = mMLiveModelMLiveIncomeLiveData.getValue();
                }

                // read @string/text_live_income
                mLiveIncomeText = tvLiveIncomeMoney.getResources().getString(R.string.text_live_income, mLiveIncomeTextHolder4Value);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (mMLiveModel != null) {
                    // read mMLiveModel.mLikeCountLiveData
                    mMLiveModelMLikeCountLiveData = mMLiveModel.getMLikeCountLiveData();
                }
                updateLiveDataRegistration(1, mMLiveModelMLikeCountLiveData);

                // The Integer is passed as a format argument as it is and may be null before the
                // LiveData is first set.
                if (mMLiveModelMLikeCountLiveData != null) {
                    // read mMLiveModel.mLikeCountLiveData.getValue()
                    mLikeCountTextHolder1Value = mMLiveModelMLikeCountLiveData.getValue();
                }

                // read @string/text_like_count
                mLikeCountText = tvLikeCount.getResources().getString(com.cyvilor.cmlive.R.string.text_like_count, mLikeCountTextHolder1Value);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (mMLiveModel != null) {
                    // read mMLiveModel.mHotCountLiveData
                    mMLiveModelMHotCountLiveData = mMLiveModel.getMHotCountLiveData();
                }
                updateLiveDataRegistration(2, mMLiveModelMHotCountLiveData);

                // As with the other counts, a missing model or LiveData leaves the value null
                // rather than skipping the formatting.
                if (mMLiveModelMHotCountLiveData != null) {
                    // read mMLiveModel.mHotCountLiveData.getValue()
                    mHotCountTextHolder2Value = mMLiveModelMHotCountLiveData.getValue();
                }

                // read @string/text_follow_count
                mHotCountText = tvHotCount.getResources().getString(com.cyvilor.cmlive.R.string.text_follow_count, mHotCountTextHolder2Value);
        }
        // The title has no string resource; the raw value goes into the view, so it matches what
        // the inverse listener writes back.
        if ((dirtyFlags & 0x38L) != 0) {

                if (mMLiveModel != null) {
                    // read mMLiveModel.mLiveTitleLiveData
                    mMLiveModelMLiveTitleLiveData = mMLiveModel.getMLiveTitleLiveData();
                }
                updateLiveDataRegistration(3, mMLiveModelMLiveTitleLiveData);

                if (mMLiveModelMLiveTitleLiveData != null) {
                    // read mMLiveModel.mLiveTitleLiveData.getValue()
                    mLiveTitle = mMLiveModelMLiveTitleLiveData.getValue();
                }
        }

        // Views are written only after every value has been read. A branch whose bits are clear
        // leaves its view untouched, so the view keeps the text from an earlier pass.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveTitle, mLiveTitle);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotCount, mHotCountText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, mLikeCountText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveIncomeMoney, mLiveIncomeText);
        }
        // The watcher is installed only when 0x20 is set, which is after the constructor and any
        // later invalidateAll. The listener is a fixed field, so it does not depend on which model
        // is set.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the inverse-binding listener is supplied; the three ordinary text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLiveTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLiveTitleandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mMLiveModel.mLiveIncomeLiveData
        flag 1 (0x2L): mMLiveModel.mLikeCountLiveData
        flag 2 (0x4L): mMLiveModel.mHotCountLiveData
        flag 3 (0x8L): mMLiveModel.mLiveTitleLiveData
        flag 4 (0x10L): mMLiveModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
