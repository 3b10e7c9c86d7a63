/*
 * Declares the single typed view and the factories for the integral description layout. The
 * subclass passes in llRoot from its mapping array. The inflate and bind methods return the
 * concrete binding for a new or existing view tree, and the overloads without a component use the
 * default one.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

// fragment_asset_integral_description
public abstract class FragmentAssetIntegralDescriptionBinding extends ViewDataBinding {

    /**
     * Linear layout that the subclass maps from the inflated tree.
     */
    @NonNull
    public final android.widget.LinearLayout llRoot;

    /**
     * Takes the view already cast by the subclass, along with the count of observed fields.
     */
    protected FragmentAssetIntegralDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
    }

    @NonNull
    public static FragmentAssetIntegralDescriptionBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @NonNull android.view.ViewGroup dRoot, boolean dAttachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(dLayoutInflater, dRoot, dAttachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetIntegralDescriptionBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @NonNull android.view.ViewGroup dRoot, boolean dAttachToRoot, @Nullable Object bindingComponent) {
        // Inflates under dRoot for layout params and attaches only when dAttachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(dLayoutInflater, com.cyvilor.cmlive.R.layout.fragment_asset_integral_description, dRoot, dAttachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAssetIntegralDescriptionBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater) {
        return inflate(dLayoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAssetIntegralDescriptionBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return androidx.databinding.ViewDataBinding.inflateInternal(dLayoutInflater, com.cyvilor.cmlive.R.layout.fragment_asset_integral_description, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAssetIntegralDescriptionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetIntegralDescriptionBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout, and the result is cast to this type.
        return (FragmentAssetIntegralDescriptionBinding)bind(bindingComponent, view, com.cyvilor.cmlive.R.layout.fragment_asset_integral_description);
    }
}
