/*
 * Concrete goods-row binding. Slots 1 to 4 of its eight-slot array hold views with expressions,
 * found by binding tag. Slots 5 to 7 hold the cover and the two price views, found by ID through
 * sViewsWithIds. Dirty bits: 0x1 means item changed, 0x2 means showSales changed, and 0x4 means
 * everything. Mask 0x5 drives the three text writes, and mask 0x6 drives the two visibility
 * writes. Setters only mark bits and request a rebind, so views change on the next executeBindings
 * pass.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem;

public class ItemShopGoodListBindingImpl extends ItemShopGoodListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 follow the four tagged expression views, which take slots 1 to 4 after the
        // root in slot 0.
        sViewsWithIds.put(R.id.goodCover, 5);
        sViewsWithIds.put(R.id.goodVipPrice, 6);
        sViewsWithIds.put(R.id.goodPrice, 7);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemShopGoodListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four views with expressions and three ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemShopGoodListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Tags are cleared only on the four views that carried binding tags; the ID-only views are
        // left as they are.
        this.goodCategoryName.setTag(null);
        this.goodName.setTag(null);
        this.goodRedPacket.setTag(null);
        this.goodSales.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sets both masks 0x5 and 0x6, so the first pass writes every text and visibility.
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
        // 8: item, 15: showSales
        if (8 == variableId) {
            setItem((ShopGoodItem) variable);
        } else if (15 == variableId) {
            // A null Boolean here throws a NullPointerException when it is unboxed to boolean.
            setShowSales((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Parameter is capitalised but assigns the inherited mItem field.
     */
    public void setItem(@Nullable ShopGoodItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 is the item ID that setVariable also uses; listeners hear about it before the views
        // update.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setShowSales(boolean ShowSales) {
        this.mShowSales = ShowSales;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 15 is the showSales ID that setVariable also uses.
        notifyPropertyChanged(15);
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
            // Copying and clearing under the lock lets a setter that runs mid-pass re-mark its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopGoodItem item = mItem;
        boolean showSales = mShowSales;
        // Stays 0 when item is null, so the sales text is still formatted, using 0.
        int MonthSales = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemMonthSales = null;
        java.lang.String ItemGoodsName = null;
        java.lang.String ItemCategoryName = null;
        int androidxDatabindingViewDataBindingSafeUnboxShowSalesViewVISIBLEViewINVISIBLE = 0;
        boolean NotAndroidxDatabindingViewDataBindingSafeUnboxShowSales = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowSalesViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read Item.month_sales
                MonthSales = item.getMonth_sales();
                // read Item.goods_name
                ItemGoodsName = item.getGoods_name();
                // read Item.category_name
                ItemCategoryName = item.getCategory_name();
            }


            // Formats the ad_good_sales string with the int month sales. It uses goodSales'
            // resources, so the text follows that view's locale and configuration.
            androidxDatabindingViewDataBindingSafeUnboxItemMonthSales = goodSales.getResources().getString(R.string.ad_good_sales, MonthSales);
        }
        if ((dirtyFlags & 0x6L) != 0) {



            // read androidx.databinding.ViewDataBinding.safeUnbox(showSales) ? View.VISIBLE : View.INVISIBLE
            androidxDatabindingViewDataBindingSafeUnboxShowSalesViewVISIBLEViewINVISIBLE = ((showSales) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

            // The negation feeds goodRedPacket's visibility, so the two views always take opposite
            // states.
            NotAndroidxDatabindingViewDataBindingSafeUnboxShowSales = !androidx.databinding.ViewDataBinding.safeUnbox(showSales);
            if((dirtyFlags & 0x6L) != 0) {
                if(showSales) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(NotAndroidxDatabindingViewDataBindingSafeUnboxShowSales) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read !androidx.databinding.ViewDataBinding.safeUnbox(showSales) ? View.VISIBLE : View.INVISIBLE
            androidxDatabindingViewDataBindingSafeUnboxShowSalesViewINVISIBLEViewVISIBLE = ((NotAndroidxDatabindingViewDataBindingSafeUnboxShowSales) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Writes the category name, goods name and sales text; with a null item the two names are
        // null and the sales text shows 0.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodCategoryName, ItemCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodName, ItemGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodSales, androidxDatabindingViewDataBindingSafeUnboxItemMonthSales);
        }
        // Example: showSales true gives goodRedPacket INVISIBLE and goodSales VISIBLE; false gives
        // the reverse.
        if ((dirtyFlags & 0x6L) != 0) {
            this.goodRedPacket.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowSalesViewINVISIBLEViewVISIBLE);
            this.goodSales.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowSalesViewVISIBLEViewINVISIBLE);
        }
    }
}
