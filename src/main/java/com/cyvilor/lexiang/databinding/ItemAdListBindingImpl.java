/*
 * Implements the item_ad_list binding: on rebind, tvTitle, tvUserName and tvLookLive take the
 * item's title, username and tips. setItem and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings swaps the mask for zero under the object lock and writes all
 * three texts when bit 0 or 1 was set. The root and the three text views are located by tag, the
 * image views by id.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyvilor.lexiang.R;

public class ItemAdListBindingImpl extends ItemAdListBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 6 are the views found by id; slots 0 to 3 hold the root and the three bound text
    // views, which carry tags.
    sViewsWithIds.put(R.id.imageHost, 4);
    sViewsWithIds.put(R.id.ivUserHead, 5);
    sViewsWithIds.put(R.id.ivPlay, 6);
  }

  public ItemAdListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemAdListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass field order, so imageHost comes from slot 4 and tvTitle from
    // slot 1.
    super(bindingComponent, root, 0
        , (io.github.evnevan.pineapple.MiddlewareView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (io.github.evnevan.pineapple.MiddlewareView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.root.setTag(null);
    this.tvLookLive.setTag(null);
    this.tvTitle.setTag(null);
    this.tvUserName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2, which still passes the 0x3 test, so every text is
        // rewritten on the next rebind.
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
    // Shares id 8 with ItemAdGoodBinding, but the cast here requires an AdItem.
    if (8 == variableId) {
      setItem((com.cyvilor.lexiang.data.entity.ad.AdItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.cyvilor.lexiang.data.entity.ad.AdItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
    java.lang.String itemTips = null;
    java.lang.String itemTitle = null;
    com.cyvilor.lexiang.data.entity.ad.AdItem item = mItem;
    java.lang.String itemUsername = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null item all three strings stay null, so the text views are emptied rather
            // than keeping their previous text.
            if (item != null) {
                // read item.tips
                itemTips = item.getTips();
                // read item.title
                itemTitle = item.getTitle();
                // read item.username
                itemUsername = item.getUsername();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLookLive, itemTips);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, itemUsername);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
