/*
 * Binds an AdItem to the ad manager row. Setting the item marks a dirty bit and schedules a
 * rebind, and executeBindings later copies the title, and the watch count with a fixed text
 * suffix, into two TextViews. Dirty bits in mDirtyFlags are read and cleared under the instance
 * lock, so a change that lands during a pass is kept for the next one. The other four views are
 * looked up once and never written here.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ItemAdManagerBindingImpl extends ItemAdManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views that have no binding expression to their slots in the bindings
        // array; the title, watch count and root fill slots 1, 2 and 0 without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adCover, 3);
        sViewsWithIds.put(R.id.adStatus, 4);
        sViewsWithIds.put(R.id.adRedPacket, 5);
        sViewsWithIds.put(R.id.adCreateTime, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation; the initial all-ones value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemAdManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus six views, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAdManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the three views mapped without an ID once they sit in the array.
        this.adTitle.setTag(null);
        this.adWatchNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending bits collapse to 0x2, which
                // executeBindings still matches with its 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8, the same id setItem announces through notifyPropertyChanged, is
        // accepted; any other id returns false and leaves the binding unchanged.
        if (8 == variableId) {
            setItem((com.cyvilor.lexiang.data.entity.ad.AdItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cyvilor.lexiang.data.entity.ad.AdItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvilor.lexiang.data.entity.ad.AdItem item = mItem;
        java.lang.String stringValueItemWatch_numberAboutStringParamWatch2 = null;
        java.lang.String itemTitle = null;
        java.lang.String stringValueItemWatch_numberAboutStringParamWatchItemWatch_number = null;

        // Either bit enables the update. For example, setItem leaves 0x1, and 0x1 & 0x3 is
        // nonzero. With a null item the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.watch_number
                    stringValueItemWatch_numberAboutStringParamWatchItemWatch_number = item.getWatch_number();
                }


                // read (item.watch_number) + (" 观看")
                stringValueItemWatch_numberAboutStringParamWatch2 = (stringValueItemWatch_numberAboutStringParamWatchItemWatch_number) + (" 观看");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adTitle, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adWatchNumber, stringValueItemWatch_numberAboutStringParamWatch2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
/* flag mapping
    flag 0 (0x1L): item
    flag 1 (0x2L): null
flag mapping end*/
}
