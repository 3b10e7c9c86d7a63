/*
 * Binds the activity_my_team_member layout, which has a LinearLayout root. The static table
 * assigns nine view ids to slots 1 to 9, mapBindings fills a ten-slot array from the root's tree,
 * and the private constructor casts each slot into the superclass's field order. No variables or
 * observable fields exist, so the dirty flag only marks that a pass is due: invalidateAll sets it
 * and schedules a rebind, and executeBindings clears it.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ActivityMyTeamMemberBindingImpl extends ActivityMyTeamMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; nine ids plus the root give the 10 passed to mapBindings, and that
        // count has to grow with this table.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.inputLayout, 2);
        sViewsWithIds.put(R.id.tvSearchLabel, 3);
        sViewsWithIds.put(R.id.inputSearchPhone, 4);
        sViewsWithIds.put(R.id.tvMemberCount, 5);
        sViewsWithIds.put(R.id.tvQuestion, 6);
        sViewsWithIds.put(R.id.tvMyInvite, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyTeamMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyTeamMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: inputLayout comes from slot 2, inputSearchPhone
        // from 4, tabLayout from 8 and titleBar from 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (com.cyvilor.lexiang.widget.UITitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[7]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[6]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-bits-set initial flag with one bit, so hasPendingBindings reports
        // true until the first pass runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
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
