/*
 * Binds the apply-sale-out form to an ApplySaleOutModel whose three inputs are MutableLiveData
 * strings. setModel, a full invalidate or a LiveData update each set a bit in mDirtyFlags.
 * executeBindings then refreshes only the affected parts of the two EditTexts: the price hint from
 * the most amount, the price text from the refund amount and the reason text. Text watchers
 * attached on the first full pass send typed text back into the refund amount and reason LiveData,
 * closing the two-way loop.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ActivityApplySaleOutBindingImpl extends ActivityApplySaleOutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only etPrice and etReasonExp, in slots 1 and 2, carry binding expressions; the other
        // views with ids take slots 3 to 9 through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.acceptGood, 3);
        sViewsWithIds.put(R.id.reason, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.transportPrice, 6);
        sViewsWithIds.put(R.id.tvTextCount, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.tvApply, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityApplySaleOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, the two EditTexts at 1 and 2, the other views at 3 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityApplySaleOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one for each LiveData the model exposes: most amount, reason and
        // refund amount.
        super(bindingComponent, root, 3
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[3]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.cyvilor.lexiang.widget.UISettingView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.etPrice.setTag(null);
        this.etReasonExp.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which writes all values and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask in executeBindings includes it, and on
                // its own it attaches the text watchers.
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
        // Only variable id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.order.ApplySaleOutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.order.ApplySaleOutModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 marks the model as replaced; masks 0x19, 0x1a and 0x1c all include it, so all
            // three LiveData are re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration: 0 most amount, 1 reason, 2 refund amount.
        switch (localFieldId) {
            case 0 :
                return onChangeModelInputMostAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelInputReason((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelInputRefundAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelInputMostAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInputMostAmount, int fieldId) {
        // Bit 0x1 refreshes only the price hint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputReason(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInputReason, int fieldId) {
        // Bit 0x2 refreshes only the reason text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputRefundAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInputRefundAmount, int fieldId) {
        // Bit 0x4 refreshes only the price text.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means an update that lands during the pass sets
            // a new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelInputRefundAmountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelInputRefundAmount = null;
        com.cyvilor.lexiang.module.order.ApplySaleOutModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelInputMostAmount = null;
        java.lang.String modelInputMostAmountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelInputReason = null;
        java.lang.String modelInputMostAmountGetValueJavaLangString = null;
        java.lang.String modelInputReasonGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x19 is most amount (0x1), model (0x8) or full refresh (0x10). A new refund amount
            // sets only 0x4, which fails 0x19 and 0x1a and passes only 0x1c.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.inputMostAmount
                        modelInputMostAmount = model.getInputMostAmount();
                    }
                    // Observes the current LiveData in slot 0, or drops the old observer when it
                    // is null; LiveData updates reach this binding only while a lifecycle owner is
                    // set on it.
                    updateLiveDataRegistration(0, modelInputMostAmount);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.inputReason
                        modelInputReason = model.getInputReason();
                    }
                    updateLiveDataRegistration(1, modelInputReason);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.inputRefundAmount
                        modelInputRefundAmount = model.getInputRefundAmount();
                    }
                    updateLiveDataRegistration(2, modelInputRefundAmount);
            }


            if ((dirtyFlags & 0x19L) != 0) {

                        // read model.inputMostAmount.getValue()
                        modelInputMostAmountGetValue = modelInputMostAmount != null ? modelInputMostAmount.getValue() : null;

                        // The hint is the return_price resource text followed by the most amount
                        // value, joined by plain string concatenation.
                        modelInputMostAmountGetValueJavaLangString = etPrice.getResources().getString(R.string.return_price) + modelInputMostAmountGetValue;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        // read model.inputReason.getValue()
                        modelInputReasonGetValue = modelInputReason != null ? modelInputReason.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        // read model.inputRefundAmount.getValue()
                        modelInputRefundAmountGetValue = modelInputRefundAmount != null ? modelInputRefundAmount.getValue() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            this.etPrice.setHint(modelInputMostAmountGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // which keeps the watcher write-back from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPrice, modelInputRefundAmountGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full refresh; the three per-phase callbacks are null and only the
            // inverse listener, called as the text changes, is supplied.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReasonExp, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReasonExpandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReasonExp, modelInputReasonGetValue);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each change to etPrice: reads the text and stores it in model.inputRefundAmount
        // when the model and LiveData exist, and drops it otherwise.
        @Override
        public void onChange() {
            // Inverse of model.inputRefundAmount.getValue()
            //         is model.inputRefundAmount.setValue((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // model.inputRefundAmount != null
            boolean modelInputRefundAmountJavaLangObjectNull = false;
            // model
            com.cyvilor.lexiang.module.order.ApplySaleOutModel model = mModel;
            // model.inputRefundAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> modelInputRefundAmount = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPrice);



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelInputRefundAmount = model.getInputRefundAmount();

                modelInputRefundAmountJavaLangObjectNull = (modelInputRefundAmount) != (null);
                if (modelInputRefundAmountJavaLangObjectNull) {




                    // setValue must run on the main thread, which holds here because text watchers
                    // fire there; the update then reaches the slot-2 observer and sets bit 0x4.
                    modelInputRefundAmount.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etReasonExpandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for etReasonExp and model.inputReason, whose changes return through slot 1.
        @Override
        public void onChange() {
            // Inverse of model.inputReason.getValue()
            //         is model.inputReason.setValue((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // model
            com.cyvilor.lexiang.module.order.ApplySaleOutModel model = mModel;
            // model.inputReason
            androidx.lifecycle.MutableLiveData<java.lang.String> modelInputReason = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.inputReason != null
            boolean modelInputReasonJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReasonExp);



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelInputReason = model.getInputReason();

                modelInputReasonJavaLangObjectNull = (modelInputReason) != (null);
                if (modelInputReasonJavaLangObjectNull) {




                    // The update sets bit 0x2, and the resulting setText finds the reason text
                    // already equal and leaves the view unchanged.
                    modelInputReason.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
