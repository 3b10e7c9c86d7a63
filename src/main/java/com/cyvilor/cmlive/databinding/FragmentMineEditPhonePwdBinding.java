/*
 * Abstract data-binding base for the phone and password edit layout. It holds final references to
 * that layout's views and keeps the @Bindable MineModel that a subclass's setModel assigns. Its
 * static inflate and bind factories build the binding from R.layout.fragment_mine_edit_phone_pwd.
 */
package com.cyvilor.cmlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.mine.MineModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class FragmentMineEditPhonePwdBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clPhone;
    @NonNull
    public final ConstraintLayout clPwd;
    @NonNull
    public final ConstraintLayout clRePwd;
    @NonNull
    public final ConstraintLayout clVercode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final EditText etRePwd;
    @NonNull
    public final EditText etVercode;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivPwdDelete;
    @NonNull
    public final ImageView ivRePwdDelete;
    @NonNull
    public final LinearLayout llEditPhone;
    @NonNull
    public final LinearLayout llEditPwd;
    @NonNull
    public final FastAlphaRoundTextView tvBind;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewPhone;
    @NonNull
    public final View viewPwd;
    @NonNull
    public final View viewRePwd;
    @NonNull
    public final View viewVercode;
    /**
     * Assigned only through a subclass's setModel; getModel returns it as is, so it is null until
     * a model has been set.
     */
    @Bindable
    protected MineModel mModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding for its observed-field slots; every view
     * argument is stored as given, in declaration order.
     */
    protected FragmentMineEditPhonePwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clPhone, ConstraintLayout clPwd, ConstraintLayout clRePwd,
            ConstraintLayout clVercode, EditText etPhone, EditText etPwd, EditText etRePwd,
            EditText etVercode, ImageView ivBack, ImageView ivDelete, ImageView ivPwdDelete,
            ImageView ivRePwdDelete, LinearLayout llEditPhone, LinearLayout llEditPwd,
            FastAlphaRoundTextView tvBind, TextView tvSend, TextView tvTitle, View viewPhone,
            View viewPwd, View viewRePwd, View viewVercode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPhone = clPhone;
        this.clPwd = clPwd;
        this.clRePwd = clRePwd;
        this.clVercode = clVercode;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.etRePwd = etRePwd;
        this.etVercode = etVercode;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivPwdDelete = ivPwdDelete;
        this.ivRePwdDelete = ivRePwdDelete;
        this.llEditPhone = llEditPhone;
        this.llEditPwd = llEditPwd;
        this.tvBind = tvBind;
        this.tvSend = tvSend;
        this.tvTitle = tvTitle;
        this.viewPhone = viewPhone;
        this.viewPwd = viewPwd;
        this.viewRePwd = viewRePwd;
        this.viewVercode = viewVercode;
    }

    public abstract void setModel(@Nullable MineModel model);

    @Nullable
    public MineModel getModel() {
        return mModel;
    }

    /**
     * Uses the default DataBindingComponent; when attachToRoot is false, root only supplies layout
     * parameters to the inflated view.
     */
    @NonNull
    public static FragmentMineEditPhonePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineEditPhonePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it, typed as
        // this class.
        return ViewDataBinding.<FragmentMineEditPhonePwdBinding>inflateInternal(inflater, R.layout.fragment_mine_edit_phone_pwd, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
     * container.
     */
    public static FragmentMineEditPhonePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineEditPhonePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentMineEditPhonePwdBinding>inflateInternal(inflater, R.layout.fragment_mine_edit_phone_pwd, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentMineEditPhonePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineEditPhonePwdBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to create for the view, and the result
        // is cast to this type.
        return (FragmentMineEditPhonePwdBinding)bind(bindingComponent, view, R.layout.fragment_mine_edit_phone_pwd);
    }
}
