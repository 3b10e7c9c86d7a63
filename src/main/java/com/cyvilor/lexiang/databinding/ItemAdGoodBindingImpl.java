/*
 * Implements the item_ad_good binding: tvTitle shows the item's name, and tvSales shows its sales
 * value placed into the ad_good_sales string resource. setItem and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the mask under the object
 * lock and, if bit 0 or 1 was set, reads the item and writes both texts. Only the root, tvTitle
 * and tvSales are located by tag; the rest are looked up by id and never written here.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyvilor.lexiang.R;

public class ItemAdGoodBindingImpl extends ItemAdGoodBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 7 are found by id; slots 0, 1 and 2 (root, tvTitle, tvSales) are found by tag
    // instead.
    sViewsWithIds.put(R.id.adGoodCover, 3);
    sViewsWithIds.put(R.id.adUserType, 4);
    sViewsWithIds.put(R.id.adGoodPrice, 5);
    sViewsWithIds.put(R.id.adGoodJifen, 6);
    sViewsWithIds.put(R.id.adGoodBuy, 7);
  }

  public ItemAdGoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemAdGoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (io.github.evnevan.pineapple.MiddlewareView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.root.setTag(null);
    this.tvSales.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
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
    // Id 8 is the only accepted variable; any other id returns false, and a value of another type
    // fails the cast.
    if (8 == variableId) {
      setItem((com.cyvilor.lexiang.data.entity.ad.AdGoodItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.cyvilor.lexiang.data.entity.ad.AdGoodItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the change at once, while the text update waits for the scheduled rebind.
    notifyPropertyChanged(8);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    com.cyvilor.lexiang.data.entity.ad.AdGoodItem item = mItem;
    java.lang.String stringFormatResourcesTvSalesResAdGoodSalesItemSales = null;
    java.lang.String itemSales = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // A null item leaves name and sales null, which empties tvTitle and still formats
            // tvSales.
            if (item != null) {
                // read item.name
                itemName = item.getName();
                // read item.sales
                itemSales = item.getSales();
            }


                    // read @string/ad_good_sales
                    stringFormatResourcesTvSalesResAdGoodSalesItemSales = this.tvSales.getResources().getString(R.string.ad_good_sales, itemSales);
    }
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSales, stringFormatResourcesTvSalesResAdGoodSalesItemSales);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
