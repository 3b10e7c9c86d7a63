/*
 * Keeps two text fields of the add-announce screen in two-way sync with two
 * MutableLiveData<String> values held by an AddAnnounceModel, and maps the layout's 33 views into
 * the fields of the abstract binding. All change tracking lives in the mDirtyFlags bitmask:
 * LiveData change callbacks, the model setter and invalidateAll set bits and request a rebind.
 * executeBindings takes and clears those bits under the lock, re-reads the model's LiveData,
 * re-registers observers and writes the values into the EditTexts. Text watchers installed on the
 * first pass send user edits back into the LiveData through two InverseBindingListeners, so each
 * direction feeds the other.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.live.model.AddAnnounceModel;

public class ActivityAddAnnounceBindingImpl extends ActivityAddAnnounceBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array mapBindings fills; slots 0, 1 and 2 are not listed
     * because those views (root, title, introduction) are the ones the constructor clears tags on.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTopContainer, 3);
        sViewsWithIds.put(R.id.ivBackIcon, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvLiveFunction, 6);
        sViewsWithIds.put(R.id.fixScrollView, 7);
        sViewsWithIds.put(R.id.clAnnounceInfoContainer, 8);
        sViewsWithIds.put(R.id.clAddCoverContainer, 9);
        sViewsWithIds.put(R.id.tvAddFrontCoverBtn, 10);
        sViewsWithIds.put(R.id.ivCover, 11);
        sViewsWithIds.put(R.id.viewSplitSpace, 12);
        sViewsWithIds.put(R.id.llLiveTimeContainer, 13);
        sViewsWithIds.put(R.id.tvLiveTime, 14);
        sViewsWithIds.put(R.id.viewLiveTimeSplit, 15);
        sViewsWithIds.put(R.id.llLiveTitleContainer, 16);
        sViewsWithIds.put(R.id.viewLiveTitleSplit, 17);
        sViewsWithIds.put(R.id.llLiveIntroduceContainer, 18);
        sViewsWithIds.put(R.id.tvIntroduceSizeCount, 19);
        sViewsWithIds.put(R.id.viewLiveIntroduceSplit, 20);
        sViewsWithIds.put(R.id.llTuijian, 21);
        sViewsWithIds.put(R.id.swTuijianPingTai, 22);
        sViewsWithIds.put(R.id.llSwitch, 23);
        sViewsWithIds.put(R.id.swPush, 24);
        sViewsWithIds.put(R.id.tvGoods, 25);
        sViewsWithIds.put(R.id.rlGoods, 26);
        sViewsWithIds.put(R.id.viewSpace, 27);
        sViewsWithIds.put(R.id.llCreateAnnounce, 28);
        sViewsWithIds.put(R.id.tvCreateAnnounce, 29);
        sViewsWithIds.put(R.id.llFunctionContainer, 30);
        sViewsWithIds.put(R.id.tvShareLiveBtn, 31);
        sViewsWithIds.put(R.id.tvStartLiveBtn, 32);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etLiveIntroduceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mMAddAnnounceModel.getMLiveIntroduceLiveData().getValue()
            String etLiveIntroduceendroidTextGetValue = TextViewBindingAdapter.getTextString(etLiveIntroduce);
            // mMAddAnnounceModel.getMLiveIntroduceLiveData() != null
            boolean etLiveIntroduceJavaLangObjectNull = false;
            // mMAddAnnounceModel != null
            boolean mMAddAnnounceModelJavaLangObjectNull = false;
            // mMAddAnnounceModel
            AddAnnounceModel mMAddAnnounceModel = ActivityAddAnnounceBindingImpl.this.mMAddAnnounceModel;
            // mMAddAnnounceModel.getMLiveIntroduceLiveData()
            MutableLiveData<String> mAddAnnounceModelLiveIntroduce = null;

            mMAddAnnounceModelJavaLangObjectNull = (mMAddAnnounceModel) != (null);
            if (mMAddAnnounceModelJavaLangObjectNull) {


                mAddAnnounceModelLiveIntroduce = mMAddAnnounceModel.getMLiveIntroduceLiveData();

                etLiveIntroduceJavaLangObjectNull = (mAddAnnounceModelLiveIntroduce) != (null);
                if (etLiveIntroduceJavaLangObjectNull) {




                    mAddAnnounceModelLiveIntroduce.setValue((String) (etLiveIntroduceendroidTextGetValue));
                }
            }
        }
    };
    /**
     * Same as the introduction listener but for the title EditText and the model's title LiveData;
     * edits are dropped while either is null.
     */
    private InverseBindingListener etLiveTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mMAddAnnounceModel.getMLiveTitleLiveData().getValue()
            String etLiveTitleendroidTextGetValue = TextViewBindingAdapter.getTextString(etLiveTitle);
            // mMAddAnnounceModel.getMLiveTitleLiveData() != null
            boolean etLiveTitleJavaLangObjectNull = false;
            // mMAddAnnounceModel != null
            boolean mMAddAnnounceModelJavaLangObjectNull = false;
            // mMAddAnnounceModel
            AddAnnounceModel mMAddAnnounceModel = ActivityAddAnnounceBindingImpl.this.mMAddAnnounceModel;
            // mMAddAnnounceModel.getMLiveTitleLiveData()
            MutableLiveData<String> mAddAnnounceModelLiveTitle = null;

            mMAddAnnounceModelJavaLangObjectNull = (mMAddAnnounceModel) != (null);
            if (mMAddAnnounceModelJavaLangObjectNull) {


                mAddAnnounceModelLiveTitle = mMAddAnnounceModel.getMLiveTitleLiveData();

                etLiveTitleJavaLangObjectNull = (mAddAnnounceModelLiveTitle) != (null);
                if (etLiveTitleJavaLangObjectNull) {




                    mAddAnnounceModelLiveTitle.setValue((String) (etLiveTitleendroidTextGetValue));
                }
            }
        }
    };

    /**
     * mapBindings walks the root's view tree into a 33-slot array, placing id-mapped views by
     * sViewsWithIds and the remaining bound views in slots 0 to 2.
     */
    public ActivityAddAnnounceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityAddAnnounceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local field slots, which match ids 0 (title) and 1 (introduction) used by
        // updateLiveDataRegistration and onFieldChange. Slot 0 is the root LinearLayout, slot 1
        // the title EditText and slot 2 the introduction EditText; the other indices follow
        // sViewsWithIds.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.cyvilor.cmlive.live.widget.FixSoftInputScrollView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[22]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[12]
            );
        // Clears the tags that identified these three views to the mapping step so the tags are
        // free for other use.
        this.etLiveIntroduce.setTag(null);
        this.etLiveTitle.setTag(null);
        this.llRootContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which installs the text watchers and loads both text values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough because the 0xd, 0xe and 0x8 checks
                // in executeBindings all include bit 3, so every step reruns.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change has not yet been applied to the views.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.mAddAnnounceModel is accepted, and false tells the caller the id belongs to no
        // variable here. A value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.mAddAnnounceModel == variableId) {
            setMAddAnnounceModel((AddAnnounceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 sits inside both the 0xd and 0xe masks, so a new model makes the next pass fetch
     * both of its LiveData objects again and move the observers from the old model's LiveData to
     * the new one's.
     */
    public void setMAddAnnounceModel(@Nullable AddAnnounceModel MAddAnnounceModel) {
        this.mMAddAnnounceModel = MAddAnnounceModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mAddAnnounceModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMAddAnnounceModelMLiveTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMAddAnnounceModelMLiveIntroduceLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMAddAnnounceModelMLiveTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> MAddAnnounceModelMLiveTitleLiveData, int fieldId) {
        // A LiveData change arrives as BR._all, so only that id marks bit 0x1; any other field id
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMAddAnnounceModelMLiveIntroduceLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> MAddAnnounceModelMLiveIntroduceLiveData, int fieldId) {
        // Same rule for the introduction LiveData, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets fresh bits and is applied on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mAddAnnounceModelMLiveIntroduceLiveDataGetValue = null;
        java.lang.String mAddAnnounceModelMLiveTitleLiveDataGetValue = null;
        com.cyvilor.cmlive.live.model.AddAnnounceModel mAddAnnounceModel = mMAddAnnounceModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> mAddAnnounceModelLiveIntroduce = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> mAddAnnounceModelLiveTitle = null;

        // 0xf covers all four flags.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is title change, model change or invalidateAll (bits 0, 2, 3). For example,
            // flags 0x1 give 0x1 & 0xd = 0x1, so the title is refreshed, while 0x1 & 0xe = 0 skips
            // the introduction.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (mAddAnnounceModel != null) {
                        // read mAddAnnounceModel.getMLiveTitleLiveData()
                        mAddAnnounceModelLiveTitle = mAddAnnounceModel.getMLiveTitleLiveData();
                    }
                    // Registers slot 0 on the current title LiveData and drops the observer on the
                    // one previously held; with a null model this passes null, leaving the slot
                    // unobserved.
                    updateLiveDataRegistration(0, mAddAnnounceModelLiveTitle);


                // With no LiveData the value stays null and the EditText is given null text below.
                if (mAddAnnounceModelLiveTitle != null) {
                    // read mAddAnnounceModel.getMLiveTitleLiveData().getValue()
                    mAddAnnounceModelMLiveTitleLiveDataGetValue = mAddAnnounceModelLiveTitle.getValue();
                }
            }
            // 0xe is introduction change, model change or invalidateAll (bits 1, 2, 3).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (mAddAnnounceModel != null) {
                        // read mAddAnnounceModel.getMLiveIntroduceLiveData()
                        mAddAnnounceModelLiveIntroduce = mAddAnnounceModel.getMLiveIntroduceLiveData();
                    }
                    // Moves the slot 1 observer to the current introduction LiveData, or clears it
                    // when the model is null.
                    updateLiveDataRegistration(1, mAddAnnounceModelLiveIntroduce);


                if (mAddAnnounceModelLiveIntroduce != null) {
                    // read mAddAnnounceModel.getMLiveIntroduceLiveData().getValue()
                    mAddAnnounceModelMLiveIntroduceLiveDataGetValue = mAddAnnounceModelLiveIntroduce.getValue();
                }
            }
        }
        // Same mask as the read above, so the text is written only when its source may have
        // changed.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLiveIntroduce, mAddAnnounceModelMLiveIntroduceLiveDataGetValue);
        }
        // The watchers are installed only under invalidateAll. A model swap does not need new ones
        // because both listeners read the model field when they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLiveIntroduce, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLiveIntroduceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLiveTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLiveTitleandroidTextAttrChanged);
        }
        // Same mask as the title read above, so the title text is written only when its source may
        // have changed.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLiveTitle, mAddAnnounceModelMLiveTitleLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mMAddAnnounceModel.getMLiveTitleLiveData()
        flag 1 (0x2L): mMAddAnnounceModel.getMLiveIntroduceLiveData()
        flag 2 (0x4L): mMAddAnnounceModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
