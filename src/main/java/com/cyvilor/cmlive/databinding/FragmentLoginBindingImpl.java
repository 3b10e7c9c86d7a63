/*
 * Keeps the phone, password and verification-code EditText views in two-way sync with three
 * MutableLiveData<String> fields of a LoginModel. From model to view: setModel, or a change in an
 * observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits, re-reads only the fields whose masks match, re-registers their observers
 * and writes the text. From view to model: three InverseBindingListener fields, attached as text
 * watchers on the first full pass, push typed text back with setValue. mDirtyFlags is guarded by
 * synchronized(this), and mModel is copied into a local before use.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each unbound view id to its slot in the array that mapBindings fills. Slot 0 is the
        // root and slots 1 to 3 are the three EditText views, so these entries run from 4 to 19,
        // which is why the constructor asks for 20 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRegister, 4);
        sViewsWithIds.put(R.id.ivIcon, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.viewPhone, 7);
        sViewsWithIds.put(R.id.clPwd, 8);
        sViewsWithIds.put(R.id.viewPwd, 9);
        sViewsWithIds.put(R.id.ivDelete, 10);
        sViewsWithIds.put(R.id.ivHide, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.tvForgetPwd, 13);
        sViewsWithIds.put(R.id.clVerificationCode, 14);
        sViewsWithIds.put(R.id.tvVerificationCode, 15);
        sViewsWithIds.put(R.id.viewVerificationCode, 16);
        sViewsWithIds.put(R.id.tvLoginMode, 17);
        sViewsWithIds.put(R.id.tvLogin, 18);
        sViewsWithIds.put(R.id.cbCheck, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getMobile().getValue()
            //         is model.getMobile().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getMobile()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelMobile = null;
            // model
            com.cyvilor.cmlive.ui.login.LoginModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMobile = model.getMobile();

                // model.getMobile() != null
                boolean modelMobileJavaLangObjectNull = false;


                modelMobileJavaLangObjectNull = (modelMobile) != (null);
                if (modelMobileJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, and text-change
                    // callbacks run there.
                    modelMobile.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the phone listener: copies etPwd text into model.getPassword() and skips the
     * write when the model or that LiveData is null.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getPassword().getValue()
            //         is model.getPassword().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
            // model
            com.cyvilor.cmlive.ui.login.LoginModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPassword = model.getPassword();

                // model.getPassword() != null
                boolean modelPasswordJavaLangObjectNull = false;


                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    modelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etVerificationCode and model.getVerificationCode().
     */
    private InverseBindingListener etVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getVerificationCode().getValue()
            //         is model.getVerificationCode().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerificationCode);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getVerificationCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = null;
            // model
            com.cyvilor.cmlive.ui.login.LoginModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelVerificationCode = model.getVerificationCode();

                // model.getVerificationCode() != null
                boolean modelVerificationCodeJavaLangObjectNull = false;


                modelVerificationCodeJavaLangObjectNull = (modelVerificationCode) != (null);
                if (modelVerificationCodeJavaLangObjectNull) {




                    modelVerificationCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit set of pending work, following the mapping at the end: 0x1 mobile, 0x2 verification
     * code, 0x4 password, 0x8 model, 0x10 full refresh. It starts as -1L, with every bit set, so
     * hasPendingBindings reports true until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views and fills a 20-slot array, indices 0 to 19, and the
        // private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 mobile, 1 verification code, 2 password.
        // These are the same ids used by updateLiveDataRegistration and onFieldChange. The view
        // arguments follow the parent constructor's parameter order, so each cast index must stay
        // paired with the right field.
        super(bindingComponent, root, 3
            , (CheckBox) bindings[19]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[14]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            , (TextView) bindings[13]
            , (FastAlphaRoundTextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (View) bindings[12]
            , (View) bindings[7]
            , (View) bindings[9]
            , (View) bindings[16]
            );
        this.etPhone.setTag(null);
        this.etPwd.setTag(null);
        this.etVerificationCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass can attach the watchers
        // and write text without meeting an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so any pending bits are replaced by 0x10.
                // Every mask in executeBindings (0x19, 0x1a, 0x1c, 0x10) contains 0x10, so the
                // next pass re-reads all three fields and reattaches the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id leaves the binding unchanged and returns false.
        if (BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.login.LoginModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.ui.login.LoginModel Model) {
        // The field is written before bit 0x8 is set, so the scheduled pass reads the new model.
        // 0x8 is in all three read masks, so one setModel refreshes every field: for example, 0x8
        // & 0x19 = 0x8, which is non-zero.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 mobile, 1 verification
        // code, 2 password. Renumbering a slot needs the same change in executeBindings. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelVerificationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        // Only a change reported with BR._all sets bit 0x1 and returns true; any other fieldId
        // leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x2 for the verification code.
     */
    private boolean onChangeModelVerificationCode(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x4 for the password.
     */
    private boolean onChangeModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change that arrives
            // during this pass sets fresh bits and leads to another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.getVerificationCode()
        androidx.lifecycle.MutableLiveData<java.lang.String> modelVerificationCode = null;
        // model.getVerificationCode().getValue()
        java.lang.String modelVerificationCodeGetValue = null;
        // model.getPassword()
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
        // model
        com.cyvilor.cmlive.ui.login.LoginModel model = mModel;
        // model.getPassword().getValue()
        java.lang.String modelPasswordGetValue = null;
        // model.getMobile()
        androidx.lifecycle.MutableLiveData<java.lang.String> modelMobile = null;
        // model.getMobile().getValue()
        java.lang.String modelMobileGetValue = null;

        // 0x1f is all five bits; when none is set, no getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is mobile (0x1), model (0x8) and full refresh (0x10). If only the password
            // changed, 0x4 & 0x19 = 0, so the mobile LiveData is neither re-read nor
            // re-registered, and etPhone keeps its text.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.getMobile()
                        modelMobile = model.getMobile();
                    }
                    // Called even when the model is null, so slot 0 moves off the previous model's
                    // LiveData instead of staying on it.
                    updateLiveDataRegistration(0, modelMobile);


                    if (modelMobile != null) {
                        // read model.getMobile().getValue()
                        modelMobileGetValue = modelMobile.getValue();
                    }
            }
            // 0x1a is verification code (0x2), model (0x8) and full refresh (0x10); observed
            // through slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.getVerificationCode()
                        modelVerificationCode = model.getVerificationCode();
                    }
                    updateLiveDataRegistration(1, modelVerificationCode);


                    if (modelVerificationCode != null) {
                        // read model.getVerificationCode().getValue()
                        modelVerificationCodeGetValue = modelVerificationCode.getValue();
                    }
            }
            // 0x1c is password (0x4), model (0x8) and full refresh (0x10); observed through slot
            // 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.getPassword()
                        modelPassword = model.getPassword();
                    }
                    updateLiveDataRegistration(2, modelPassword);


                    if (modelPassword != null) {
                        // read model.getPassword().getValue()
                        modelPasswordGetValue = modelPassword.getValue();
                    }
            }
        }
        // Uses the same mask as the read block, so text is written only when the value was just
        // read. With no model or no LiveData, the value stays null and null is passed to setText.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, modelMobileGetValue);
        }
        // Watchers are attached only on a full refresh, not on each setModel. Each listener reads
        // mModel when it fires, so it follows a later model without being reattached.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, modelPasswordGetValue);
        }
        // Mask 0x1a matches the verification-code read block.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, modelVerificationCodeGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.mobile
        flag 1 (0x2L): model.verificationCode
        flag 2 (0x4L): model.password
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
