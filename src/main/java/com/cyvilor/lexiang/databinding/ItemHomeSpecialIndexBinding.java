/*
 * Declares the binding for the item_home_special_index layout: five ImageView fields fixed at
 * construction and one bindable boolean, mFourItem, whose setter a subclass must implement. The
 * static inflate overloads inflate the layout with or without a parent and a binding component,
 * and bind wraps an already-inflated view. Every factory passes R.layout.item_home_special_index
 * to the base ViewDataBinding helpers and casts the result to this type.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

@SuppressWarnings("unchecked")
public abstract class ItemHomeSpecialIndexBinding extends ViewDataBinding {
    @NonNull
    public final ImageView homeSpecialIndex1;
    @NonNull
    public final ImageView homeSpecialIndex2;
    @NonNull
    public final ImageView homeSpecialIndex21;
    @NonNull
    public final ImageView homeSpecialIndex22;
    @NonNull
    public final ImageView homeSpecialIndex3;
    /**
     * Holds false until setFourItem runs, because that is the Java default for boolean;
     * getFourItem returns it as stored.
     */
    @Bindable
    protected boolean mFourItem;
    protected ItemHomeSpecialIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView homeSpecialIndex1
        , ImageView homeSpecialIndex2
        , ImageView homeSpecialIndex21
        , ImageView homeSpecialIndex22
        , ImageView homeSpecialIndex3
    ) {
        // super records the binding component, the root and the number of observed fields before
        // the views, which the subclass has already found and cast, are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.homeSpecialIndex1 = homeSpecialIndex1;
        this.homeSpecialIndex2 = homeSpecialIndex2;
        this.homeSpecialIndex21 = homeSpecialIndex21;
        this.homeSpecialIndex22 = homeSpecialIndex22;
        this.homeSpecialIndex3 = homeSpecialIndex3;
    }
    /**
     * The subclass must store the value and schedule the visibility update; this class only
     * declares the setter.
     */
    public abstract void setFourItem(boolean FourItem);
    public boolean getFourItem() {
        return mFourItem;
    }
    @NonNull
    public static ItemHomeSpecialIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHomeSpecialIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing a parent with attachToRoot false still lets the layout take its layout params
        // from that parent without being added to it.
        return (ItemHomeSpecialIndexBinding)inflateInternal(inflater, R.layout.item_home_special_index, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeSpecialIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout params from XML are not resolved
        // against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHomeSpecialIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemHomeSpecialIndexBinding)inflateInternal(inflater, R.layout.item_home_special_index, null, false, bindingComponent);
    }
    @NonNull
    public static ItemHomeSpecialIndexBinding bind(@NonNull View view) {
        // The view must already be inflated from this layout, because the cast expects this
        // binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHomeSpecialIndexBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Kept for callers that pass a component explicitly; it is marked deprecated and the
        // non-deprecated overload above delegates to it.
        return (ItemHomeSpecialIndexBinding)bind(bindingComponent, view, R.layout.item_home_special_index);
    }
}
