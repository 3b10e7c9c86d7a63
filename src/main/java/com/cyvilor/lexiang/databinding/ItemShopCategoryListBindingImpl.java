/*
 * Concrete category-row binding. It reads its item and selected flag into a divider view and a
 * TextView on the next binding pass. Dirty bits: 0x1 means item changed, 0x2 means selected
 * changed, and 0x4, set by invalidateAll, means everything. executeBindings tests mask 0x5 to
 * refresh the text and mask 0x6 to refresh visibility and colour. For example, setItem alone
 * leaves flags at 0x1. That gives 0x1 & 0x6 = 0, so only the text is rewritten. All three views
 * have binding tags and no IDs, so sViewsWithIds is null and mapBindings finds them by tag.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem;

public class ItemShopCategoryListBindingImpl extends ItemShopCategoryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout mboundView0;
    private final View mboundView1;
    private final TextView mboundView2;
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll narrows
     * it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemShopCategoryListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in 0, the indicator view in 1 and the category TextView in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemShopCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag each view carried in the layout once it has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; it sets both test masks 0x5 and 0x6.
            mDirtyFlags = 0x4L;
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
        // 8: item, 14: selected
        if (8 == variableId) {
            setItem((ShopGoodItem) variable);
        } else if (14 == variableId) {
            // Casting an Object to boolean unboxes it, so a null variable here throws a
            // NullPointerException.
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ShopGoodItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property-change listeners registered on this binding, separately from the
        // view refresh that requestRebind schedules.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass re-marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopGoodItem item = mItem;
        java.lang.String ItemCategoryName = null;
        boolean Selected = mSelected;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedViewColorColor333ViewColorColor666666 = 0;

        // Reached after setItem or invalidateAll; with a null item, ItemCategoryName stays null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read Item.category_name
                ItemCategoryName = item.getCategory_name();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
            Selected = androidx.databinding.ViewDataBinding.safeUnbox(Selected);
            if ((dirtyFlags & 0x6L) != 0) {
                if (Selected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.INVISIBLE
            androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewINVISIBLE = ((Selected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(selected) ? @color/color_333 : @color/color_666666
            androidxDatabindingViewDataBindingSafeUnboxSelectedViewColorColor333ViewColorColor666666 = ((Selected) ? (getColorFromResource(mboundView2, R.color.color_333)) : (getColorFromResource(mboundView2, R.color.color_666666)));
        }
        // Selected true gives a VISIBLE indicator and color_333 text; false gives an INVISIBLE
        // indicator, which keeps its space, and color_666666 text.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewINVISIBLE);
            this.mboundView2.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSelectedViewColorColor333ViewColorColor666666);
        }
        // TextViewBindingAdapter.setText is given the possibly null name.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemCategoryName);
        }
    }
}
