/*
 * Maps the invitation code screen's inflated views into the fields of the abstract binding.
 * Nothing else is done: there are no variables or observed fields. The constructor collects views
 * by id into an array and assigns them. A bind pass only clears the dirty flag, which makes
 * hasPendingBindings go from true to false.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ActivityBindInvitationCodeBindingImpl extends ActivityBindInvitationCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Gives each view id its array slot. Slot 0 is reserved for the root ConstraintLayout and
        // has no entry.
        sViewsWithIds.put(R.id.tvLittleBee, 1);
        sViewsWithIds.put(R.id.tvInvitationCode, 2);
        sViewsWithIds.put(R.id.tvInvitationCodeExplanation, 3);
        sViewsWithIds.put(R.id.tvUserName, 4);
        sViewsWithIds.put(R.id.ivUserHeader, 5);
        sViewsWithIds.put(R.id.etInputInvitationCode, 6);
        sViewsWithIds.put(R.id.linePhoneNumber, 7);
        sViewsWithIds.put(R.id.tvCopyCode, 8);
        sViewsWithIds.put(R.id.btnLogin, 9);
        sViewsWithIds.put(R.id.btnSkip, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 11 is the array length, covering the root in slot 0 plus the ten id slots 1 through 10.
     */
    public ActivityBindInvitationCodeBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    private ActivityBindInvitationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed for changes.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.EditText) bindings[6]
                , (io.github.evnevan.pineapple.MiddlewareView) bindings[5]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapping, so the tag is free for other uses.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout has. Setting it just makes hasPendingBindings
            // return true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply. Zeroing the flags is all a bind pass does, and it
        // marks the binding as up to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
