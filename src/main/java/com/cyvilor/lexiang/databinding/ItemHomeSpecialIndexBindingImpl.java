/*
 * Chooses between two image arrangements from the fourItem flag. When it is true,
 * homeSpecialIndex1 becomes INVISIBLE and homeSpecialIndex21 and homeSpecialIndex22 become
 * VISIBLE; when it is false, the reverse holds. setFourItem stores the flag, sets dirty bit 0x1
 * and requests a rebind, and executeBindings applies the three visibilities. homeSpecialIndex2 and
 * homeSpecialIndex3 are located by id only, and no code here changes their visibility.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ItemHomeSpecialIndexBindingImpl extends ItemHomeSpecialIndexBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have no binding expression, so they are mapped by id to slots 4 and 5.
        sViewsWithIds.put(R.id.home_special_index_2, 4);
        sViewsWithIds.put(R.id.home_special_index_3, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomeSpecialIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the root, 1 is index1, 2 is index21, 3 is index22, 4 is index2
        // and 5 is index3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeSpecialIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order, so slot 4 goes to
        // homeSpecialIndex2 and slot 2 to homeSpecialIndex21.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            );
        this.homeSpecialIndex1.setTag(null);
        this.homeSpecialIndex21.setTag(null);
        this.homeSpecialIndex22.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The "all" flag 0x2 is inside the 0x3 mask, so the first pass sets all three
                // visibilities from the default false.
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
        // Only id 6 is accepted. Unboxing a null variable into boolean throws
        // NullPointerException, and a value of another type throws ClassCastException.
        if (6 == variableId) {
            setFourItem((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFourItem(boolean FourItem) {
        this.mFourItem = FourItem;
        synchronized(this) {
            // The bit is set under the lock so it cannot slip between the snapshot and the clear
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        int fourItemViewINVISIBLEViewVISIBLE = 0;
        // mFourItem is read after the lock is released; a change made after this read sets a new
        // dirty bit and brings another pass.
        boolean fourItem = mFourItem;
        boolean fourItemFourItemFalse = false;
        int notFourItemViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(fourItem) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read fourItem ? View.INVISIBLE : View.VISIBLE
                fourItemViewINVISIBLEViewVISIBLE = ((fourItem) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));


                // read !fourItem
                fourItemFourItemFalse = !fourItem;

            if((dirtyFlags & 0x3L) != 0) {
                if(fourItemFourItemFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !fourItem ? View.INVISIBLE : View.VISIBLE
                notFourItemViewINVISIBLEViewVISIBLE = ((fourItemFourItemFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are set together on every pass that reaches here, so no view keeps a
            // visibility from an earlier flag value.
            this.homeSpecialIndex1.setVisibility(fourItemViewINVISIBLEViewVISIBLE);
            this.homeSpecialIndex21.setVisibility(notFourItemViewINVISIBLEViewVISIBLE);
            this.homeSpecialIndex22.setVisibility(notFourItemViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fourItem
        flag 1 (0x2L): null
    flag mapping end*/
}
