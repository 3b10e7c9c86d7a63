/*
 * Binding for the item_share_poster layout that holds direct references to its three ID'd views:
 * ivPoster, ivSelectedImg and tvPhone. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.item_share_poster. That call builds the
 * concrete subclass and fills these fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The layout declares no bindable variables, so callers use
 * this binding only to reach the views.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

import io.github.evnevan.pineapple.MiddlewareView;

public abstract class ItemSharePosterBinding extends ViewDataBinding {

    public final MiddlewareView ivPoster;

    public final AppCompatImageView ivSelectedImg;

    public final AppCompatTextView tvPhone;

    /**
     * _localFieldCount is how many observable fields the base class tracks for change listeners;
     * the subclass passes 0.
     */
    protected ItemSharePosterBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, MiddlewareView ivPoster, AppCompatImageView ivSelectedImg, AppCompatTextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPoster = ivPoster;
        this.ivSelectedImg = ivSelectedImg;
        this.tvPhone = tvPhone;
    }

    @NonNull
    public static ItemSharePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSharePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout ID passed here is what links the inflated view tree to this binding type.
        return inflateInternal(inflater, R.layout.item_share_poster, parent, attachToParent, component);
    }

    @NonNull
    public static ItemSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSharePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root gets no layout params from a container and is left
        // detached.
        return inflateInternal(inflater, R.layout.item_share_poster, null, false, component);
    }

    @NonNull
    public static ItemSharePosterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSharePosterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_share_poster layout, because the result is
        // cast to this type.
        return (ItemSharePosterBinding) bind(component, view, R.layout.item_share_poster);
    }
}
