/*
 * Binds a ShipTemplateItem to the ship template row. setItem stores the item, sets dirty flag 0x1
 * and schedules a rebind, and executeBindings later copies the item's name into tvTitle and its
 * expressInfo into tvInfo. invalidateAll sets flag 0x2, so a full pass runs even when no item has
 * been set. The flags are read and cleared together under the instance lock, so a setItem that
 * arrives during a pass leaves a fresh flag and causes another pass.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;

public class LayoutItemShipTemplateBindingImpl extends LayoutItemShipTemplateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only buttonEdit gets an entry here. tvTitle and tvInfo hold bound expressions, so
        // mapBindings places them in slots 1 and 2 from their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.buttonEdit, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutItemShipTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 4 slots: the root, tvTitle, tvInfo and buttonEdit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutItemShipTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // buttonEdit comes from slot 3, tvInfo from slot 2 and tvTitle from slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags used to locate tvInfo and tvTitle are cleared, so the views' tags start empty.
        this.tvInfo.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass writes both texts, which are null if no item has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. Assigning it drops any pending 0x1, but the 0x3
                // mask in executeBindings still runs the same pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.item is the only id this binding knows; any other id returns false and changes
        // nothing.
        if (BR.item == variableId) {
            setItem((com.cyvilor.cmlive.common.bean.ShipTemplateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyvilor.cmlive.common.bean.ShipTemplateItem Item) {
        // The field is written outside the lock; only the flags are guarded.
        this.mItem = Item;
        synchronized(this) {
            // Using OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its item property changed, before the rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags together means a flag set after this
            // point triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both texts come from the same item.
        com.cyvilor.cmlive.common.bean.ShipTemplateItem item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemExpressInfo = null;

        // The mask 0x3 covers both flags. After setItem, 0x1 & 0x3 = 1; after invalidateAll, 0x2 &
        // 0x3 = 2; either result is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, both strings stay null.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.expressInfo
                    itemExpressInfo = item.getExpressInfo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextView shows null text as empty, so a null item clears both views.
            this.tvInfo.setText(itemExpressInfo);
            this.tvTitle.setText(itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
