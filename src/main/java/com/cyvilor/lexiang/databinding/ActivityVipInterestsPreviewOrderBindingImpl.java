/*
 * Builds the concrete binding for R.layout.activity_vip_interests_preview_order. It maps the
 * inflated hierarchy into a 26-slot array, passes slots 1 to 25 to the parent as typed fields,
 * keeps the root FrameLayout from slot 0, and then requests one rebind. The layout has no bound
 * variable, so the dirty-flag cycle only sets one bit on invalidation and clears it when
 * executeBindings runs. No view content is ever written by this class.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ActivityVipInterestsPreviewOrderBindingImpl extends ActivityVipInterestsPreviewOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps every named view id to a slot from 1 to 25. Slot 0, the root, has no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.conReceiverInfo, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvPhone, 4);
        sViewsWithIds.put(R.id.tvAddress, 5);
        sViewsWithIds.put(R.id.conGoodInfo, 6);
        sViewsWithIds.put(R.id.tvGoodInfo, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.ivGoodImg, 9);
        sViewsWithIds.put(R.id.tvGoodName, 10);
        sViewsWithIds.put(R.id.tvGoodExp, 11);
        sViewsWithIds.put(R.id.tvSpecification, 12);
        sViewsWithIds.put(R.id.tvUnit, 13);
        sViewsWithIds.put(R.id.tvCount, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.conVipInfo, 16);
        sViewsWithIds.put(R.id.tvVipName, 17);
        sViewsWithIds.put(R.id.tvVipUnit, 18);
        sViewsWithIds.put(R.id.tvVipCount, 19);
        sViewsWithIds.put(R.id.conTransport, 20);
        sViewsWithIds.put(R.id.tvTransport, 21);
        sViewsWithIds.put(R.id.tvPrice, 22);
        sViewsWithIds.put(R.id.conSure, 23);
        sViewsWithIds.put(R.id.tvAmount, 24);
        sViewsWithIds.put(R.id.tvPay, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityVipInterestsPreviewOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 26 slots, indices 0 to 25: one for the root plus one for each table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityVipInterestsPreviewOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (io.github.evnevan.pineapple.MiddlewareView) bindings[9]
            , (android.view.View) bindings[8]
            , (com.cyvilor.lexiang.widget.UITitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is reset, because no other view is written by a binding here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, so the pending state becomes 0x1 and a rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because the flag mapping below has no variable entry.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the all-ones start value until the first executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears pending work under the same lock that invalidateAll uses. No view is updated,
        // because no expression reads any data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
