/*
 * Binds the activity_kefu_center layout, which has a ScrollView root. A static table assigns six
 * view ids to slots 1 to 6, mapBindings fills a seven-slot array from the root's tree, and the
 * private constructor passes the slots on in the superclass's parameter order. With no variables
 * or observable fields, the dirty flag only marks a requested pass: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it without touching any view.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ActivityKefuCenterBindingImpl extends ActivityKefuCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indices in mapBindings' result. Six ids plus the root at 0 give
        // the 7 passed to mapBindings, so adding a view here means raising that count.
        sViewsWithIds.put(R.id.guide1, 1);
        sViewsWithIds.put(R.id.guide2, 2);
        sViewsWithIds.put(R.id.kefuLogo, 3);
        sViewsWithIds.put(R.id.guide3, 4);
        sViewsWithIds.put(R.id.kefuCopy, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityKefuCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityKefuCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: guide3 is slot 4, ivBack slot 6, kefuCopy slot 5
        // and kefuLogo slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and stores nothing, as this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
