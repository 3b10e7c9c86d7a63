/*
 * Concrete binding that keeps three edit fields in two-way sync with the model's MutableLiveData
 * values, and shows the address, amount and preliminary statistics as one-way text. A model
 * replacement, an observable change or invalidateAll sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits, reads and re-registers only the model
 * fields whose bits are set, and writes their text into the views. Typing in the name, phone or
 * local address field runs an InverseBindingListener that pushes the text back into the current
 * model's LiveData. The constructor ends with a full invalidation, so the first pass also installs
 * those listeners.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ActivityVipInterestsProductionOrderBindingImpl extends ActivityVipInterestsProductionOrderBinding {

    /**
     * No included sub-layouts exist, so mapBindings gets a null includes table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 6 are not listed here, and they are
     * exactly the views whose tags the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 7 to 42 here, which together with slots 0 to 6 fills the 43-entry array
        // requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conLayout, 7);
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.conGood, 9);
        sViewsWithIds.put(R.id.ivGoodImg, 10);
        sViewsWithIds.put(R.id.tvGoodName, 11);
        sViewsWithIds.put(R.id.tvGoodExp, 12);
        sViewsWithIds.put(R.id.tvReceiverInfo, 13);
        sViewsWithIds.put(R.id.conReceiverName, 14);
        sViewsWithIds.put(R.id.guideline1, 15);
        sViewsWithIds.put(R.id.tvReceiverName, 16);
        sViewsWithIds.put(R.id.conReceiverPhone, 17);
        sViewsWithIds.put(R.id.guideline2, 18);
        sViewsWithIds.put(R.id.tvReceiverPhone, 19);
        sViewsWithIds.put(R.id.conReceiverAddress, 20);
        sViewsWithIds.put(R.id.guideline3, 21);
        sViewsWithIds.put(R.id.tvReceiverAddress, 22);
        sViewsWithIds.put(R.id.conReceiverLocal, 23);
        sViewsWithIds.put(R.id.guideline4, 24);
        sViewsWithIds.put(R.id.conReceiverCount, 25);
        sViewsWithIds.put(R.id.tvCount, 26);
        sViewsWithIds.put(R.id.tvVipUnit, 27);
        sViewsWithIds.put(R.id.conSpecification, 28);
        sViewsWithIds.put(R.id.guideline5, 29);
        sViewsWithIds.put(R.id.tvSpecificationExp, 30);
        sViewsWithIds.put(R.id.tvSpecification, 31);
        sViewsWithIds.put(R.id.tvPartnerUnit, 32);
        sViewsWithIds.put(R.id.recyclerPackGood, 33);
        sViewsWithIds.put(R.id.conTransport, 34);
        sViewsWithIds.put(R.id.tvTransport, 35);
        sViewsWithIds.put(R.id.tvPreliminaryStatisticsExp, 36);
        sViewsWithIds.put(R.id.line6, 37);
        sViewsWithIds.put(R.id.conApply, 38);
        sViewsWithIds.put(R.id.tvApply, 39);
        sViewsWithIds.put(R.id.line7, 40);
        sViewsWithIds.put(R.id.conPrice, 41);
        sViewsWithIds.put(R.id.tvAmountExp, 42);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1, the receiver name input; it has no public field and is bound two-way to
     * model.receiverName.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAddressLocalandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.receiverLocal
            //         is model.receiverLocal.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressLocal);
            // model
            com.cyvilor.lexiang.module.detail.VipInterestsProductionOrderModel model = mModel;
            // model.receiverLocal
            androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverLocal = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.receiverLocal != null
            boolean modelReceiverLocalJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelReceiverLocal = model.getReceiverLocal();

                modelReceiverLocalJavaLangObjectNull = (modelReceiverLocal) != (null);
                if (modelReceiverLocalJavaLangObjectNull) {




                    modelReceiverLocal.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path as the local address listener, for etPhone and model.receiverPhone (slot
     * 2).
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.receiverPhone
            //         is model.receiverPhone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // model
            com.cyvilor.lexiang.module.detail.VipInterestsProductionOrderModel model = mModel;
            // model.receiverPhone
            androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverPhone = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.receiverPhone != null
            boolean modelReceiverPhoneJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelReceiverPhone = model.getReceiverPhone();

                modelReceiverPhoneJavaLangObjectNull = (modelReceiverPhone) != (null);
                if (modelReceiverPhoneJavaLangObjectNull) {




                    modelReceiverPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for the unnamed slot 1 EditText and model.receiverName; with a null model
     * the typed name is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.receiverName
            //         is model.receiverName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // model
            com.cyvilor.lexiang.module.detail.VipInterestsProductionOrderModel model = mModel;
            // model.receiverName
            androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverName = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.receiverName != null
            boolean modelReceiverNameJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelReceiverName = model.getReceiverName();

                modelReceiverNameJavaLangObjectNull = (modelReceiverName) != (null);
                if (modelReceiverNameJavaLangObjectNull) {




                    modelReceiverName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // one bit per observed model field, 0x40 for the model itself, 0x80 for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills a 43-slot array, placing tagged views and the ids
     * listed in sViewsWithIds at their indices.
     */
    public ActivityVipInterestsProductionOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 6 local observable slots and casts each array entry in the exact order of the base
     * constructor's parameters; reordering an index would hand a view to the wrong field or throw
     * ClassCastException.
     */
    private ActivityVipInterestsProductionOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (io.github.evnevan.pineapple.MiddlewareView) bindings[10]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.cyvilor.lexiang.widget.UITitleBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            );
        // These views were found through their binding tags; the tags are cleared once the slots
        // are resolved.
        this.etAddress.setTag(null);
        this.etAddressLocal.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAmount.setTag(null);
        this.tvPreliminaryStatistics.setTag(null);
        // Stores this binding on the root view, so that a later bind or lookup on the same root
        // can return it.
        setRootTag(root);
        // 0x80 is part of every section mask in executeBindings, so the first pass reads all six
        // model fields and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR: 0x80 already covers every section, so earlier bits add
        // nothing.
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    /**
     * Variable id 11 is the model, the same id passed to notifyPropertyChanged in setModel. Any
     * other id returns false so the caller knows this layout has no such variable; a non-model
     * object with id 11 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.detail.VipInterestsProductionOrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in every section mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so all six fields
     * are re-read from the new model. Their observers also move off the old model's fields.
     */
    public void setModel(@Nullable com.cyvilor.lexiang.module.detail.VipInterestsProductionOrderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
     * executeBindings. Slots 0, 3 and 4 hold ObservableField objects and slots 1, 2 and 5 hold
     * MutableLiveData, which is why the casts differ. Returning true tells the runtime to schedule
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelReceiverAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelReceiverName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelReceiverPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelPreliminaryStatistics((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelReceiverLocal((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that an ObservableField or LiveData reports; other
     * property ids are ignored and cause no rebind. Each sibling handler below sets its own single
     * bit in the same way.
     */
    private boolean onChangeModelReceiverAddress(androidx.databinding.ObservableField<java.lang.String> ModelReceiverAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReceiverName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReceiverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReceiverPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReceiverPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAmount(androidx.databinding.ObservableField<java.lang.String> ModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPreliminaryStatistics(androidx.databinding.ObservableField<java.lang.String> ModelPreliminaryStatistics, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReceiverLocal(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReceiverLocal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives while views are
     * being written sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelReceiverAddressGet = null;
        com.cyvilor.lexiang.module.detail.VipInterestsProductionOrderModel model = mModel;
        java.lang.String tvAmountAndroidStringChinaMoney = null;
        java.lang.String tvAmountAndroidStringChinaMoneyModelAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelAmount = null;
        java.lang.String modelReceiverLocalGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverLocal = null;
        androidx.databinding.ObservableField<java.lang.String> modelReceiverAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverPhone = null;
        java.lang.String tvPreliminaryStatisticsAndroidStringChinaMoney = null;
        androidx.databinding.ObservableField<java.lang.String> modelPreliminaryStatistics = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverName = null;
        java.lang.String tvPreliminaryStatisticsAndroidStringChinaMoneyModelPreliminaryStatisticsGet = null;
        java.lang.String modelReceiverPhoneGetValue = null;
        java.lang.String modelPreliminaryStatisticsGet = null;
        java.lang.String modelReceiverNameGetValue = null;
        java.lang.String modelAmountGet = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Runs for an address change (0x1), a new model (0x40) or a full rebind (0x80). With a
            // null model the registration gets null, which drops any earlier observer, and the
            // view receives null text.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.receiverAddress
                        modelReceiverAddress = model.getReceiverAddress();
                    }
                    // Registering slot 0 on the current ObservableField is what routes its later
                    // set() calls to onFieldChange case 0.
                    updateRegistration(0, modelReceiverAddress);


                    if (modelReceiverAddress != null) {
                        // read model.receiverAddress.get()
                        modelReceiverAddressGet = modelReceiverAddress.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (model != null) {
                        // read model.receiverName
                        modelReceiverName = model.getReceiverName();
                    }
                    // LiveData slots are only observed when a lifecycle owner has been set on the
                    // binding; without one, later setValue calls do not trigger rebinds.
                    updateLiveDataRegistration(1, modelReceiverName);


                    if (modelReceiverName != null) {
                        // read model.receiverName.getValue()
                        modelReceiverNameGetValue = modelReceiverName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (model != null) {
                        // read model.receiverPhone
                        modelReceiverPhone = model.getReceiverPhone();
                    }
                    updateLiveDataRegistration(2, modelReceiverPhone);


                    if (modelReceiverPhone != null) {
                        // read model.receiverPhone.getValue()
                        modelReceiverPhoneGetValue = modelReceiverPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (model != null) {
                        // read model.amount
                        modelAmount = model.getAmount();
                    }
                    updateRegistration(3, modelAmount);


                    if (modelAmount != null) {
                        // read model.amount.get()
                        modelAmountGet = modelAmount.get();
                    }


                    // read @string/china_money
                    tvAmountAndroidStringChinaMoney = tvAmount.getResources().getString(R.string.china_money);
                    // read @string/china_money + model.amount.get()
                    tvAmountAndroidStringChinaMoneyModelAmountGet = tvAmountAndroidStringChinaMoney + modelAmountGet;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (model != null) {
                        // read model.preliminaryStatistics
                        modelPreliminaryStatistics = model.getPreliminaryStatistics();
                    }
                    updateRegistration(4, modelPreliminaryStatistics);


                    if (modelPreliminaryStatistics != null) {
                        // read model.preliminaryStatistics.get()
                        modelPreliminaryStatisticsGet = modelPreliminaryStatistics.get();
                    }


                    // read @string/china_money
                    tvPreliminaryStatisticsAndroidStringChinaMoney = tvPreliminaryStatistics.getResources().getString(R.string.china_money);
                    // read @string/china_money + model.preliminaryStatistics.get()
                    tvPreliminaryStatisticsAndroidStringChinaMoneyModelPreliminaryStatisticsGet = tvPreliminaryStatisticsAndroidStringChinaMoney + modelPreliminaryStatisticsGet;
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (model != null) {
                        // read model.receiverLocal
                        modelReceiverLocal = model.getReceiverLocal();
                    }
                    // Slot 5 must match the id that onFieldChange maps to
                    // onChangeModelReceiverLocal, or changes would set the wrong dirty bit.
                    updateLiveDataRegistration(5, modelReceiverLocal);


                    if (modelReceiverLocal != null) {
                        // read model.receiverLocal.getValue()
                        modelReceiverLocalGetValue = modelReceiverLocal.getValue();
                    }
            }
        }
        // Values are all read first and views written afterwards, each write guarded by the same
        // mask as its read, so unchanged views are not touched.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, modelReceiverAddressGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressLocal, modelReceiverLocalGetValue);
        }
        // Watchers are installed only on a full rebind, not on setModel. The listeners read mModel
        // each time they fire, so they follow a replaced model without being reinstalled.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressLocal, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressLocalandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        // Writing the phone text can fire its watcher, but the value equals the model's current
        // value, so the round trip ends here.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, modelReceiverPhoneGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelReceiverNameGetValue);
        }
        // Amount and preliminary statistics are display-only; no watcher pushes their text back
        // into the model.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, tvAmountAndroidStringChinaMoneyModelAmountGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreliminaryStatistics, tvPreliminaryStatisticsAndroidStringChinaMoneyModelPreliminaryStatisticsGet);
        }
    }
}
