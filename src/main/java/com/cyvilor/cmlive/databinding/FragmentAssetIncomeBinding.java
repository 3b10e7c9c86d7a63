/*
 * Declares the typed views, the factories and the bindable model variable for the asset income
 * screen layout. The model is an AssetManageModel whose time value the subclass shows in tvSelect
 * and writes back when the text changes. setModel is left to the subclass, which records the new
 * model and schedules a rebind. The factories inflate or attach the layout and return the concrete
 * binding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.ui.asset.AssetManageModel;

// fragment_asset_income
public abstract class FragmentAssetIncomeBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected AssetManageModel mModel;

    /**
     * Tab strip mapped by id into slot 3.
     */
    @NonNull
    public final io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout tabLayout;

    /**
     * Text view found by tag in slot 1; it is the only view with a data expression here.
     */
    @NonNull
    public final android.widget.TextView tvSelect;

    /**
     * Pager mapped by id into slot 4.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * _localFieldCount is 1 in the subclass, reserving a slot for observing the model's time
     * LiveData.
     */
    protected FragmentAssetIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout tabLayout
        , android.widget.TextView tvSelect
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.tvSelect = tvSelect;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentAssetIncomeBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @NonNull android.view.ViewGroup dRoot, boolean dAttachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(dLayoutInflater, dRoot, dAttachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetIncomeBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @NonNull android.view.ViewGroup dRoot, boolean dAttachToRoot, @Nullable Object bindingComponent) {
        // Inflates under dRoot for layout params and attaches only when dAttachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(dLayoutInflater, com.cyvilor.cmlive.R.layout.fragment_asset_income, dRoot, dAttachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAssetIncomeBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater) {
        return inflate(dLayoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAssetIncomeBinding inflate(@NonNull android.view.LayoutInflater dLayoutInflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and does not attach.
        return androidx.databinding.ViewDataBinding.inflateInternal(dLayoutInflater, com.cyvilor.cmlive.R.layout.fragment_asset_income, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAssetIncomeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAssetIncomeBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout, and the result is cast to this type.
        return (FragmentAssetIncomeBinding)bind(bindingComponent, view, com.cyvilor.cmlive.R.layout.fragment_asset_income);
    }
    //getters
    public AssetManageModel getModel() {
        // Returns whatever setModel last stored, which is null until a model is set.
        return mModel;
    }
    //setters
    public abstract void setModel(@Nullable AssetManageModel model);
}
