/*
 * Declares the typed view holder for the fragment_shop_list layout. The constructor stores
 * eighteen views passed in by a subclass, and the static inflate and bind methods create an
 * instance for that layout. The shorter overloads pass DataBindingUtil's default component to the
 * longer, deprecated ones. Those call inflateInternal or bind with R.layout.fragment_shop_list, so
 * every path yields an instance for the same layout.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

/**
 * Abstract, so the concrete subclass supplies the views and the binding logic. Every field here is
 * final and set once in the constructor, so all of them are available as soon as the instance
 * exists.
 */
public abstract class FragmentShopListBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final io.github.evnevan.android.widget.PageStateLayout pageStateLayout;
    @NonNull
    public final io.github.evnevan.android.widget.PageStateLayout pageStateLayout2;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout2;
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager shopListBanner;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView shopListView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView shopListView2;
    @NonNull
    public final android.widget.LinearLayout shopLocation;
    @NonNull
    public final android.widget.LinearLayout shopNormal;
    @NonNull
    public final android.widget.RadioGroup shopOrderBy;
    @NonNull
    public final android.widget.RadioButton shopOrderBy1;
    @NonNull
    public final android.widget.RadioButton shopOrderBy2;
    @NonNull
    public final android.widget.RadioButton shopOrderBy3;
    @NonNull
    public final android.widget.RadioButton shopOrderBy4;
    @NonNull
    public final android.widget.LinearLayout shopSearchBar;
    @NonNull
    public final android.widget.EditText shopSearchText;
    @NonNull
    public final android.widget.LinearLayout shopTakeout;
    @NonNull
    public final android.widget.TextView tvLocation;

    /**
     * _localFieldCount tells the base class how many observables this binding can register; the
     * subclass for this layout passes 0.
     */
    protected FragmentShopListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.github.evnevan.android.widget.PageStateLayout pageStateLayout
        , io.github.evnevan.android.widget.PageStateLayout pageStateLayout2
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout2
        , com.zhpan.bannerview.BannerViewPager shopListBanner
        , androidx.recyclerview.widget.RecyclerView shopListView
        , androidx.recyclerview.widget.RecyclerView shopListView2
        , android.widget.LinearLayout shopLocation
        , android.widget.LinearLayout shopNormal
        , android.widget.RadioGroup shopOrderBy
        , android.widget.RadioButton shopOrderBy1
        , android.widget.RadioButton shopOrderBy2
        , android.widget.RadioButton shopOrderBy3
        , android.widget.RadioButton shopOrderBy4
        , android.widget.LinearLayout shopSearchBar
        , android.widget.EditText shopSearchText
        , android.widget.LinearLayout shopTakeout
        , android.widget.TextView tvLocation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageStateLayout = pageStateLayout;
        this.pageStateLayout2 = pageStateLayout2;
        this.refreshLayout = refreshLayout;
        this.refreshLayout2 = refreshLayout2;
        this.shopListBanner = shopListBanner;
        this.shopListView = shopListView;
        this.shopListView2 = shopListView2;
        this.shopLocation = shopLocation;
        this.shopNormal = shopNormal;
        this.shopOrderBy = shopOrderBy;
        this.shopOrderBy1 = shopOrderBy1;
        this.shopOrderBy2 = shopOrderBy2;
        this.shopOrderBy3 = shopOrderBy3;
        this.shopOrderBy4 = shopOrderBy4;
        this.shopSearchBar = shopSearchBar;
        this.shopSearchText = shopSearchText;
        this.shopTakeout = shopTakeout;
        this.tvLocation = tvLocation;
    }


    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static FragmentShopListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static FragmentShopListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The cast relies on inflateInternal returning a binding built for
        // R.layout.fragment_shop_list.
        return (FragmentShopListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_list, null, false, bindingComponent);
    }
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    public static FragmentShopListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static FragmentShopListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentShopListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view that is already inflated rather than creating one; the view must come from
     * fragment_shop_list for the cast to hold.
     */
    public static FragmentShopListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static FragmentShopListBinding bind(@NonNull View view, Object bindingComponent) {
        return (FragmentShopListBinding)bind(bindingComponent, view, R.layout.fragment_shop_list);
    }
}
