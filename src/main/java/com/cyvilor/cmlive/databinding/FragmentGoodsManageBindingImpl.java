/*
 * Finds the ten id'd views of fragment_goods_manage and hands them to FragmentGoodsManageBinding.
 * sViewsWithIds gives each view's slot in the array that mapBindings fills, and the private
 * constructor casts the slots into the base fields in the base constructor's order. No variables
 * are bound and nothing is observed, so the dirty-flag cycle of invalidateAll, requestRebind and
 * executeBindings sets and clears a single bit.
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

public class FragmentGoodsManageBindingImpl extends FragmentGoodsManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and slots 1 to 10 are these views, so mapBindings is
        // asked for 11 entries. sIncludes is null since nothing is included.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvStateScreen, 2);
        sViewsWithIds.put(R.id.tvGoodsScreen, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.pageStateLayout, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.rlContent, 7);
        sViewsWithIds.put(R.id.viewBg, 8);
        sViewsWithIds.put(R.id.tvSelectGoods, 9);
        sViewsWithIds.put(R.id.tvAdd, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGoodsManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the slots: pageStateLayout comes from slot 5
        // and tvAdd from slot 10.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It is set under the same lock that executeBindings uses to
                // read and clear it.
                mDirtyFlags = 0x1L;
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
        // No variables exist for this layout, so every id returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no data change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock; there are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
