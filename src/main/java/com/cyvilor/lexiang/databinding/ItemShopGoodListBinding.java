/*
 * Binding for the item_shop_good_list layout, with seven view fields and two bindable variables:
 * showSales and a ShopGoodItem. The concrete subclass sets the category name, goods name and sales
 * text from the item. It uses showSales to show either goodSales or goodRedPacket, never both. The
 * abstract setters leave that work to the subclass, and the getters return the last stored values.
 * All inflate and bind overloads resolve R.layout.item_shop_good_list through ViewDataBinding.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemShopGoodListBinding extends ViewDataBinding {

    /**
     * Filled by the subclass from the item's category name.
     */
    public final AppCompatTextView goodCategoryName;

    /**
     * Not written by any binding expression; callers load the cover into it directly.
     */
    public final SimpleDraweeView goodCover;

    public final TextView goodName;

    /**
     * This field and goodVipPrice have IDs but no expressions, so the subclass never sets their
     * text.
     */
    public final TextView goodPrice;

    /**
     * Visible only when showSales is false.
     */
    public final TextView goodRedPacket;

    /**
     * Shows the formatted monthly sales and is visible only when showSales is true.
     */
    public final TextView goodSales;

    public final TextView goodVipPrice;

    /**
     * False by default, which shows goodRedPacket and hides goodSales.
     */
    @Bindable
    protected boolean mShowSales;

    @Bindable
    protected ShopGoodItem mItem;

    /**
     * The subclass passes the views in parameter order from its bindings array slots 1, 5, 2, 7,
     * 3, 4 and 6.
     */
    protected ItemShopGoodListBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, AppCompatTextView goodCategoryName, SimpleDraweeView goodCover, TextView goodName, TextView goodPrice, TextView goodRedPacket, TextView goodSales, TextView goodVipPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodCategoryName = goodCategoryName;
        this.goodCover = goodCover;
        this.goodName = goodName;
        this.goodPrice = goodPrice;
        this.goodRedPacket = goodRedPacket;
        this.goodSales = goodSales;
        this.goodVipPrice = goodVipPrice;
    }

    @NonNull
    public static ItemShopGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemShopGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout ID passed here ties the inflated tree to this binding type.
        return inflateInternal(inflater, R.layout.item_shop_good_list, parent, attachToParent, component);
    }

    @NonNull
    public static ItemShopGoodListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemShopGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and has no container layout params.
        return inflateInternal(inflater, R.layout.item_shop_good_list, null, false, component);
    }

    @NonNull
    public static ItemShopGoodListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShopGoodListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_shop_good_list layout, because the result
        // is cast to this type.
        return (ItemShopGoodListBinding) bind(component, view, R.layout.item_shop_good_list);
    }

    /**
     * Implemented by the subclass, which marks bit 0x2 and defers the visibility change to the
     * next binding pass.
     */
    public abstract void setShowSales(boolean showSales);

    public boolean getShowSales() {
        return mShowSales;
    }

    /**
     * Implemented by the subclass, which marks bit 0x1 and defers the text changes to the next
     * binding pass.
     */
    public abstract void setItem(@Nullable ShopGoodItem item);

    @Nullable
    public ShopGoodItem getItem() {
        return mItem;
    }
}
