/*
 * Binds the captain user-info screen's view tree to the view fields of its base class. A static
 * table gives 29 view ids a slot in a 30-entry array. mapBindings fills that array once from the
 * root view, and the private constructor casts each slot to the view type the base constructor
 * expects. The layout has no variables and no observed fields, so the dirty state is a single
 * "rebind requested" bit. invalidateAll sets that bit during construction, and executeBindings
 * only clears it without writing to any view.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ActivityCaptainUserInfoBindingImpl extends ActivityCaptainUserInfoBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to the slot in the bindings array where mapBindings stores that view.
        // Slot 0 is kept for the root ConstraintLayout, so numbering starts at 1, and each index
        // must be unique.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvUserBack, 1);
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.ivHead, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvUid, 5);
        sViewsWithIds.put(R.id.tvCaptain, 6);
        sViewsWithIds.put(R.id.tvPickCode, 7);
        sViewsWithIds.put(R.id.glLayout, 8);
        sViewsWithIds.put(R.id.tvScanPickGood, 9);
        sViewsWithIds.put(R.id.tvPickGoodCode, 10);
        sViewsWithIds.put(R.id.tvDeliveryOrder, 11);
        sViewsWithIds.put(R.id.tvOrder, 12);
        sViewsWithIds.put(R.id.tvShopRepository, 13);
        sViewsWithIds.put(R.id.tvRecommendList, 14);
        sViewsWithIds.put(R.id.tvSalesScore, 15);
        sViewsWithIds.put(R.id.tvFlow, 16);
        sViewsWithIds.put(R.id.conUserBalanceBack, 17);
        sViewsWithIds.put(R.id.tvUserBalance, 18);
        sViewsWithIds.put(R.id.tvWithdrawal, 19);
        sViewsWithIds.put(R.id.tvTodayIncome, 20);
        sViewsWithIds.put(R.id.tvTodayIncomeExp, 21);
        sViewsWithIds.put(R.id.ivVisibilityBalance, 22);
        sViewsWithIds.put(R.id.linearLayout, 23);
        sViewsWithIds.put(R.id.tvTodayCommissionExp, 24);
        sViewsWithIds.put(R.id.tvYesterdayIncomeExp, 25);
        sViewsWithIds.put(R.id.tvYesterdayCommissionExp, 26);
        sViewsWithIds.put(R.id.tvTodayCommission, 27);
        sViewsWithIds.put(R.id.tvYesterdayIncome, 28);
        sViewsWithIds.put(R.id.tvYesterdayCommission, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCaptainUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array length: slot 0 plus the 29 indexed ids. A new id given index 30 needs
        // this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityCaptainUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot numbers; for
        // example, slot 17 comes first and slot 8 second. Each cast must match the view's real
        // class in the layout. The leading 0 says no observable local fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.gridlayout.widget.GridLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (io.github.evnevan.pineapple.MiddlewareView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[11]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[16]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[7]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[10]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[14]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[15]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[9]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            );
        // The root has no entry in the id table, so mapBindings leaves it in slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library can find the binding again from
        // that view.
        setRootTag(root);
        // Runs last, after all fields are assigned, so the first requested rebind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this object's lock because rebind requests may
        // come from other threads. requestRebind runs outside the lock.
        synchronized(this) {
                // 0x1 is the only flag; the flag mapping calls it null, meaning "everything",
                // since there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings resets the flags to 0; there are no child
        // bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, yet true is returned for any variableId
        // and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so no change from outside ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions there is nothing to push into views; clearing the flag is what makes
        // hasPendingBindings return false afterwards.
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
