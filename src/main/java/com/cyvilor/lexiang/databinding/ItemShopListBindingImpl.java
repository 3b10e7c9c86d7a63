/*
 * Fills a shop-list row from a ShopItem. The name view gets the item's shop name, and the address
 * view gets a string resource formatted from the item's distance and address. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * later takes and clears mDirtyFlags under the object lock and writes both texts when either bit
 * was set. mDirtyFlags is the state that the setters and the binding pass share, so every access
 * to it is synchronized.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopItem;

public class ItemShopListBindingImpl extends ItemShopListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expression get fixed slots 3 to 6 of the bindings array.
        // Slots 0 to 2 hold the root layout, the name view and the address view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopCover, 3);
        sViewsWithIds.put(R.id.shopGive, 4);
        sViewsWithIds.put(R.id.shopSendPacket, 5);
        sViewsWithIds.put(R.id.shopGetRed, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShopListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 7-slot array, and the private constructor
        // casts each slot to the view type the parent class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemShopListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopAddress.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        // The first pass starts with bit 0x2, so both texts are written even if setItem is never
        // called, using null item values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending item bit is replaced, but the 0x3
                // mask in executeBindings still covers the result.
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
        if (8 == variableId) {
            setItem((ShopItem) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 8, so the caller can tell that the variable does
            // not belong to this layout.
            return variableSet;
    }

    public void setItem(@Nullable ShopItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setItem that lands during this pass
            // sets a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resultAddressShopItemGetAddress = null;
        com.cyvilor.lexiang.data.entity.shop.ShopItem item = mItem;
        java.lang.String itemShopName = null;
        java.lang.String resultAddress = null;

        // 0x3 is the item bit (0x1) or the invalidate bit (0x2). For example, after setItem alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // The getters run only for a non-null item, but the resource format below runs
                // either way, taking distance first and address second.
                if (item != null) {
                    // read item.address
                    resultAddressShopItemGetAddress = item.getAddress();
                    // read item.shop_name
                    itemShopName = item.getShop_name();
                    // read item.distance
                    resultAddress = item.getDistance();
                }
                // read @string/shop_item_address
                resultAddress = shopAddress.getResources().getString(R.string.shop_item_address, resultAddress, resultAddressShopItemGetAddress);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddress, resultAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, itemShopName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
