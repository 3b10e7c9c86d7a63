/*
 * Binds returnCount to etCount in both directions. executeBindings writes the count into the
 * EditText as text whenever the count object or its value changes, and on a full pass installs
 * etCountTextListener as a text watcher. When the user edits the text, the listener parses it and
 * sets the result on the same ObservableInt, which marks the binding dirty again through slot 0.
 * Bits are set under the lock, and executeBindings takes and clears them before writing.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ItemReturnSpecificationBindingImpl extends ItemReturnSpecificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvExp, 2);
        sViewsWithIds.put(R.id.btnPlus, 3);
        sViewsWithIds.put(R.id.btnCut, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCountTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into returnCount,
            // keeping the current value when the text is not a number
            java.lang.String localizedCount = null;
            // Get the localized attribute
            localizedCount = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCount);
            // The field is read at edit time, so edits go to whichever ObservableInt is current;
            // with none set, the edit is not stored.
            androidx.databinding.ObservableInt modelReturnCount = mReturnCount;
            // modelReturnCount != null
            boolean modelReturnCountJavaLangObjectNull = false;

            modelReturnCountJavaLangObjectNull = (modelReturnCount) != (null);
            if (modelReturnCountJavaLangObjectNull) {


                // set() notifies the ObservableInt's listeners, including this binding through
                // slot 0, so the text is rewritten from the parsed value on the next pass; e.g.
                // typing "7" stores 7 and then shows "7".
                modelReturnCount.set(parse(localizedCount, modelReturnCount.get()));
            }
        }
    };

    public ItemReturnSpecificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReturnSpecificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot, id 0, for returnCount; slot 1 is etCount, the only view written from
        // data.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.etCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; besides rewriting the text, it is the only bit that
                // installs the text watcher.
                mDirtyFlags = 0x2L;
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
        // Id 13 is returnCount; any other id returns false.
        if (13 == variableId) {
            setReturnCount((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReturnCount(@Nullable androidx.databinding.ObservableInt ReturnCount) {
        // Registering before storing moves slot 0's listener from the previous ObservableInt to
        // the new one, or clears it for null, so value changes on the new count set bit 0x1.
        updateRegistration(0, ReturnCount);
        this.mReturnCount = ReturnCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReturnCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReturnCount(androidx.databinding.ObservableInt ReturnCount, int fieldId) {
        // Only field id 0, which ObservableInt sends when its value is set, marks the count dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt returnCount = mReturnCount;
        int returnCountGet = 0;
        java.lang.String returnCountGetJavaLangObjectNull = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no ObservableInt the count reads as 0, so etCount shows "0"; a count of 3
                // becomes the text "3".
                if (returnCount != null) {
                    // read returnCount.get()
                    returnCountGet = returnCount.get();
                }
            // read (returnCount.get())
            returnCountGetJavaLangObjectNull = ("") + (returnCountGet);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCount, returnCountGetJavaLangObjectNull);
        }
        // Only a full refresh reaches here, so a count change alone (0x1) leaves the existing
        // watcher in place.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCountTextListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): returnCount
        flag 1 (0x2L): null
    flag mapping end*/
}
