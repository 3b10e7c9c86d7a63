/*
 * Binds the delivery screen's view tree to the view fields declared by ActivityDeliveryBinding. A
 * static table assigns 35 view ids to slots 1 to 35, mapBindings fills a 36-entry array from the
 * root, and the private constructor casts each slot into the base constructor. There are no
 * variables or observed fields, so one dirty bit records a pending rebind. invalidateAll sets it
 * during construction, and executeBindings clears it without touching any view.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ActivityDeliveryBindingImpl extends ActivityDeliveryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are created during mapping.
        sIncludes = null;
        // Each entry tells mapBindings which array slot receives the view with that id. Slot 0 is
        // not listed because it holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.consTop, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvPhone, 3);
        sViewsWithIds.put(R.id.tvAddress, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.group1, 6);
        sViewsWithIds.put(R.id.tvOrderNum, 7);
        sViewsWithIds.put(R.id.ivGoodImg, 8);
        sViewsWithIds.put(R.id.tvGoodTitle, 9);
        sViewsWithIds.put(R.id.llOrder, 10);
        sViewsWithIds.put(R.id.line3, 11);
        sViewsWithIds.put(R.id.tvPay, 12);
        sViewsWithIds.put(R.id.tvSureReceive, 13);
        sViewsWithIds.put(R.id.tvApplyReturn, 14);
        sViewsWithIds.put(R.id.tvApplySale, 15);
        sViewsWithIds.put(R.id.tvSaleOutDetail, 16);
        sViewsWithIds.put(R.id.tvLastTime, 17);
        sViewsWithIds.put(R.id.tvLastTimeExp, 18);
        sViewsWithIds.put(R.id.tvTransportPrice, 19);
        sViewsWithIds.put(R.id.tvAmount, 20);
        sViewsWithIds.put(R.id.conReturnID, 21);
        sViewsWithIds.put(R.id.tvReturnIdExp, 22);
        sViewsWithIds.put(R.id.tvLogic, 23);
        sViewsWithIds.put(R.id.tvApplyLogic, 24);
        sViewsWithIds.put(R.id.etLogicId, 25);
        sViewsWithIds.put(R.id.conHadReturn, 26);
        sViewsWithIds.put(R.id.tvReturnExp, 27);
        sViewsWithIds.put(R.id.tvLogisticDetail, 28);
        sViewsWithIds.put(R.id.conLogistic, 29);
        sViewsWithIds.put(R.id.tvLogisticsInfo, 30);
        sViewsWithIds.put(R.id.tvLogisticsNum, 31);
        sViewsWithIds.put(R.id.line2, 32);
        sViewsWithIds.put(R.id.tvCopy, 33);
        sViewsWithIds.put(R.id.recyclerView, 34);
        sViewsWithIds.put(R.id.space3, 35);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots: the root at 0 plus ids indexed 1 to 35. Adding an id with index 36 requires
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in ActivityDeliveryBinding's parameter order, not by slot; for example
        // conHadReturn is slot 26 and comes first. Each cast must match the class used in the
        // layout XML. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (io.github.evnevan.pineapple.MiddlewareView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[11]
            , (com.cyvilor.lexiang.module.common.ui.OrderListLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.Space) bindings[35]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[23]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            );
        // The root of this layout is a NestedScrollView, found in slot 0 because it has no id
        // entry.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so it can later be retrieved from that view.
        setRootTag(root);
        // Called only after every field is set, so the scheduled rebind never sees a half-built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Updates to the flags are guarded by this object's lock. requestRebind is called after
        // the lock is released.
        synchronized(this) {
                // The single flag 0x1, labelled null in the mapping, stands for a full rebind; no
                // variable flags exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work between invalidateAll and the next executeBindings, which resets
        // the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; the method stores nothing and returns true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so change callbacks never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate; clearing the flags is the whole effect of a rebind here.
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
