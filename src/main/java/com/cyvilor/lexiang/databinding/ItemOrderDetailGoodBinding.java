/*
 * Declares the binding for the item_order_detail_good layout: an image MiddlewareView, a title
 * TextView and a return TextView, plus two bindable variables, a DeliveryModel and an Integer
 * position, whose setters a subclass must implement. The static inflate overloads inflate
 * R.layout.item_order_detail_good with an optional parent and binding component, and bind wraps an
 * already-inflated view. Each factory ends in the base ViewDataBinding helpers and casts to this
 * type.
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
import com.cyvilor.lexiang.module.personal.order.DeliveryModel;

import io.github.evnevan.pineapple.MiddlewareView;

@SuppressWarnings("unchecked")
public abstract class ItemOrderDetailGoodBinding extends ViewDataBinding {
    @NonNull
    public final MiddlewareView ivGoodImg;
    @NonNull
    public final TextView tvGoodTitle;
    @NonNull
    public final TextView tvReturn;
    /**
     * The model is null until setModel runs; the subclass reads its order detail from it.
     */
    @Bindable
    protected DeliveryModel mModel;
    /**
     * Held as a nullable Integer, so a missing position is null rather than 0.
     */
    @Bindable
    protected Integer mPosition;
    protected ItemOrderDetailGoodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MiddlewareView ivGoodImg
        , TextView tvGoodTitle
        , TextView tvReturn
    ) {
        // super stores the component, the root and the count of observed fields before the three
        // views are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoodImg = ivGoodImg;
        this.tvGoodTitle = tvGoodTitle;
        this.tvReturn = tvReturn;
    }
    public abstract void setModel(@Nullable DeliveryModel Model);
    @Nullable
    public DeliveryModel getModel() {
        return mModel;
    }
    /**
     * The subclass decides whether a position change triggers any rebind.
     */
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    @NonNull
    public static ItemOrderDetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemOrderDetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemOrderDetailGoodBinding)inflateInternal(inflater, R.layout.item_order_detail_good, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailGoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and leaves the root detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemOrderDetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemOrderDetailGoodBinding)inflateInternal(inflater, R.layout.item_order_detail_good, null, false, bindingComponent);
    }
    @NonNull
    public static ItemOrderDetailGoodBinding bind(@NonNull View view) {
        // The view must come from this layout, or the cast in the overload below fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemOrderDetailGoodBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemOrderDetailGoodBinding)bind(bindingComponent, view, R.layout.item_order_detail_good);
    }
}
