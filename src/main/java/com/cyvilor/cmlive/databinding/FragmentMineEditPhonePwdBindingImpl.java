/*
 * Keeps four EditTexts in two-way sync with MineModel's LiveData strings from getEditMobile,
 * getVercode, getPwd and getRePwd. executeBindings pushes each LiveData value into its EditText
 * and registers that LiveData for observation. The four inverse listeners write user typing back
 * into the same LiveData. A long bit set tracks what changed: bits 0 to 3 for the LiveData
 * instances, bit 4 for the model and bit 5 for the one-time text watcher setup. setModel,
 * onFieldChange and invalidateAll set bits, and executeBindings consumes them.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;

public class FragmentMineEditPhonePwdBindingImpl extends FragmentMineEditPhonePwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The 22 slots are 0 for the root, 1 to 4 for the four
        // EditTexts bound by expressions, and 5 to 21 for the views put here by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.llEditPhone, 7);
        sViewsWithIds.put(R.id.clPhone, 8);
        sViewsWithIds.put(R.id.viewPhone, 9);
        sViewsWithIds.put(R.id.clVercode, 10);
        sViewsWithIds.put(R.id.tvSend, 11);
        sViewsWithIds.put(R.id.viewVercode, 12);
        sViewsWithIds.put(R.id.llEditPwd, 13);
        sViewsWithIds.put(R.id.clPwd, 14);
        sViewsWithIds.put(R.id.ivPwdDelete, 15);
        sViewsWithIds.put(R.id.viewPwd, 16);
        sViewsWithIds.put(R.id.clRePwd, 17);
        sViewsWithIds.put(R.id.ivRePwdDelete, 18);
        sViewsWithIds.put(R.id.viewRePwd, 19);
        sViewsWithIds.put(R.id.ivDelete, 20);
        sViewsWithIds.put(R.id.tvBind, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etPhone's text changes and copies that text into getEditMobile(). It does
        // nothing if no model is set or if the getter returns null. When the LiveData is
        // registered and a lifecycle owner is set, the new value comes back through onFieldChange
        // as flag 0 and is written to etPhone on the next rebind.
        @Override
        public void onChange() {
            // Inverse of model.getEditMobile().getValue()
            //         is model.getEditMobile().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getEditMobile();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etVercodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for etVercode and getVercode(), whose changes come back as flag 1.
        @Override
        public void onChange() {
            // Inverse of model.getVercode().getValue()
            //         is model.getVercode().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVercode);
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getVercode();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for etPwd and getPwd(), flag 2.
        @Override
        public void onChange() {
            // Inverse of model.getPwd().getValue()
            //         is model.getPwd().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getPwd();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRePwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for etRePwd and getRePwd(), flag 3.
        @Override
        public void onChange() {
            // Inverse of model.getRePwd().getValue()
            //         is model.getRePwd().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRePwd);
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getRePwd();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentMineEditPhonePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMineEditPhonePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of local fields, one per LiveData the bindings observe,
        // which is why onFieldChange accepts ids 0 to 3. The casts follow the parent's constructor
        // order, not the slot order.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[12]
            );
        this.etPhone.setTag(null);
        this.etVercode.setTag(null);
        this.etPwd.setTag(null);
        this.etRePwd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 5 and schedules the first rebind, which installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full rebind, because every mask in executeBindings
                // includes it; for example, 0x31 = 0x20 | 0x10 | 0x1.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // BR.model is the only variable id accepted. Any other id returns false, and a
        // non-MineModel value for BR.model fails the cast.
        if (BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.mine.MineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.ui.mine.MineModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 4 is part of all four masks, so a new model refreshes every EditText and
            // re-registers each LiveData, which replaces the observers on the old model's
            // LiveData.
            mDirtyFlags |= 0x10L;
        }
        // Property listeners on this binding hear that model changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes for local fields 0 to 3 with BR._all are accepted. For example, id 2 sets
        // 1L << 2 = 0x4, which matches only the getPwd mask 0x34, so only etPwd is refreshed.
        // Returning true asks for a rebind.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.getEditMobile()
        if ((dirtyFlags & 0x31L) != 0) {
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            // A null model or a null getter result passes null to updateLiveDataRegistration,
            // which drops any earlier observer in slot 0, and the EditText then receives null
            // text.
            androidx.lifecycle.LiveData<java.lang.String> ld0 = model != null ? model.getEditMobile() : null;
            updateLiveDataRegistration(0, ld0);
            java.lang.String v0 = ld0 != null ? ld0.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, v0);
        }
        // model.getVercode()
        if ((dirtyFlags & 0x32L) != 0) {
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            // Registration index 1 matches flag 1, so changes to getVercode's LiveData mark only
            // this block.
            androidx.lifecycle.LiveData<java.lang.String> ld1 = model != null ? model.getVercode() : null;
            updateLiveDataRegistration(1, ld1);
            java.lang.String v1 = ld1 != null ? ld1.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVercode, v1);
        }
        // model.getPwd()
        if ((dirtyFlags & 0x34L) != 0) {
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            androidx.lifecycle.LiveData<java.lang.String> ld2 = model != null ? model.getPwd() : null;
            updateLiveDataRegistration(2, ld2);
            java.lang.String v2 = ld2 != null ? ld2.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, v2);
        }
        // model.getRePwd()
        if ((dirtyFlags & 0x38L) != 0) {
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            androidx.lifecycle.LiveData<java.lang.String> ld3 = model != null ? model.getRePwd() : null;
            updateLiveDataRegistration(3, ld3);
            java.lang.String v3 = ld3 != null ? ld3.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRePwd, v3);
        }
        // Bit 5 is set only by invalidateAll and by the all-ones starting value. The watchers that
        // feed the inverse listeners are therefore installed on the first rebind and not again
        // after a setModel call or a LiveData change.
        if ((dirtyFlags & 0x20L) != 0) {
            // The three text callbacks are null and only the InverseBindingListener is attached,
            // so each text change runs the matching onChange above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVercode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVercodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRePwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRePwdandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getEditMobile()
        flag 1 (0x2L): model.getVercode()
        flag 2 (0x4L): model.getPwd()
        flag 3 (0x8L): model.getRePwd()
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
