/*
 * When onConfig runs, it sets the dialog's gravity to Gravity.BOTTOM, so the dialog is placed
 * along the bottom edge of the window.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

/**
 * 商品功能开窗配置
 */
internal object GoodsFunctionDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }

}
