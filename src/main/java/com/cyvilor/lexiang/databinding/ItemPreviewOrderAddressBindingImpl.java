/*
 * Keeps the receiver name, receiver mobile and address text views in step with three
 * ObservableField<String> values on a PreviewModel. Each field has its own local observable slot
 * and dirty bit, so a change in one refreshes only its own view. setModel and invalidateAll set
 * bits that every view's mask includes. executeBindings takes and clears the flags, re-reads and
 * re-registers only the fields whose masks match, then writes text to the matching views.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ItemPreviewOrderAddressBindingImpl extends ItemPreviewOrderAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line1, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPreviewOrderAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 slots, used as 1 for the name, 2 for the phone, 3 for the address
        // and 4 for line1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPreviewOrderAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots: 0 for receiverMobile, 1 for receiverName and 2 for addressInfo,
        // matching the ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it lies in all three view masks (0x19, 0x1a,
                // 0x1c), so every view is rewritten on the next pass.
                mDirtyFlags = 0x10L;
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
        // Id 11 is the model; any other id is rejected with false.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.detail.PreviewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.detail.PreviewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is part of every view mask, so a new model refreshes all three views; listeners
            // move to its fields during executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id selects which field's bit to set; each handler reacts only to field id 0,
        // the value-change notification of an ObservableField.
        switch (localFieldId) {
            case 0 :
                return onChangeModelReceiverMobile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelReceiverName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAddressInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelReceiverMobile(androidx.databinding.ObservableField<java.lang.String> ModelReceiverMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReceiverName(androidx.databinding.ObservableField<java.lang.String> ModelReceiverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddressInfo(androidx.databinding.ObservableField<java.lang.String> ModelAddressInfo, int fieldId) {
        if (fieldId == 0) {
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
            // Taking and resetting under the lock lets notifications that arrive during the pass
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAddressInfoGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelReceiverName = null;
        com.cyvilor.lexiang.module.detail.PreviewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelAddressInfo = null;
        androidx.databinding.ObservableField<java.lang.String> modelReceiverMobile = null;
        java.lang.String modelReceiverMobileGet = null;
        java.lang.String modelReceiverNameGet = null;

        // 0x1f is the union of all five bits; each inner block then checks its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is mobile (0x1) plus model (0x8) plus full refresh (0x10). For example,
            // receiverName.set(...) sets only 0x2, and 0x2 & 0x19 is 0, so the mobile field is
            // neither read nor re-registered.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.receiverMobile
                        modelReceiverMobile = model.getReceiverMobile();
                    }
                    // Attaches slot 0's listener to the current model's receiverMobile; with no
                    // model or field, null is passed and the slot is cleared.
                    updateRegistration(0, modelReceiverMobile);


                    if (modelReceiverMobile != null) {
                        // read model.receiverMobile.get()
                        modelReceiverMobileGet = modelReceiverMobile.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.receiverName
                        modelReceiverName = model.getReceiverName();
                    }
                    // Same step for slot 1, so a new model moves the name listener to its
                    // receiverName field.
                    updateRegistration(1, modelReceiverName);


                    if (modelReceiverName != null) {
                        // read model.receiverName.get()
                        modelReceiverNameGet = modelReceiverName.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.addressInfo
                        modelAddressInfo = model.getAddressInfo();
                    }
                    updateRegistration(2, modelAddressInfo);


                    if (modelAddressInfo != null) {
                        // read model.addressInfo.get()
                        modelAddressInfoGet = modelAddressInfo.get();
                    }
            }
        }

        // Views are written under the same masks used for reading, so a value read as null (no
        // model, or a field whose get() is null) is written as null text rather than skipped.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, modelAddressInfoGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelReceiverNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, modelReceiverMobileGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.receiverMobile
        flag 1 (0x2L): model.receiverName
        flag 2 (0x4L): model.addressInfo
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
