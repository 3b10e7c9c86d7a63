/*
 * Binds the activity_my_team layout, which has a ScrollView root. The static table assigns the
 * seventeen view ids to slots 1 to 17, and the public constructor has mapBindings walk the root's
 * tree into an eighteen-slot array. The private constructor casts each slot and passes it to the
 * superclass, keeping slot 0 as the root. No variables or observable fields exist, so the dirty
 * flag only records that a binding pass is due: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ActivityMyTeamBindingImpl extends ActivityMyTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this table, not field order. The 18 passed to mapBindings is
        // these 17 slots plus the root at 0, so adding an id means raising it.
        sViewsWithIds.put(R.id.tvMyRecommend, 1);
        sViewsWithIds.put(R.id.consRecommendUser, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.tvUsername, 4);
        sViewsWithIds.put(R.id.tvUserLevelLabel, 5);
        sViewsWithIds.put(R.id.tvUserPhone, 6);
        sViewsWithIds.put(R.id.tvTeamOrder, 7);
        sViewsWithIds.put(R.id.vlvUserTotalCount, 8);
        sViewsWithIds.put(R.id.vlvInvitedBusinessmanTotalCount, 9);
        sViewsWithIds.put(R.id.vlvInvitedPartnerTotalCount, 10);
        sViewsWithIds.put(R.id.vlvInvitedTodayTotalCount, 11);
        sViewsWithIds.put(R.id.vlvInvitedYesterdayTotalCount, 12);
        sViewsWithIds.put(R.id.vlvInvitedMemberTotalCount, 13);
        sViewsWithIds.put(R.id.vlvNotInvitedMemberTotalCount, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.viewPager, 16);
        sViewsWithIds.put(R.id.tvRankList, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityMyTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMyTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot by field: for example, consRecommendUser is slot 2,
        // tabLayout slot 15, tvMyRecommend slot 1 and vlvUserTotalCount slot 8. Swapping two casts
        // of the same type compiles but wires the wrong views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (io.github.evnevan.pineapple.MiddlewareView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[17]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[7]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[5]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (com.cyvilor.lexiang.widget.UITwoVerticalLabelView) bindings[9]
            , (com.cyvilor.lexiang.widget.UITwoVerticalLabelView) bindings[13]
            , (com.cyvilor.lexiang.widget.UITwoVerticalLabelView) bindings[10]
            , (com.cyvilor.lexiang.widget.UITwoVerticalLabelView) bindings[11]
            , (com.cyvilor.lexiang.widget.UITwoVerticalLabelView) bindings[12]
            , (com.cyvilor.lexiang.widget.UITwoVerticalLabelView) bindings[14]
            , (com.cyvilor.lexiang.widget.UITwoVerticalLabelView) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-bits-set initial flag with a single bit and requests the first pass.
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
        // Accepts any id and returns true without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since no expressions are bound to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
