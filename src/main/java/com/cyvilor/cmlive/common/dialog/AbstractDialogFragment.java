/*
 * Base class for dialog fragments that show a title, a message, a cancel text and an ok text, with
 * chainable setters. Each setter stores its value in a field and applies it to the matching
 * TextView only after initView has found that view. Values set before the dialog is shown are
 * replayed once the view exists: onViewCreated runs initView, then initData, which passes every
 * stored field back through its setter, then initListener. mShowing is set by the show methods and
 * cleared by the dismiss paths and onDismiss, and isShowing reports it.
 */
package com.cyvilor.cmlive.common.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.common.impl.DismissListenable;
import com.cyvilor.cmlive.common.impl.OnDismissListener;
import com.cyvilor.lexiang.utilities.DensityUtils;

import java.util.Objects;

/**
 * T is the subclass itself, so the unchecked (T) this casts in the setters hold only when a
 * subclass passes its own type, as CommonFragmentDialog does.
 */
public abstract class AbstractDialogFragment<T extends AbstractDialogFragment<T>> extends DialogFragment implements DismissListenable {

    /**
     * A color or size of 0 means "keep the layout's value", because every color and size setter
     * skips the view when the value is 0. Sizes are in sp.
     */
    protected int mTitleColor;
    protected int mTitleSize;

    protected String mMessageStr;
    protected int mMessageColor;
    protected int mMessageSize;
    /**
     * These defaults are applied to the message view by initData even if the caller never sets
     * them.
     */
    protected int mMessageGravity = Gravity.CENTER;
    protected float mLineSpacingMultiplier = 1.5f;
    protected float mLineSpacingExtra = 0.0f;

    protected String mCancelBtnStr;
    protected int mCancelBtnColor;
    protected int mCancelBtnSize;

    protected String mOkBtnStr;
    protected int mOkBtnColor;
    protected int mOkBtnSize;

    protected String mTitleStr;

    protected TextView mTvTitle;
    protected TextView mTvMessage;
    protected TextView mTvCancel;
    protected TextView mTvOk;

    protected OnCancelClickListener<T> mOnCancelClickListener;
    protected OnOkClickListener<T> mOnOkClickListener;
    protected OnDismissListener mOnDismissListener;

