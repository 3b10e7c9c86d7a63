/*
 * Two-way binds the etSearch text to the model's keywords LiveData. setModel sets flag 0x2, and a
 * keywords change reaches onFieldChange as local field 0 and sets 0x1. Each path requests a
 * rebind. executeBindings then re-registers the LiveData and pushes its value into etSearch. The
 * watcher installed on a full invalidation (0x4) writes user edits back through
 * etSearchandroidTextAttrChanged. mDirtyFlags is shared among these methods and is always touched
 * inside synchronized(this).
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

public class LiveFragmentOrderBindingImpl extends LiveFragmentOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the field's current text and stores it in keywords. If the model or keywords is
        // null, the edit is dropped. The write triggers a rebind that calls setText again, and
        // TextViewBindingAdapter.setText skips unchanged text, which ends the cycle.
        @Override
        public void onChange() {
            // Inverse of model.getKeywords().getValue()
            //         is model.getKeywords().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            com.cyvilor.cmlive.ui.order.OrderModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getKeywords();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };

    public LiveFragmentOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, etSearch, tabLayout and viewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveFragmentOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the keywords LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set here. The 0x7 mask in executeBindings includes it, so both
                // blocks run.
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.order.OrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.ui.order.OrderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x2 marks the model as changed, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is accepted, and only for the whole-object change BR._all that a
        // LiveData update reports. Anything else returns false and schedules nothing.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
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
            // Flags are copied and reset together. Any flag set while binding runs is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.getKeywords()
        if ((dirtyFlags & 0x7L) != 0) {
            com.cyvilor.cmlive.ui.order.OrderModel model = mModel;
            androidx.lifecycle.LiveData<java.lang.String> ld0 = model != null ? model.getKeywords() : null;
            // Re-registering id 0 moves observation to the current model's LiveData. A null model
            // passes null and leaves nothing observed.
            updateLiveDataRegistration(0, ld0);
            java.lang.String v0 = ld0 != null ? ld0.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, v0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The inverse listener is attached only on a full invalidation. The before, on and
            // after text callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getKeywords()
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
