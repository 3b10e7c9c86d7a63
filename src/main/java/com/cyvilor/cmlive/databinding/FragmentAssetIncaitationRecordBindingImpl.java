/*
 * Implements the invitation record binding by locating eight views by id and the included top bar
 * by tag in a single tree walk. The layout has no variables or observed fields, so the only
 * binding work is forwarding invalidation, pending checks, lifecycle owner changes and execution
 * to the top bar's binding. A single dirty bit stands for "rebind everything".
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

// fragment_asset_incaitation_record
public class FragmentAssetIncaitationRecordBindingImpl extends FragmentAssetIncaitationRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root linear layout takes slot 0, the top bar binding included in it takes
        // slot 1, and the id-mapped views fill slots 2 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_topbar"},
            new int[] {1},
            new int[] { com.cyvilor.cmlive.R.layout.layout_topbar});
        // Each id maps to the slot index the constructor reads back. For example, R.id.tvShare is
        // stored in slot 9, and bindings[9] becomes tvShare.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.tvCode, 2);
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.view, 3);
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.tvPNum, 4);
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.tvIncomeNum, 5);
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.refreshLayout, 6);
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.pageStateLayout, 7);
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.rlContent, 8);
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.tvShare, 9);
    }
    // views
    @NonNull
    private final com.cyvilor.cmlive.databinding.LayoutTopbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public FragmentAssetIncaitationRecordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 10 must equal the number of slots filled, so mapBindings can place
        // every view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAssetIncaitationRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[9]
            , (android.view.View) bindings[3]
            );
        // The top bar binding sits in slot 1, not slot 0, because slot 0 holds the root view that
        // contains it.
        this.mboundView0 = (com.cyvilor.cmlive.databinding.LayoutTopbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag left on the root linear layout.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass, which also binds the top bar through invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the included top bar has any, even if this binding's own flags
        // are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the top bar so its LiveData observers follow the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the single flag and then runs any pending top bar bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
