/*
 * Declares the typed view fields and the inflate and bind factories for the invitation record
 * screen layout. Each field holds a view found in the inflated tree. The subclass's constructor
 * maps those views and hands them to this base constructor. The static factories inflate the
 * layout, or attach to an already inflated view, and return the concrete binding for it. The
 * overloads without a component pass the default component from DataBindingUtil.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

// fragment_asset_incaitation_record
public abstract class FragmentAssetIncaitationRecordBinding extends ViewDataBinding {

    /**
     * Page state container, passed in from mapping slot 7.
     */
    @NonNull
    public final com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout pageStateLayout;

    /**
     * Swipe-to-refresh wrapper, passed in from mapping slot 6.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * List of records, passed in from mapping slot 8.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlContent;

    /**
     * Code text view, passed in from slot 2; tvShare below comes from slot 9.
     */
    @NonNull
    public final io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView tvCode;

    @NonNull
    public final android.widget.TextView tvIncomeNum;

    @NonNull
    public final android.widget.TextView tvPNum;

    @NonNull
    public final io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView tvShare;

    /**
     * Plain view with the id "view", passed in from slot 3.
     */
    @NonNull
    public final android.view.View view;

    /**
     * Receives the views already cast by the subclass; _localFieldCount is the number of
     * observable fields the subclass watches (zero here).
     */
    protected FragmentAssetIncaitationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout pageStateLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rlContent
        , io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView tvCode
        , android.widget.TextView tvIncomeNum
        , android.widget.TextView tvPNum
        , io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView tvShare
        , android.view.View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageStateLayout = pageStateLayout;
        this.refreshLayout = refreshLayout;
        this.rlContent = rlContent;
        this.tvCode = tvCode;
        this.tvIncomeNum = tvIncomeNum;
        this.tvPNum = tvPNum;
        this.tvShare = tvShare;
        this.view = view;
    }

    @NonNull
    public static FragmentAssetIncaitationRecordBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @NonNull android.view.ViewGroup dRoot, boolean dAttachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(dLayoutInflater, dRoot, dAttachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetIncaitationRecordBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @NonNull android.view.ViewGroup dRoot, boolean dAttachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout under dRoot, which supplies the layout params, and attaches it only
        // when dAttachToRoot is true; the returned object is the binding for the new views.
        return androidx.databinding.ViewDataBinding.inflateInternal(dLayoutInflater, com.cyvilor.cmlive.R.layout.fragment_asset_incaitation_record, dRoot, dAttachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAssetIncaitationRecordBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater) {
        return inflate(dLayoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAssetIncaitationRecordBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @Nullable Object bindingComponent) {
        // With a null parent and attach set to false, the layout is inflated standalone and the
        // caller must add the root view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(dLayoutInflater, com.cyvilor.cmlive.R.layout.fragment_asset_incaitation_record, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAssetIncaitationRecordBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetIncaitationRecordBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view passed in must be the root of this layout; the result is cast to this type.
        return (FragmentAssetIncaitationRecordBinding)bind(bindingComponent, view, com.cyvilor.cmlive.R.layout.fragment_asset_incaitation_record);
    }
}
