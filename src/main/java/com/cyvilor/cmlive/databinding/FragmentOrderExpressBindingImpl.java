/*
 * Wires the fragment_order_express views into the binding fields and manages rebinding for the
 * root LinearLayout and its included top bar. A static table gives each view its slot in the array
 * that mapBindings fills from the inflated tree. The constructor casts those slots into the
 * parent's fields and keeps the top bar binding as a contained child. Dirty state is a single
 * flag: invalidateAll sets it and requests a rebind, and executeBindings clears it under the same
 * lock and then runs the top bar's pending bindings, because this layout binds no expressions of
 * its own.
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

public class FragmentOrderExpressBindingImpl extends FragmentOrderExpressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots in all: 0 is the root, 1 is the included layout_topbar binding
        // placed under slot 0, and 2 to 4 are the views found by ID below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_topbar"},
            new int[] {1},
            new int[] {R.layout.layout_topbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.indexBar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cyvilor.cmlive.databinding.LayoutTopbarBinding mboundView1;

    public FragmentOrderExpressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns a five-element array laid out as the
        // static tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOrderExpressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 4 goes in second
        // and slot 3 third, so any change to the ID table must be matched here. A local field
        // count of zero means no observable object is tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.cyvilor.cmlive.common.utils.index.IndexBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView1 = (com.cyvilor.cmlive.databinding.LayoutTopbarBinding) bindings[1];
        // Registering the top bar as contained ties it to this binding's rebinding and lifecycle
        // owner.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a lookup that starts from the view returns
        // this object.
        setRootTag(root);
        // Replaces the all-ones starting value with the single real flag and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the top bar as well keeps a full refresh from skipping the included views.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included top bar has something waiting.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the top bar's lifecycle owner the same as this binding's.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every ID is rejected and the method returns false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside the lock pairs with invalidateAll's locked write.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
