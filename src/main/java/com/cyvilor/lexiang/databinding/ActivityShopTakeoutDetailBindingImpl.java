/*
 * Fills the shop takeout detail layout from one ShopDetail item. setItem stores the item and sets
 * a dirty bit; executeBindings later reads six strings from the item, formats three of them and
 * writes five text views. A long of dirty bits, guarded by the instance lock, records what
 * changed: 0x1 means a new item and 0x2 means a full invalidation. The constructor maps the
 * inflated hierarchy into an array, passes the views with ids to the parent, keeps four other
 * views itself, and ends by requesting a first rebind.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ActivityShopTakeoutDetailBindingImpl extends ActivityShopTakeoutDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed view id to its slot in the bindings array; this table covers slots 6 to 19.
     * Slot 0 holds the ConstraintLayout kept as mboundView0, and slots 1 to 5 hold the views the
     * text bindings write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopCover, 6);
        sViewsWithIds.put(R.id.shopBack, 7);
        sViewsWithIds.put(R.id.shopInfoBg, 8);
        sViewsWithIds.put(R.id.shopCoverSmall, 9);
        sViewsWithIds.put(R.id.shopDiscount, 10);
        sViewsWithIds.put(R.id.shopDetailTabs, 11);
        sViewsWithIds.put(R.id.shopTabGoods, 12);
        sViewsWithIds.put(R.id.shopTabDetail, 13);
        sViewsWithIds.put(R.id.shopGoodListView, 14);
        sViewsWithIds.put(R.id.shopCategoryListView, 15);
        sViewsWithIds.put(R.id.shopDetailInfoList, 16);
        sViewsWithIds.put(R.id.shopContact, 17);
        sViewsWithIds.put(R.id.shopDate, 18);
        sViewsWithIds.put(R.id.shopLicense, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityShopTakeoutDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots, indices 0 to 19, which is the highest index in sViewsWithIds
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityShopTakeoutDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (com.cyvilor.lexiang.module.shop.ShopDetailTabRadio) bindings[13]
            , (com.cyvilor.lexiang.module.shop.ShopDetailTabRadio) bindings[12]
            );
        // Slots 0 to 5 have no entry in sViewsWithIds. Their tags are reset to null once the views
        // are captured, and shopContent and shopName, in slots 3 and 1, get the same reset below.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.shopContent.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings never finds a
        // view field unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them. 0x2 lies inside the 0x3 mask
                // tested in executeBindings, so all five text views are rewritten even when no
                // item has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do, including the all-ones
            // value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id setItem passes to notifyPropertyChanged. Any
        // other id returns false and stores nothing.
        if (8 == variableId) {
            setItem((com.cyvilor.lexiang.data.entity.shop.ShopDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyvilor.lexiang.data.entity.shop.ShopDetail Item) {
        // The field is written before the bit is set. ORing keeps a pending 0x2 from
        // invalidateAll, so after construction and one setItem the flags read 0x3.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no field
        // change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock. A setItem that arrives while
        // binding runs therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAddress = null;
        java.lang.String itemShopContent = null;
        java.lang.String itemShopTime = null;
        java.lang.String itemStartDeliveryPrice = null;
        java.lang.String itemShopName = null;
        java.lang.String itemDeliveryCost = null;
        com.cyvilor.lexiang.data.entity.shop.ShopDetail item = mItem;

        // Flags of 0x1, 0x2 or 0x3 all pass this mask. With 0x2 alone and a null item, the six
        // strings stay null and are still formatted below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every read is skipped, so the format calls below receive null
                // arguments. The content line then becomes the label followed by the text null,
                // from Java string concatenation.
                if (item != null) {
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.start_delivery_price
                    itemStartDeliveryPrice = item.getStart_delivery_price();
                    // read item.shop_name
                    itemShopName = item.getShop_name();
                    // read item.delivery_cost
                    itemDeliveryCost = item.getDelivery_cost();
                    // read item.shop_time
                    itemShopTime = item.getShop_time();
                    // read item.content
                    itemShopContent = item.getContent();
                }


                // read @{@string/shop_item_qisong2(itemStartDeliveryPrice, itemDeliveryCost)}
                itemStartDeliveryPrice = mboundView2.getResources().getString(R.string.shop_item_qisong2, itemStartDeliveryPrice, itemDeliveryCost);
                // read @{@string/shop_time(itemShopTime)}
                itemShopTime = mboundView5.getResources().getString(R.string.shop_time, itemShopTime);
                // prefix the content with the bulletin label
                itemShopContent = ("公告：") + (itemShopContent);
        }
        // Uses the same mask as the block above, so formatting and writing always happen together.
        // itemAddress and itemShopName are written without formatting.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemStartDeliveryPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemShopTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopContent, itemShopContent);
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
