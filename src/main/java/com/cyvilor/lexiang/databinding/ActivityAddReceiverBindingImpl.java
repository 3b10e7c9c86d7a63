/*
 * Binds a receiver-editing screen to a ReceiverMode model in both directions. Model changes arrive
 * either through setModel or through the five observables the model exposes, and each of them sets
 * its own bit in mDirtyFlags. A scheduled executeBindings then snapshots and clears those bits and
 * writes only the affected values into the name, phone and address info views, the two sex radio
 * buttons and the switch. Going the other way, the inverse listeners and the two click callbacks
 * read the views and write back into the same observables, which mark themselves dirty through
 * their registrations and lead to another rebind.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

/**
 * Implements the generated click-listener interface so that one method, _internalCallbackOnClick,
 * handles clicks from both radio buttons, told apart by the source id each wrapper was built with.
 */
public class ActivityAddReceiverBindingImpl extends ActivityAddReceiverBinding implements com.cyvilor.lexiang.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slots in the bindings
        // array, 7 to 15; slots 1 to 6 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.tvDelete, 8);
        sViewsWithIds.put(R.id.consCity, 9);
        sViewsWithIds.put(R.id.tvCityText, 10);
        sViewsWithIds.put(R.id.etReceiverCity, 11);
        sViewsWithIds.put(R.id.uiGuideline3, 12);
        sViewsWithIds.put(R.id.dividingLine3, 13);
        sViewsWithIds.put(R.id.tvDefaultAddress, 14);
        sViewsWithIds.put(R.id.btnSave, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 (id 1) is attached to rbMale and mCallback2 (id 2) to rbFemale; both route back
     * to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root view and fills a 16-slot array, one slot for each index 0 to 15
     * used below, which the private constructor then casts into the typed fields.
     */
    public ActivityAddReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAddReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 4 in onFieldChange; the views follow the base constructor's parameter order, not
        // slot order.
        super(bindingComponent, root, 5
            , (com.cyvilor.lexiang.widget.UIBindInfoView) bindings[5]
            , (com.cyvilor.lexiang.widget.UIBindInfoView) bindings[1]
            , (com.cyvilor.lexiang.widget.UIBindInfoView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (com.cyvilor.lexiang.widget.UITitleBar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.cyvilor.lexiang.widget.UISwitchView) bindings[6]
            );
        // The expression-carrying views were located by their tags during mapBindings; the tags
        // are reset to null once the views are held in fields.
        this.bindReceiverAddress.setTag(null);
        this.bindReceiverName.setTag(null);
        this.bindReceiverPhone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbFemale.setTag(null);
        this.rbMale.setTag(null);
        this.uiSwitch.setTag(null);
        // Stores this binding on the root view so a later binding lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.cyvilor.lexiang.generated.callback.OnClickListener(this, 2);
        // Both wrappers must exist before invalidateAll, because the first executeBindings
        // attaches them to the radio buttons.
        mCallback1 = new com.cyvilor.lexiang.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: it alone triggers the one-time listener setup in
                // executeBindings, and every per-field mask there includes it, so all views are
                // written on this pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from an observable that changed since the last pass,
            // means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 belongs to this layout; any other id is reported as not set, and a
        // value of the wrong type fails at the cast.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.receiver.ReceiverMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.receiver.ReceiverMode Model) {
        // 0x20 marks the model itself as replaced; every per-field mask in executeBindings
        // includes it, so all five observables are re-read and re-registered from the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's model property under the same id 11 before the
        // rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 phone, 1
        // address info, 2 switch, 3 name, 4 sex.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelAddressInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelIsSwitch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelSex((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPhone(androidx.databinding.ObservableField<java.lang.String> ModelPhone, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports; only the phone bit 0x1
        // is set, so the next pass refreshes just the phone view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is now dirty, so it schedules a
            // rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddressInfo(androidx.databinding.ObservableField<java.lang.String> ModelAddressInfo, int fieldId) {
        // Bit 0x2 refreshes only the address info view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSwitch(androidx.databinding.ObservableBoolean ModelIsSwitch, int fieldId) {
        // Bit 0x4 refreshes only the switch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // Bit 0x8 refreshes only the name view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSex(androidx.databinding.ObservableBoolean ModelSex, int fieldId) {
        // Bit 0x10 refreshes both radio buttons, since both derive from sex.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPhoneGet = null;
        java.lang.String modelAddressInfoGet = null;
        com.cyvilor.lexiang.module.receiver.ReceiverMode model = mModel;
        boolean modelSexGet = false;
        boolean modelIsSwitchGet = false;
        androidx.databinding.ObservableBoolean modelSex = null;
        boolean modelSexInverseGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelPhone = null;
        java.lang.String modelNameGet = null;
        androidx.databinding.ObservableBoolean modelIsSwitch = null;
        androidx.databinding.ObservableField<java.lang.String> modelAddressInfo = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;

        // 0x7f covers all seven bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is phone (0x1), model replaced (0x20) or full refresh (0x40). After setModel
            // the flags are 0x20, which matches every mask here; a phone edit alone gives 0x1 and
            // only this block runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.phone
                        modelPhone = model.getPhone();
                    }
                    // Moves the slot-0 listener to the current phone field so later changes reach
                    // onChangeModelPhone; with a null model the observable is null and the old
                    // listener is dropped.
                    updateRegistration(0, modelPhone);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.addressInfo
                        modelAddressInfo = model.getAddressInfo();
                    }
                    updateRegistration(1, modelAddressInfo);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.isSwitch
                        modelIsSwitch = model.isSwitch();
                    }
                    updateRegistration(2, modelIsSwitch);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
                    updateRegistration(3, modelName);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.sex
                        modelSex = model.getSex();
                    }
                    updateRegistration(4, modelSex);
            }

            // Values are read only after all registrations are updated; with a null model or null
            // observable they keep their defaults, null text and false.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (modelPhone != null) {
                        // read model.phone.get()
                        modelPhoneGet = modelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (modelAddressInfo != null) {
                        // read model.addressInfo.get()
                        modelAddressInfoGet = modelAddressInfo.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (modelIsSwitch != null) {
                        // read model.isSwitch.get()
                        modelIsSwitchGet = modelIsSwitch.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }
            // With a null model or sex field, sex reads false, so its inverse is true and the
            // female button ends up checked.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (modelSex != null) {
                        // read model.sex.get()
                        modelSexGet = modelSex.get();
                    }


                    // read !model.sex.get()
                    modelSexInverseGet = !modelSexGet;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Written when 0x2, 0x20 or 0x40 is set; with no model the address content is set to
            // null.
            com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.setContent(this.bindReceiverAddress, modelAddressInfoGet);
        }
        // Listener setup runs only on a full refresh, because every listener reads mModel at call
        // time and needs no re-attaching when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.setContentAttrChangedListener(this.bindReceiverAddress, bindReceiverAddresscontentAttrChanged);
            com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.setContentAttrChangedListener(this.bindReceiverName, bindReceiverNamecontentAttrChanged);
            com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.setContentAttrChangedListener(this.bindReceiverPhone, bindReceiverPhonecontentAttrChanged);
            // rbFemale gets mCallback2, which stores sex false; rbMale gets mCallback1, which
            // stores sex true.
            this.rbFemale.setOnClickListener(mCallback2);
            this.rbMale.setOnClickListener(mCallback1);
            com.cyvilor.lexiang.utilities.ViewBindingKt.setListeners(this.uiSwitch, uiSwitchisSwitchAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.setContent(this.bindReceiverName, modelNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.setContent(this.bindReceiverPhone, modelPhoneGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // One boolean drives both buttons: sex true checks rbMale and unchecks rbFemale, and
            // false does the reverse.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbFemale, modelSexInverseGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbMale, modelSexGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Switch state comes from isSwitch; with no model it is set to false.
            com.cyvilor.lexiang.utilities.ViewBindingKt.setIsSwitch(this.uiSwitch, modelIsSwitchGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each wrapper was built with in the constructor: 1 for rbMale, 2 for
        // rbFemale.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.cyvilor.lexiang.module.receiver.ReceiverMode model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // mModel is read once into a local, so a concurrent setModel cannot change it
                // between the null check and the call; with no model the click is ignored.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // A male click stores true, the value executeBindings maps to rbMale checked.
                    model.setSex(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.cyvilor.lexiang.module.receiver.ReceiverMode model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // A female click stores false, the value that leaves rbFemale checked.
                    model.setSex(false);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener bindReceiverAddresscontentAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the address view reports a content change: the current content is read first
        // and stored in model.addressInfo only when both the model and that field exist; otherwise
        // the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of model.addressInfo.get()
            //         is model.addressInfo.set((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // model.addressInfo
            androidx.databinding.ObservableField<java.lang.String> modelAddressInfo = null;
            // model
            com.cyvilor.lexiang.module.receiver.ReceiverMode model = mModel;
            // model.addressInfo != null
            boolean modelAddressInfoJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.getContent(bindReceiverAddress);



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // The field is fetched fresh instead of reusing the one from the last
                // executeBindings, so the write targets whatever the current model exposes.
                modelAddressInfo = model.getAddressInfo();

                modelAddressInfoJavaLangObjectNull = (modelAddressInfo) != (null);
                if (modelAddressInfoJavaLangObjectNull) {


                    // Through the slot-1 registration this write can set bit 0x2 and schedule a
                    // rebind that writes the content back to the same view.
                    modelAddressInfo.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener bindReceiverNamecontentAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the name view and model.name, whose changes return through slot 3.
        @Override
        public void onChange() {
            // Inverse of model.name.get()
            //         is model.name.set((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // model.name
            androidx.databinding.ObservableField<java.lang.String> modelName = null;
            // model
            com.cyvilor.lexiang.module.receiver.ReceiverMode model = mModel;
            // model.name != null
            boolean modelNameJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.getContent(bindReceiverName);



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelName = model.getName();

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {


                    modelName.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener bindReceiverPhonecontentAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the phone view and model.phone, whose changes return through slot 0.
        @Override
        public void onChange() {
            // Inverse of model.phone.get()
            //         is model.phone.set((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // model
            com.cyvilor.lexiang.module.receiver.ReceiverMode model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.phone != null
            boolean modelPhoneJavaLangObjectNull = false;
            // model.phone
            androidx.databinding.ObservableField<java.lang.String> modelPhone1 = null;
            // callbackArg_0
            java.lang.String callbackArg0 = com.cyvilor.lexiang.widget.UIBindInfoViewAdapter.getContent(bindReceiverPhone);



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelPhone1 = model.getPhone();

                modelPhoneJavaLangObjectNull = (modelPhone1) != (null);
                if (modelPhoneJavaLangObjectNull) {


                    modelPhone1.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener uiSwitchisSwitchAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the switch state through getIsSwitch and stores it in model.isSwitch when the
        // model and field exist; the value is a primitive boolean, so it cannot be null.
        @Override
        public void onChange() {
            // Inverse of model.isSwitch
            //         is model.isSwitch = callbackArg_0
            // localize variables for thread safety
            // model.isSwitch != null
            boolean modelIsSwitchJavaLangObjectNull = false;
            // model
            com.cyvilor.lexiang.module.receiver.ReceiverMode model = mModel;
            // model.isSwitch
            androidx.databinding.ObservableBoolean modelIsSwitch1 = null;
            // callbackArg_0
            boolean callbackArg0 = com.cyvilor.lexiang.utilities.ViewBindingKt.getIsSwitch(uiSwitch);
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSwitch1 = model.isSwitch();

                modelIsSwitchJavaLangObjectNull = (modelIsSwitch1) != (null);
                if (modelIsSwitchJavaLangObjectNull) {




                    // ObservableBoolean notifies only when the value actually changes, so writing
                    // back an equal state does not set bit 0x4 or trigger another pass.
                    modelIsSwitch1.set(callbackArg0);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
