/*
 * Binds a ShopDetail item to the activity_shop_detail layout. The LinearLayout root holds eight
 * id-mapped views handed to the superclass and three unnamed TextViews that show the item's
 * shop_name, address and content. setItem, called directly or through setVariable with BR.item,
 * stores the item, sets dirty bit 0, notifies observers and requests a rebind; invalidateAll sets
 * bit 1 instead. executeBindings snapshots and clears the bits under the instance lock and
 * rewrites all three texts when either bit was set. Since no observable fields are watched, only
 * setItem and invalidateAll cause the texts to be rewritten.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.BR;
import com.cyvilor.lexiang.R;

public class ActivityShopDetailBindingImpl extends ActivityShopDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 4 because slot 0 is the root and slots 1 to 3 belong to the three
        // text views with binding expressions, which have no entry in this id map.
        sViewsWithIds.put(R.id.shopCover, 4);
        sViewsWithIds.put(R.id.shopBack, 5);
        sViewsWithIds.put(R.id.shopCoverSmall, 6);
        sViewsWithIds.put(R.id.shopTime, 7);
        sViewsWithIds.put(R.id.shopContact, 8);
        sViewsWithIds.put(R.id.shopCategoryListView, 9);
        sViewsWithIds.put(R.id.shopGoodListView, 10);
        sViewsWithIds.put(R.id.shopPay, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityShopDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root, three bound TextViews and eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityShopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not slot order: shopBack
        // comes from slot 5 and shopCover from slot 4. Renumbering the id map above therefore
        // requires matching this list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // These three TextViews stay private because only executeBindings writes to them. Their
        // layout tags are cleared once mapBindings has found them.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-invalidation bit. The 0x3 mask in executeBindings
                // includes it, so an invalidation rewrites all three texts even if setItem was
                // never called, passing null while mItem is null.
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
        // Only BR.item is accepted; any other id changes nothing and returns false. A non-null
        // value that is not a ShopDetail makes the cast throw ClassCastException.
        if (BR.item == variableId) {
            setItem((com.cyvilor.lexiang.data.entity.shop.ShopDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyvilor.lexiang.data.entity.shop.ShopDetail Item) {
        // The item is stored before the dirty bit is raised, so a pass triggered by that bit reads
        // the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change listeners that item changed. requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing was registered for observation (field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setItem only, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so all three texts are
        // rewritten; after invalidateAll, 0x2 & 0x3 = 2 gives the same result; with 0 nothing is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            // When mItem is null each text view still receives null rather than keeping the
            // previous shop's text; the same null guard is repeated for the address and content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mItem != null ? mItem.getShop_name() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mItem != null ? mItem.getAddress() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mItem != null ? mItem.getContent() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