    protected boolean mOutsideCancelable;  // 是否可以点击界面以外的地方取消
    protected boolean mBackCancelable = true;  // 是否可以点击返回键
    protected boolean mShowing;  // 是否已经显示

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested on the dialog window before the inflated view is
        // attached, and the transparent window background leaves only the layout visible.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.layout_common_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initData and initListener both depend on the views that initView
        // assigns.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() == null) {
            return;
        }
        // 设置dialog宽度
        int width = DensityUtils.getScreenWidth() - DensityUtils.dip2px(30) * 2;
        getDialog().getWindow().getAttributes().width = width;
    }

    /**
     * Subclasses assign mTvTitle, mTvMessage, mTvCancel and mTvOk here. Any view left null turns
     * its setters into store-only calls and, for the buttons, skips the click listener.
     */
    protected abstract void initView();

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before the listener runs, so isShowing already returns false inside
        // OnDismissListener.onDismiss.
        mShowing = false;
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    /**
     * Replays values that were set before the view existed. Each setter now finds its view and
     * applies visibility, text, color and size.
     */
    protected void initData() {
        setTitleStr(mTitleStr).setTitleColor(mTitleColor).setTitleSize(mTitleSize);
        setMessageStr(mMessageStr).setMessageColor(mMessageColor).setMessageSize(mMessageSize)
                .setMessageGravity(mMessageGravity).setMessageLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);
        setCancelBtnStr(mCancelBtnStr).setCancelBtnColor(mCancelBtnColor).setCancelBtnSize(mCancelBtnSize);
        setOkBtnStr(mOkBtnStr).setOkBtnColor(mOkBtnColor).setOkBtnSize(mOkBtnSize);
        setOutsideCancelable(mOutsideCancelable);
    }

    protected void initListener() {
        if (mTvCancel != null) {
            // The cancel click notifies the listener and then always dismisses. The ok click below
            // only notifies, so an ok listener has to dismiss the dialog itself.
            mTvCancel.setOnClickListener(v -> {
                if(mOnCancelClickListener != null){
                    mOnCancelClickListener.onCancelClick((T) this);
                }
                this.dismissAllowingStateLoss();
            });
        }
        if (mTvOk != null) {
            mTvOk.setOnClickListener(v -> {
                if(mOnOkClickListener != null){
                    mOnOkClickListener.onOkClick((T) this);
                }
            });
        }
        // Returning true consumes the event. Back key events are swallowed only when
        // mBackCancelable is false, and all other keys pass through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> !mBackCancelable && (keyCode == KeyEvent.KEYCODE_BACK));
    }

    /**
     * 设置标题内容
     */
    public T setTitleStr(String str) {
        this.mTitleStr = str;
        if (mTvTitle == null) {
            return (T) this;
        }
        // A null or empty string hides the view rather than showing blank text. The same applies
        // to the message and both buttons.
        if (TextUtils.isEmpty(str)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(mTitleStr);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        return (T) this;
    }

    /**
     * 设置标题内容颜色
     */
    public T setTitleColor(@ColorInt int color) {
        this.mTitleColor = color;
        if (mTvTitle == null) {
            return (T) this;
        }
        // A color of 0 counts as unset, so a fully transparent color cannot be applied through
        // this setter.
        if (mTitleColor != 0) {
            mTvTitle.setTextColor(color);
        }
        return (T) this;
    }

    /**
     * 设置标题内容大小
     */
    public T setTitleSize(int size) {
        this.mTitleSize = size;
        if (mTvTitle == null) {
            return (T) this;
        }
        if (mTitleSize != 0) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
        }
        return (T) this;
    }

    /**
     * 设置提示内容
     */
    public T setMessageStr(String str) {
        this.mMessageStr = str;
        if (mTvMessage == null) {
            return (T) this;
        }
        if (TextUtils.isEmpty(str)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setText(mMessageStr);
            mTvMessage.setVisibility(View.VISIBLE);
        }
        return (T) this;
    }

    /**
     * 设置提示内容颜色
     */
    public T setMessageColor(@ColorInt int color) {
        this.mMessageColor = color;
        if (mTvMessage == null) {
            return (T) this;
        }
        if (mMessageColor != 0) {
            mTvMessage.setTextColor(color);
        }
        return (T) this;
    }

    /**
     * 设置提示内容大小
     */
    public T setMessageSize(int size) {
        this.mMessageSize = size;
        if (mTvMessage == null) {
            return (T) this;
        }
        if (mMessageSize != 0) {
            mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageSize);
        }
        return (T) this;
    }

    /**
     * 设置消息内容的Gravity属性
     */
    public T setMessageGravity(int gravity) {
        this.mMessageGravity = gravity;
        if (mTvMessage == null) {
            return (T) this;
        }
        mTvMessage.setGravity(gravity);
        return (T) this;
    }

    /**
     * 设置消息内容的行间距
     */
    public T setMessageLineSpacing(float add, float mult) {
        // The parameter order (extra, multiplier) matches TextView.setLineSpacing. The defaults of
        // 0 and 1.5 leave 1.5x spacing.
        this.mLineSpacingExtra = add;
        this.mLineSpacingMultiplier = mult;
        if (mTvMessage == null) {
            return (T) this;
        }
        mTvMessage.setLineSpacing(add, mult);
        return (T) this;
    }

    /**
     * 设置取消按钮文案
     */
    public T setCancelBtnStr(String str) {
        this.mCancelBtnStr = str;
        if (mTvCancel == null) {
            return (T) this;
        }
        if (TextUtils.isEmpty(str)) {
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvCancel.setText(mCancelBtnStr);
            mTvCancel.setVisibility(View.VISIBLE);
        }
        return (T) this;
    }

    /**
     * 设置取消按钮文案颜色
     */
    public T setCancelBtnColor(@ColorInt int color) {
        this.mCancelBtnColor = color;
        if (mTvCancel == null) {
            return (T) this;
        }
        if (mCancelBtnColor != 0) {
            mTvCancel.setTextColor(color);
        }
        return (T) this;
    }

    /**
     * 设置取消按钮文案大小
     */
    public T setCancelBtnSize(int size) {
        this.mCancelBtnSize = size;
        if (mTvCancel == null) {
            return (T) this;
        }
        if (mCancelBtnSize != 0) {
            mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCancelBtnSize);
        }
        return (T) this;
    }

    /**
     * 设置ok按钮文案
     */
    public T setOkBtnStr(String header) {
        this.mOkBtnStr = header;
        if (mTvOk == null) {
            return (T) this;
        }
        if (TextUtils.isEmpty(header)) {
            mTvOk.setVisibility(View.GONE);
        } else {
            mTvOk.setText(mOkBtnStr);
            mTvOk.setVisibility(View.VISIBLE);
        }
        return (T) this;
    }

    /**
     * 设置ok按钮文案颜色
     */
    public T setOkBtnColor(@ColorInt int color) {
        this.mOkBtnColor = color;
        if (mTvOk == null) {
            return (T) this;
        }
        if (mOkBtnColor != 0) {
            mTvOk.setTextColor(color);
        }
        return (T) this;
    }

    /**
     * 设置ok按钮文案大小
     */
    public T setOkBtnSize(int size) {
        this.mOkBtnSize = size;
        if (mTvOk == null) {
            return (T) this;
        }
        if (mOkBtnSize != 0) {
            mTvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOkBtnSize);
        }
        return (T) this;
    }

    /**
     * 设置是否可以点击外面取消界面
     */
    public T setOutsideCancelable(boolean cancelable) {
        this.mOutsideCancelable = cancelable;
        // Before the dialog exists the value is only stored, and initData applies it later.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(mOutsideCancelable);
        }
        return (T) this;
    }

    /**
     * 设置是否可以点击返回键取消
     */
    public T setBackCancelable(boolean cancelable) {
        // No view is touched here; the key listener reads the field when a key arrives, so this
        // can be called at any time.
        this.mBackCancelable = cancelable;
        return (T) this;
    }

    /**
     * 设置取消 按钮的点击事件
     */
    public T setOnCancelClickListener(OnCancelClickListener<T> onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
        return (T) this;
    }

    /**
     * 设置ok 按钮的点击事件
     */
    public T setOnOkClickListener(OnOkClickListener<T> onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
        return (T) this;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        mShowing = true;
        return super.show(transaction, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        mShowing = true;
        super.showNow(manager, tag);
    }

    /**
     * Adds the fragment with a plain commit instead of calling super. If the commit throws
     * IllegalStateException, the flag is reset and the exception is only printed, so the caller
     * sees no error.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        mShowing = true;
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            mShowing = false;
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Routes to the state-loss-tolerant dismiss, so dismissing after the host has saved its
        // state does not throw.
        mShowing = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        mShowing = false;
        super.dismissAllowingStateLoss();
    }

    public interface OnCancelClickListener<T> {
        void onCancelClick(T dialog);
    }

    public interface OnOkClickListener<T> {
        void onOkClick(T dialog);
    }
}
