/*
 * Binds one ActiveGoodsListItem to a list row. The item's product name goes into
 * groupFightGoodName, and its send_jifen value is formatted through the R.string.send_jifen
 * resource into the unnamed TextView mboundView2. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the object lock
 * and writes both texts in one pass. The image and price views are only located by id, and no code
 * here writes to them.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ItemHomeGroupFightGoodBindingImpl extends ItemHomeGroupFightGoodBinding {

    /**
     * No layout is included into this one, so no included-layout table is needed.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without a binding expression are listed here, at slots 3 and 4 of the
        // bindings array; the bound views at slots 0 to 2 are found through the tags the layout
        // puts on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_fight_good_image, 3);
        sViewsWithIds.put(R.id.group_fight_good_price, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemHomeGroupFightGoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the root, 1 the name text, 2 the send_jifen text, 3
        // the image and 4 the price; the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeGroupFightGoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The layout tags have done their job once mapping is over, so they are cleared;
        // setRootTag then links this binding to the root view so a later bind on the same root can
        // find it.
        this.groupFightGoodName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Calling this in the constructor makes the first executeBindings write both texts even if
        // setItem is never called, using a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" flag and lies inside the 0x3 mask tested in executeBindings, so
                // a full rebind follows. It overwrites rather than ORs because every expression is
                // redone anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setItem or invalidateAll, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted, the same id setItem reports through notifyPropertyChanged; any
        // other id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (8 == variableId) {
            setItem((com.cyvilor.lexiang.data.entity.home.ActiveGoodsListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyvilor.lexiang.data.entity.home.ActiveGoodsListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR is done under the lock so that a concurrent snapshot in executeBindings
            // cannot lose this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change made while views are being
        // written sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProductName = null;
        java.lang.String sendJifenJavaLangObjectNullItemProductName = null;
        com.cyvilor.lexiang.data.entity.home.ActiveGoodsListItem item = mItem;
        java.lang.String itemSendJifen = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, both the name and the send_jifen value stay null.
                if (item != null) {
                    // read item.product_name
                    itemProductName = item.getProduct_name();
                    // read item.send_jifen
                    itemSendJifen = item.getSend_jifen();
                }
                sendJifenJavaLangObjectNullItemProductName = itemSendJifen;


                // read mboundView2.getResources().getString(R.string.send_jifen, item.send_jifen)
                sendJifenJavaLangObjectNullItemProductName = mboundView2.getResources().getString(R.string.send_jifen, sendJifenJavaLangObjectNullItemProductName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupFightGoodName, itemProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, sendJifenJavaLangObjectNullItemProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
