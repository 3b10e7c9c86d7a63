/*
 * Fills a takeout shop row from a ShopItem. Name, category and evaluation texts come straight from
 * the item. Three other texts are built from string resources: one from month sales, one from
 * start-delivery price with delivery cost, and one from distance with delivery time. setItem sets
 * dirty bit 0x1 and invalidateAll sets 0x2, and executeBindings reads and clears mDirtyFlags under
 * the lock before deciding whether to write. Both bits lead to the same work, so each pass that
 * writes at all rewrites all six bound texts together.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopItem;

public class ItemShopTakeoutBindingImpl extends ItemShopTakeoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the cover image and the give text have ids without expressions, so they take slots
        // 7 and 8. Slots 0 to 6 are the root and the six bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopCover, 7);
        sViewsWithIds.put(R.id.shopGive, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ItemShopTakeoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots, 0 to 8. Slot 3 is kept in mboundView3 because the parent class
        // has no public field for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemShopTakeoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.shopAddress.setTag(null);
        this.shopCategory.setTag(null);
        this.shopName.setTag(null);
        this.shopPeiSong.setTag(null);
        this.shopStar.setTag(null);
        setRootTag(root);
        // The first pass starts with bit 0x2, so all six texts are written once even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Only id 8 is accepted. Any other id returns false and leaves mItem untouched.
            return variableSet;
    }

    public void setItem(@Nullable ShopItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // The views do not change inside this call. The texts are updated only when the scheduled
        // executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once into a local, so the whole pass works from one item even if setItem
        // runs meanwhile.
        com.cyvilor.lexiang.data.entity.shop.ShopItem item = mItem;
        java.lang.String itemEvaluation = null;
        java.lang.String itemShopName = null;
        java.lang.String itemDeliveryCost = null;
        java.lang.String resultMboundView3Resources = null;
        java.lang.String itemMonthSales = null;
        java.lang.String resultShopPeiSongResources = null;
        java.lang.String itemStartDeliveryPrice = null;
        java.lang.String itemDistance = null;
        java.lang.String resultShopAddressResources = null;
        java.lang.String itemCategoryName = null;
        java.lang.String itemWaimaiTime = null;

        // 0x3 covers both the item bit and the invalidate bit. For example, dirtyFlags 0x2 from
        // invalidateAll gives 0x2 & 0x3 = 2, which is non-zero, so everything is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // The getters run only for a non-null item. The three resource formats after this
                // block run either way, so a null item formats with null arguments.
                if (item != null) {
                    // read item.evaluation
                    itemEvaluation = item.getEvaluation();
                    // read item.shop_name
                    itemShopName = item.getShop_name();
                    // read item.delivery_cost
                    itemDeliveryCost = item.getDelivery_cost();
                    // read item.month_sales
                    itemMonthSales = item.getMonth_sales();
                    // read item.start_delivery_price
                    itemStartDeliveryPrice = item.getStart_delivery_price();
                    // read item.distance
                    itemDistance = item.getDistance();
                    // read item.category_name
                    itemCategoryName = item.getCategory_name();
                    // read item.waimai_time
                    itemWaimaiTime = item.getWaimai_time();
                }
                // read @string/ad_good_sales
                resultMboundView3Resources = mboundView3.getResources().getString(R.string.ad_good_sales, itemMonthSales);
                // read @string/shop_item_qisong
                resultShopPeiSongResources = shopPeiSong.getResources().getString(R.string.shop_item_qisong, itemStartDeliveryPrice, itemDeliveryCost);
                // read @string/shop_item_time
                resultShopAddressResources = shopAddress.getResources().getString(R.string.shop_item_time, itemDistance, itemWaimaiTime);
        }
        // This uses the same mask as the block above, so the writes happen exactly when the values
        // were recomputed. The address view gets the distance-and-time string, and the pei song
        // view gets the start price followed by the delivery cost.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, resultMboundView3Resources);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddress, resultShopAddressResources);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopCategory, itemCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, itemShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopPeiSong, resultShopPeiSongResources);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopStar, itemEvaluation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
