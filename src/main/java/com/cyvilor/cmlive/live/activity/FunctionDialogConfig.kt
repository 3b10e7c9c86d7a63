/*
 * When onConfig runs, it sets the dialog's gravity to Gravity.BOTTOM, which makes the dialog open
 * at the bottom edge of the window.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

/**
 * 功能选择开窗配置
 */
internal object FunctionDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }
}
