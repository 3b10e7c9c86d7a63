/*
 * Declares the typed views and the factories for the asset income tab layout: a swipe-to-refresh
 * root, a page state container and a list. There are no variables. The subclass maps the views by
 * index and passes them to this constructor. The static methods inflate or attach the layout and
 * return the concrete binding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

// fragment_asset_income_tab
public abstract class FragmentAssetIncomeTabBinding extends ViewDataBinding {

    /**
     * Page state container found by id in slot 1.
     */
    @NonNull
    public final com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout pageStateLayout;

    /**
     * The layout's root view, in slot 0.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * List view found by id in slot 2.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlContent;

    /**
     * Views arrive already cast from the mapping array; _localFieldCount is zero because nothing
     * is observed.
     */
    protected FragmentAssetIncomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout pageStateLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rlContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageStateLayout = pageStateLayout;
        this.refreshLayout = refreshLayout;
        this.rlContent = rlContent;
    }

    @NonNull
    public static FragmentAssetIncomeTabBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @NonNull android.view.ViewGroup dRoot, boolean dAttachToRoot) {
        // Uses the default binding component.
        return inflate(dLayoutInflater, dRoot, dAttachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetIncomeTabBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @NonNull android.view.ViewGroup dRoot, boolean dAttachToRoot, @Nullable Object bindingComponent) {
        // Inflates under dRoot for layout params and attaches only when dAttachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(dLayoutInflater, com.cyvilor.cmlive.R.layout.fragment_asset_income_tab, dRoot, dAttachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAssetIncomeTabBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater) {
        return inflate(dLayoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAssetIncomeTabBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @Nullable Object bindingComponent) {
        // Inflates without a parent; the caller adds the returned root.
        return androidx.databinding.ViewDataBinding.inflateInternal(dLayoutInflater, com.cyvilor.cmlive.R.layout.fragment_asset_income_tab, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAssetIncomeTabBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetIncomeTabBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be this layout's root, and the result is cast to this type.
        return (FragmentAssetIncomeTabBinding)bind(bindingComponent, view, com.cyvilor.cmlive.R.layout.fragment_asset_income_tab);
    }
}
