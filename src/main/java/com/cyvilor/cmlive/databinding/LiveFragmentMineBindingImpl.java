/*
 * Resolves the "mine" fragment layout into 24 slots and maps them onto the parent's 23 view
 * fields. The NestedScrollView root in slot 0 stays in this class. The constructor tags the root
 * with this binding and marks it dirty. Because no variables or observable fields exist, every
 * rebind only clears the dirty flag, and all content is set through the parent's fields.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class LiveFragmentMineBindingImpl extends LiveFragmentMineBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 23 follow the order of the put calls below, which need not match the parent's
     * alphabetical field order; slot 0 is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvShopName, 3);
        sViewsWithIds.put(R.id.tvInfo, 4);
        sViewsWithIds.put(R.id.viewInfo, 5);
        sViewsWithIds.put(R.id.openShop, 6);
        sViewsWithIds.put(R.id.ivArrow, 7);
        sViewsWithIds.put(R.id.clNum, 8);
        sViewsWithIds.put(R.id.tvProprietarySales, 9);
        sViewsWithIds.put(R.id.tvProprietarySalesInfo, 10);
        sViewsWithIds.put(R.id.tvCommissionIncome, 11);
        sViewsWithIds.put(R.id.tvCommissionIncomeInfo, 12);
        sViewsWithIds.put(R.id.clOrder, 13);
        sViewsWithIds.put(R.id.tvMyOrder, 14);
        sViewsWithIds.put(R.id.tvOrderArrow, 15);
        sViewsWithIds.put(R.id.rlOrder, 16);
        sViewsWithIds.put(R.id.tvStateTitle, 17);
        sViewsWithIds.put(R.id.tvState, 18);
        sViewsWithIds.put(R.id.tvAuth, 19);
        sViewsWithIds.put(R.id.clLive, 20);
        sViewsWithIds.put(R.id.rlLive, 21);
        sViewsWithIds.put(R.id.clShop, 22);
        sViewsWithIds.put(R.id.rlShop, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public LiveFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the 23 mapped ids plus the root. Slot 23 (rlShop) is the highest index read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LiveFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order. For example, clLive is taken
        // from slot 20, clNum from slot 8 and clOrder from slot 13, so each cast must agree with
        // the view type registered at that slot.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[5]
            );
        // The root is a NestedScrollView that is not passed to the parent, so this class holds it;
        // clearing its tag follows once it has been resolved.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view before the first invalidation, so a lookup from
        // the root returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 both marks pending work and lets requestRebind schedule
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means invalidateAll has run since the last executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered (the local field count is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag to 0; there are no bound expressions to apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
