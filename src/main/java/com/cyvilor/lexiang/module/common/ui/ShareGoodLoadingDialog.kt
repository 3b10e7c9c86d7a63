/*
 * A fixed-size loading dialog that the base dialog class inflates from dialog_share_good_load,
 * sizes to 120 by 120 dp and centers on screen; it binds no views.
 */
package com.cyvilor.lexiang.module.common.ui

import android.view.Gravity
import android.view.View

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment

import io.github.evnevan.android.ext.dp2px

class ShareGoodLoadingDialog : AbstractDialogFragment<ViewDataBinding>() {

    /**
     * dp2px converts the dp values to pixels, so the box keeps the same physical size at any
     * screen density.
     */
    override fun setWidthAndHeight(): Array<Int?> {
        return arrayOf(
            dp2px(120),
            dp2px(120)
        )
    }

    override fun getResId(): Int = R.layout.dialog_share_good_load

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initVariables(container: View) {
    }

    companion object {
        /**
         * Each call returns a new dialog, not a shared one.
         */
        fun getInstance() : ShareGoodLoadingDialog{
            return ShareGoodLoadingDialog()
        }
    }
}
