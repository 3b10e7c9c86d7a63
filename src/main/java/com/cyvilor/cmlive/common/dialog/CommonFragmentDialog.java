/*
 * Concrete dialog that binds the base class's fields to the views of the shared common layout. It
 * adds a bottom button container and a divider in the center between the buttons. Its
 * setCancelBtnStr also shows or hides the center divider together with the cancel button. Bottom
 * visibility is stored in a field and applied in initData after the base values have been
 * replayed.
 */
package com.cyvilor.cmlive.common.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.cmlive.R;

import java.util.Objects;

public class CommonFragmentDialog extends AbstractDialogFragment<CommonFragmentDialog> {
    public static final String TAG = "CommonFragmentDialog";
    private LinearLayout mLlBottomContainer;
    private View mViewSplitLine, mViewSplitLineCenter;
    /**
     * Holds a View visibility constant (VISIBLE, INVISIBLE or GONE) that is passed straight to the
     * bottom container.
     */
    private int mIsBottomVisible = View.VISIBLE;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.layout_common_dialog, container, false);
    }

    @Override
    protected void initView() {
        // If there is no view, every field stays null and all setters only store their values.
        if (getView() != null) {
            mTvTitle = getView().findViewById(R.id.title_tv);
            mTvMessage = getView().findViewById(R.id.message_tv);
            mTvCancel = getView().findViewById(R.id.negative_tv);
            mTvOk = getView().findViewById(R.id.positive_tv);
            mViewSplitLine = getView().findViewById(R.id.viewSplitLine);
            mViewSplitLineCenter = getView().findViewById(R.id.viewSplitLineCenter);
            mLlBottomContainer = getView().findViewById(R.id.ll_dialog_bottom_container);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Runs after the base replay, so bottom visibility set before showing is applied together
        // with the other values.
        setBottomVisible(mIsBottomVisible);
    }

    @Override
    public CommonFragmentDialog setCancelBtnStr(String str) {
        this.mCancelBtnStr = str;
        if (mTvCancel == null) {
            return this;
        }
        // The center divider follows the cancel button, so with only an ok text the divider is
        // hidden too.
        if (TextUtils.isEmpty(mCancelBtnStr)) {
            mTvCancel.setVisibility(View.GONE);
            mViewSplitLineCenter.setVisibility(View.GONE);
        } else {
            mTvCancel.setText(mCancelBtnStr);
            mTvCancel.setVisibility(View.VISIBLE);
            mViewSplitLineCenter.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 是否需要底部
     */
    public CommonFragmentDialog setBottomVisible(int visibility) {
        this.mIsBottomVisible = visibility;
        // Before initView has run, only the field is updated, and initData applies it later.
        if (mLlBottomContainer == null) {
            return this;
        }
        mLlBottomContainer.setVisibility(visibility);
        return this;
    }
}
