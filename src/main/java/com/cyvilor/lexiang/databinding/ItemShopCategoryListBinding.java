/*
 * Binding for the item_shop_category_list layout, carrying two bindable variables: a selected flag
 * and a ShopGoodItem. The setters are abstract. The concrete subclass implements them to store the
 * value, mark its dirty bit and schedule a rebind. The getters simply return the last stored
 * value. The static inflate and bind overloads all resolve R.layout.item_shop_category_list
 * through ViewDataBinding, using the default component when none is given.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem;

public abstract class ItemShopCategoryListBinding extends ViewDataBinding {

    /**
     * False until setSelected is called; the subclass turns it into the indicator view's
     * visibility and the text colour.
     */
    @Bindable
    protected boolean mSelected;

    /**
     * May be null, in which case the subclass shows null text for the category name.
     */
    @Bindable
    protected ShopGoodItem mItem;

    /**
     * The layout has no ID'd views, so unlike the other bindings this constructor takes no view
     * references.
     */
    protected ItemShopCategoryListBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemShopCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemShopCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout ID passed here is what ties the inflated tree to this binding type.
        return inflateInternal(inflater, R.layout.item_shop_category_list, parent, attachToParent, component);
    }

    @NonNull
    public static ItemShopCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemShopCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_shop_category_list, null, false, component);
    }

    @NonNull
    public static ItemShopCategoryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShopCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_shop_category_list layout, because the
        // result is cast to this type.
        return (ItemShopCategoryListBinding) bind(component, view, R.layout.item_shop_category_list);
    }

    /**
     * Implemented by the subclass, which marks the selection bit dirty and requests a rebind
     * instead of updating views at once.
     */
    public abstract void setSelected(boolean selected);

    public boolean getSelected() {
        return mSelected;
    }

    public abstract void setItem(@Nullable ShopGoodItem item);

    @Nullable
    public ShopGoodItem getItem() {
        return mItem;
    }
}
