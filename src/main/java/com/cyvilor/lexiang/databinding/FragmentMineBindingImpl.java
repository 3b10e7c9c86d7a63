/*
 * Creates the concrete binding for fragment_mine by walking the inflated view tree once and
 * casting the collected views into the fields of the base class. A static table maps view ids to
 * slots of the array that mapBindings fills, and the private constructor reads each slot back in
 * field order. The layout has no variables or expressions, so the dirty-flag bookkeeping only
 * records whether a rebind is pending: invalidateAll sets a flag and schedules a rebind, and
 * executeBindings clears it without touching any view. Every read and write of mDirtyFlags is
 * synchronized on the binding itself.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * No included layouts are declared, so mapBindings resolves every slot from views in this
     * layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Slot 0 is not listed, because
     * mapBindings finds the root through its tag rather than through an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Unlike the other entries, this one is keyed by a numeric literal. The view carrying that
        // id lands in slot 1, which the constructor casts to NestedScrollView and passes as
        // nestLayout.
        sViewsWithIds.put(2131297440, 1);
        // Slot numbers must agree with the indexes read in the private constructor; for example,
        // slot 2 becomes conWithdrawNotVip and slot 3 becomes conUpGrade.
        sViewsWithIds.put(R.id.conWithdrawNotVip, 2);
        sViewsWithIds.put(R.id.conUpGrade, 3);
        sViewsWithIds.put(R.id.tvJoinUpgradeVip, 4);
        sViewsWithIds.put(R.id.imgWithdraw, 5);
        sViewsWithIds.put(R.id.tvWithdrawal, 6);
        sViewsWithIds.put(R.id.imgRadian, 7);
        sViewsWithIds.put(R.id.tvTxje, 8);
        sViewsWithIds.put(R.id.tvWithdrawAmount, 9);
        sViewsWithIds.put(R.id.conWithdrawVip, 10);
        sViewsWithIds.put(R.id.imgVipWithdraw, 11);
        sViewsWithIds.put(R.id.tvVipWithdrawal, 12);
        sViewsWithIds.put(R.id.tvExp, 13);
        sViewsWithIds.put(R.id.viewLine, 14);
        sViewsWithIds.put(R.id.tvVipWithdrawAmount, 15);
        sViewsWithIds.put(R.id.tvVipTxje, 16);
        sViewsWithIds.put(R.id.tvRewardAmount, 17);
        sViewsWithIds.put(R.id.tvVipReward, 18);
        sViewsWithIds.put(R.id.ivQuestion, 19);
        sViewsWithIds.put(R.id.imgVipRadian, 20);
        sViewsWithIds.put(R.id.tvEstimatedIncome, 21);
        sViewsWithIds.put(R.id.tvTodayIncome, 22);
        sViewsWithIds.put(R.id.tvLastMonthIncome, 23);
        sViewsWithIds.put(R.id.tvYugu, 24);
        sViewsWithIds.put(R.id.line1, 25);
        sViewsWithIds.put(R.id.line2, 26);
        sViewsWithIds.put(R.id.viewRedBag, 27);
        sViewsWithIds.put(R.id.tvUseReward, 28);
        sViewsWithIds.put(R.id.tvTBRewardCon, 29);
        sViewsWithIds.put(R.id.tvMyOrder, 30);
        sViewsWithIds.put(R.id.tvTeamOrder, 31);
        sViewsWithIds.put(R.id.tvMyTeam, 32);
        sViewsWithIds.put(R.id.tvWithdrawalsRecord, 33);
        sViewsWithIds.put(R.id.tvInvitationFriend, 34);
        sViewsWithIds.put(R.id.tvUserTutorial, 35);
        sViewsWithIds.put(R.id.tvTeacherWx, 36);
        // The view_pager id fills slot 37, which the constructor reads back as the UltraViewPager
        // field viewPager.
        sViewsWithIds.put(R.id.view_pager, 37);
        sViewsWithIds.put(R.id.ll, 38);
        sViewsWithIds.put(R.id.tvFootprint, 39);
        sViewsWithIds.put(R.id.tvCustomerService, 40);
        sViewsWithIds.put(R.id.statusBar, 41);
        sViewsWithIds.put(R.id.viewHead, 42);
        sViewsWithIds.put(R.id.imgHead, 43);
        sViewsWithIds.put(R.id.tvName, 44);
        sViewsWithIds.put(R.id.tvIdentity, 45);
        sViewsWithIds.put(R.id.ivSetting, 46);
        sViewsWithIds.put(R.id.llIdentity, 47);
        sViewsWithIds.put(R.id.tvInvitationCode, 48);
        sViewsWithIds.put(R.id.tvCopyCode, 49);
    }

    /**
     * The array size of 50 covers slot 0 for the root plus slots 1 to 49 from the table. A slot
     * whose id does not occur in the tree stays null and is passed on unchanged.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's actual class in the layout. A mismatch throws
     * ClassCastException while the binding is being constructed.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (io.github.evnevan.pineapple.MiddlewareView) bindings[43]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.TextView) bindings[49]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[40]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[39]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[34]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[30]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[36]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[28]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[35]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[6]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[14]
            , (com.tmall.ultraviewpager.UltraViewPager) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            );
        // Clears the tag that mapBindings used to recognise the root. setRootTag then stores this
        // binding on the root, so a later lookup from the view returns this binding.
        this.motionLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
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
