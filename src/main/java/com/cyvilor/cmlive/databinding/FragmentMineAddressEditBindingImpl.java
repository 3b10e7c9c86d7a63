/*
 * Keeps four EditTexts of an address form in two-way sync with the MineModel's consignee name,
 * phone, address and detail-address LiveData, and drives the bindings of an included top bar.
 * Model or LiveData changes set bits in mDirtyFlags, and executeBindings takes those bits,
 * re-registers the LiveData observers it needs and pushes the values into the EditTexts. User
 * edits flow back through four InverseBindingListener fields, which write the typed text into the
 * matching LiveData. LiveData changes reach the fields only once a lifecycle owner is set, and
 * setLifecycleOwner passes that owner to the top bar as well.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;

public class FragmentMineAddressEditBindingImpl extends FragmentMineAddressEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: 0 is the root, 1 to 4 are the tagged EditTexts, 5 is the included top
        // bar, and 6 to 9 are the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The top bar layout is included under slot 0 and its binding lands in slot 5, which the
        // constructor stores as mboundView0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_topbar"},
            new int[] {5},
            new int[] {R.layout.layout_topbar});
        // Maps view ids to slots so mapBindings can place views that carry no binding expressions,
        // and the constructor reads them back by these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llSelcetAddress, 6);
        sViewsWithIds.put(R.id.ivSelectAddress, 7);
        sViewsWithIds.put(R.id.llDefaultAddressCheckContainer, 8);
        sViewsWithIds.put(R.id.cbCheck, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @NonNull
    private final com.cyvilor.cmlive.databinding.LayoutTopbarBinding mboundView0;
    // listeners: write edited text back into the model
    private androidx.databinding.InverseBindingListener etAddressContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called on each text change of etAddressContent; copies the text into the model's
        // consignee address LiveData and does nothing if either the model or that LiveData is
        // null.
        @Override
        public void onChange() {
            // Inverse of model.consigneeAddress.getValue()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressContent);
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConsigneeAddress = model.getConsigneeAddress();
                if (modelConsigneeAddress != null) {
                    // Setting the value notifies the registered observer, which marks bit 0x4 and
                    // schedules a rebind; TextViewBindingAdapter.setText then finds the text
                    // unchanged and leaves the view alone, so the edit does not loop.
                    modelConsigneeAddress.setValue(textString);
                }
            }
        }
    };
    /**
     * Same write-back for etAddressDetail into the detail-address LiveData, which returns as bit
     * 0x1.
     */
    private androidx.databinding.InverseBindingListener etAddressDetailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.consigneeDetailAddress.getValue()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressDetail);
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConsigneeDetailAddress = model.getConsigneeDetailAddress();
                if (modelConsigneeDetailAddress != null) {
                    modelConsigneeDetailAddress.setValue(textString);
                }
            }
        }
    };
    /**
     * Same write-back for etAddressMoble into the phone LiveData, which returns as bit 0x8.
     */
    private androidx.databinding.InverseBindingListener etAddressMobleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.consigneePhone.getValue()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressMoble);
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConsigneePhone = model.getConsigneePhone();
                if (modelConsigneePhone != null) {
                    modelConsigneePhone.setValue(textString);
                }
            }
        }
    };
    /**
     * Same write-back for etAddressName into the name LiveData, which returns as bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etAddressNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.consigneeName.getValue()
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressName);
            com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConsigneeName = model.getConsigneeName();
                if (modelConsigneeName != null) {
                    modelConsigneeName.setValue(textString);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills the ten-slot array from sIncludes and
     * sViewsWithIds before the private constructor casts each slot.
     */
    public FragmentMineAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMineAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange; the views are passed in the order the base
        // constructor declares them.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the binding tags the layout placed on these views, now that mapping has used
        // them.
        this.etAddressContent.setTag(null);
        this.etAddressDetail.setTag(null);
        this.etAddressMoble.setTag(null);
        this.etAddressName.setTag(null);
        this.mboundView0 = (com.cyvilor.cmlive.databinding.LayoutTopbarBinding) bindings[5];
        // Registers the top bar binding as contained in this one.
        setContainedBinding(this.mboundView0);
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 so that the first executeBindings reads all four fields and attaches the
        // text watchers.
        invalidateAll();
    }

    /**
     * Bit 0x20 is the full-rebind bit: it satisfies every mask in executeBindings and is the only
     * bit that installs the text watchers. Plain assignment is enough because 0x20 covers every
     * other bit; the top bar is invalidated too before a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * True while either this binding or the included top bar has unprocessed dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.model is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.mine.MineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, which every field mask contains, so on the next pass all four LiveData are
     * fetched from the new model and their observers re-registered, while the text watchers stay
     * untouched. With a null model all four registrations are cleared and null text is passed to
     * each EditText.
     */
    public void setModel(@Nullable com.cyvilor.cmlive.ui.mine.MineModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the top bar so that its own LiveData can be observed too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration: 0 detail address, 1 name, 2
     * address, 3 phone. Returning true tells the base class to schedule a rebind; unknown ids
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelConsigneeDetailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelConsigneeName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelConsigneeAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelConsigneePhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all sets bit 0x1; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeModelConsigneeDetailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ModelConsigneeDetailAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for the name LiveData under the same BR._all rule.
     */
    private boolean onChangeModelConsigneeName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelConsigneeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for the address LiveData under the same BR._all rule.
     */
    private boolean onChangeModelConsigneeAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ModelConsigneeAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 for the phone LiveData under the same BR._all rule.
     */
    private boolean onChangeModelConsigneePhone(androidx.lifecycle.MutableLiveData<java.lang.String> ModelConsigneePhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the dirty bits under the lock, so a change arriving mid-pass sets fresh
     * bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelConsigneeAddress = null;
        java.lang.String modelConsigneeDetailAddress = null;
        java.lang.String modelConsigneeName = null;
        com.cyvilor.cmlive.ui.mine.MineModel model = mModel;
        java.lang.String modelConsigneePhone = null;

        // Each mask joins a field's own bit with 0x10 (model) and 0x20 (full). For example, a
        // phone change sets 0x8, so only 0x38 matches, and only the phone LiveData is read and
        // only etAddressMoble is updated.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConsigneeDetailAddressLiveData = null;
                if (model != null) {
                    // read model.consigneeDetailAddress
                    modelConsigneeDetailAddressLiveData = model.getConsigneeDetailAddress();
                }
                // Re-registering with the current LiveData moves the observer when the model has
                // changed and drops it when the LiveData is null.
                updateLiveDataRegistration(0, modelConsigneeDetailAddressLiveData);

                if (modelConsigneeDetailAddressLiveData != null) {
                    modelConsigneeDetailAddress = modelConsigneeDetailAddressLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConsigneeNameLiveData = null;
                if (model != null) {
                    // read model.consigneeName
                    modelConsigneeNameLiveData = model.getConsigneeName();
                }
                updateLiveDataRegistration(1, modelConsigneeNameLiveData);

                if (modelConsigneeNameLiveData != null) {
                    modelConsigneeName = modelConsigneeNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConsigneeAddressLiveData = null;
                if (model != null) {
                    // read model.consigneeAddress
                    modelConsigneeAddressLiveData = model.getConsigneeAddress();
                }
                updateLiveDataRegistration(2, modelConsigneeAddressLiveData);

                if (modelConsigneeAddressLiveData != null) {
                    modelConsigneeAddress = modelConsigneeAddressLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelConsigneePhoneLiveData = null;
                if (model != null) {
                    // read model.consigneePhone
                    modelConsigneePhoneLiveData = model.getConsigneePhone();
                }
                updateLiveDataRegistration(3, modelConsigneePhoneLiveData);

                if (modelConsigneePhoneLiveData != null) {
                    modelConsigneePhone = modelConsigneePhoneLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressContent, modelConsigneeAddress);
        }
        // Watchers are attached only on a full rebind; the listener objects are fixed fields, so
        // one attachment per invalidateAll covers later edits.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressDetail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressDetailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressMoble, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressMobleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressDetail, modelConsigneeDetailAddress);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressMoble, modelConsigneePhone);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressName, modelConsigneeName);
        }
        // Runs the included top bar's pending bindings after this layout's own.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
