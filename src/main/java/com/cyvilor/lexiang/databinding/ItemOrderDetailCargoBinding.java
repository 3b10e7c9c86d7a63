/*
 * Declares the binding for the item_order_detail_cargo layout: four TextView fields for count,
 * format name, price and unit, plus two bindable variables, a DeliveryModel and a Cargo, whose
 * setters a subclass must implement. The static inflate overloads inflate
 * R.layout.item_order_detail_cargo with an optional parent and binding component, and bind wraps
 * an already-inflated view. Each factory ends in the base ViewDataBinding helpers and casts the
 * result to this type.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.good.Cargo;
import com.cyvilor.lexiang.module.personal.order.DeliveryModel;

@SuppressWarnings("unchecked")
public abstract class ItemOrderDetailCargoBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvFormatName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvUnit;
    /**
     * Both variables are null until their setters run, and the getters return them as last stored.
     */
    @Bindable
    protected DeliveryModel mModel;
    @Bindable
    protected Cargo mCargo;
    protected ItemOrderDetailCargoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCount
        , TextView tvFormatName
        , TextView tvPrice
        , TextView tvUnit
    ) {
        // The views arrive already found and cast by the subclass; this constructor only stores
        // them after super registers the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCount = tvCount;
        this.tvFormatName = tvFormatName;
        this.tvPrice = tvPrice;
        this.tvUnit = tvUnit;
    }
    /**
     * The subclass decides whether setting the model marks anything dirty or rebinds.
     */
    public abstract void setModel(@Nullable DeliveryModel Model);
    @Nullable
    public DeliveryModel getModel() {
        return mModel;
    }
    /**
     * The subclass is expected to store the cargo and refresh the four text views from it.
     */
    public abstract void setCargo(@Nullable Cargo Cargo);
    @Nullable
    public Cargo getCargo() {
        return mCargo;
    }
    @NonNull
    public static ItemOrderDetailCargoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemOrderDetailCargoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.item_order_detail_cargo and returns the binding for
        // it.
        return (ItemOrderDetailCargoBinding)inflateInternal(inflater, R.layout.item_order_detail_cargo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailCargoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemOrderDetailCargoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the inflated root is left detached.
        return (ItemOrderDetailCargoBinding)inflateInternal(inflater, R.layout.item_order_detail_cargo, null, false, bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailCargoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemOrderDetailCargoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from this layout, or the cast to this binding type fails.
        return (ItemOrderDetailCargoBinding)bind(bindingComponent, view, R.layout.item_order_detail_cargo);
    }
}
