/*
 * Declares the typed view fields and the model holder for the apply-sale-out layout, and offers
 * static inflate and bind helpers that return its binding. A concrete subclass fills the fields
 * through the constructor and implements setModel; callers reach the views through the public
 * final fields and the model through getModel.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;

public abstract class ActivityApplySaleOutBinding extends ViewDataBinding {
    @NonNull
    public final com.cyvilor.lexiang.widget.UISettingView acceptGood;
    @NonNull
    public final com.cyvilor.lexiang.widget.UISettingView count;
    @NonNull
    public final EditText etPrice;
    @NonNull
    public final EditText etReasonExp;
    @NonNull
    public final com.cyvilor.lexiang.widget.UISettingView reason;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final com.cyvilor.lexiang.widget.UISettingView transportPrice;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final TextView tvTextCount;
    /**
     * Holds the last model passed to setModel; it is null until one is set, and the subclass reads
     * it on each binding pass.
     */
    @Bindable
    protected com.cyvilor.lexiang.module.order.ApplySaleOutModel mModel;

    /**
     * The first three arguments go to ViewDataBinding, where _localFieldCount is how many
     * observable slots the subclass can register; the rest become the view fields.
     */
    protected ActivityApplySaleOutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvilor.lexiang.widget.UISettingView acceptGood, com.cyvilor.lexiang.widget.UISettingView count, EditText etPrice, EditText etReasonExp, com.cyvilor.lexiang.widget.UISettingView reason, RecyclerView recyclerView, com.cyvilor.lexiang.widget.UISettingView transportPrice, TextView tvApply, TextView tvTextCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptGood = acceptGood;
        this.count = count;
        this.etPrice = etPrice;
        this.etReasonExp = etReasonExp;
        this.reason = reason;
        this.recyclerView = recyclerView;
        this.transportPrice = transportPrice;
        this.tvApply = tvApply;
        this.tvTextCount = tvTextCount;
    }
    public abstract void setModel(@Nullable com.cyvilor.lexiang.module.order.ApplySaleOutModel Model);
    @Nullable
    public com.cyvilor.lexiang.module.order.ApplySaleOutModel getModel() {
        return mModel;
    }
    @NonNull
    public static ActivityApplySaleOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; when attachToRoot is true the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // component is a DataBindingComponent passed as Object
    @NonNull
    @Deprecated
    public static ActivityApplySaleOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_apply_sale_out and returns the binding created for
        // that layout, which is why the cast holds.
        return ((ActivityApplySaleOutBinding)ViewDataBinding.<ActivityApplySaleOutBinding>inflateInternal(inflater, R.layout.activity_apply_sale_out, root, attachToRoot, component));
    }
    @NonNull
    public static ActivityApplySaleOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityApplySaleOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated root is not attached, and its layout_ attributes are not
        // resolved against any parent.
        return ((ActivityApplySaleOutBinding)ViewDataBinding.<ActivityApplySaleOutBinding>inflateInternal(inflater, R.layout.activity_apply_sale_out, null, false, component));
    }
    public static ActivityApplySaleOutBinding bind(@NonNull View view) {
        // For a view that is already inflated; the cast holds only when the view is the root of
        // activity_apply_sale_out.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityApplySaleOutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityApplySaleOutBinding)bind(component, view, R.layout.activity_apply_sale_out);
    }
}
