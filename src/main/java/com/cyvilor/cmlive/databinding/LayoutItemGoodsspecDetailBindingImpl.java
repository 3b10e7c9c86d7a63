/*
 * Binds the goods spec detail layout by giving each view id a fixed slot in an array. mapBindings
 * fills that array in one pass over the view tree, and the views are then passed to the parent
 * constructor in its parameter order. The layout has no variables or expressions, so its single
 * dirty flag only records that a rebind was asked for, and executeBindings just clears it.
 * Construction ends with invalidateAll, which sets that flag and schedules a rebind.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.cmlive.R;

public class LayoutItemGoodsspecDetailBindingImpl extends LayoutItemGoodsspecDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSpec, 1);
        sViewsWithIds.put(R.id.etSpecName, 2);
        sViewsWithIds.put(R.id.cbUpDown, 3);
        sViewsWithIds.put(R.id.clKucun, 4);
        sViewsWithIds.put(R.id.tvKucun, 5);
        sViewsWithIds.put(R.id.etKucun, 6);
        sViewsWithIds.put(R.id.ivKucunDelete, 7);
        sViewsWithIds.put(R.id.clKG, 8);
        sViewsWithIds.put(R.id.tvKG, 9);
        sViewsWithIds.put(R.id.etKG, 10);
        sViewsWithIds.put(R.id.ivKGDelete, 11);
        sViewsWithIds.put(R.id.clOriginalPrice, 12);
        sViewsWithIds.put(R.id.tvOriginalPrice, 13);
        sViewsWithIds.put(R.id.tvOriginalPriceTag, 14);
        sViewsWithIds.put(R.id.etOriginalPrice, 15);
        sViewsWithIds.put(R.id.ivOriginalPriceDelete, 16);
        sViewsWithIds.put(R.id.clPrice, 17);
        sViewsWithIds.put(R.id.tvPrice, 18);
        sViewsWithIds.put(R.id.tvPriceTag, 19);
        sViewsWithIds.put(R.id.etPrice, 20);
        sViewsWithIds.put(R.id.ivPriceDelete, 21);
        sViewsWithIds.put(R.id.clLiRui, 22);
        sViewsWithIds.put(R.id.tvLiRui, 23);
        sViewsWithIds.put(R.id.tvLiRuiContent, 24);
        sViewsWithIds.put(R.id.clGoumai, 25);
        sViewsWithIds.put(R.id.tvGoumai, 26);
        sViewsWithIds.put(R.id.tvGoumaiContent, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemGoodsspecDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 28 slots: the root in slot 0 plus the 27 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutItemGoodsspecDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given above. For example, R.id.cbUpDown was put at
        // 3, so bindings[3] is cbUpDown. If a slot and its id disagree, the cast fails or the
        // wrong view is stored. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (EditText) bindings[10]
            , (EditText) bindings[6]
            , (EditText) bindings[15]
            , (EditText) bindings[20]
            , (TextView) bindings[2]
            , (ImageView) bindings[11]
            , (ImageView) bindings[7]
            , (ImageView) bindings[16]
            , (ImageView) bindings[21]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[1]
            );
        // Slot 0 holds the layout's root, a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag, which carried layout information. setRootTag then stores
        // this binding on root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so it is assigned outright rather than OR-ed with the old
                // value.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so nothing is stored, and true is returned whatever
        // variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields, no field change can require a rebind, so the method returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to copy into views, so the pass only clears the pending flag,
            // which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
