/*
 * Binding for the item_shop_list layout, holding six view fields and a single bindable ShopItem.
 * The abstract setItem is left to a concrete subclass, and getItem returns the last stored item,
 * or null before any is set. Each static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.item_shop_list. That call builds the subclass instance and
 * fills the view fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.cyvilor.lexiang.data.entity.shop.ShopItem;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemShopListBinding extends ViewDataBinding {

    /**
     * Declared as AppCompatTextView, while the other text fields use plain TextView.
     */
    public final AppCompatTextView shopAddress;

    /**
     * SimpleDraweeView from the Fresco library, so the cover image is loaded through that view.
     */
    public final SimpleDraweeView shopCover;

    public final TextView shopGetRed;

    public final TextView shopGive;

    public final TextView shopName;

    public final TextView shopSendPacket;

    /**
     * Null until setItem is called; getItem returns it unchanged.
     */
    @Bindable
    protected ShopItem mItem;

    /**
     * The view arguments follow field order; _localFieldCount is how many observable fields the
     * base class tracks.
     */
    protected ItemShopListBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, AppCompatTextView shopAddress, SimpleDraweeView shopCover, TextView shopGetRed, TextView shopGive, TextView shopName, TextView shopSendPacket) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopAddress = shopAddress;
        this.shopCover = shopCover;
        this.shopGetRed = shopGetRed;
        this.shopGive = shopGive;
        this.shopName = shopName;
        this.shopSendPacket = shopSendPacket;
    }

    @NonNull
    public static ItemShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, parent supplies only layout params, and the caller adds the
        // root itself.
        return inflateInternal(inflater, R.layout.item_shop_list, parent, attachToParent, component);
    }

    @NonNull
    public static ItemShopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is returned detached.
        return inflateInternal(inflater, R.layout.item_shop_list, null, false, component);
    }

    @NonNull
    public static ItemShopListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShopListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_shop_list layout, because the result is
        // cast to this type.
        return (ItemShopListBinding) bind(component, view, R.layout.item_shop_list);
    }

    /**
     * A subclass stores the item here and applies it to the views on a later binding pass, not
     * during this call.
     */
    public abstract void setItem(@Nullable ShopItem item);

    @Nullable
    public ShopItem getItem() {
        return mItem;
    }
}
