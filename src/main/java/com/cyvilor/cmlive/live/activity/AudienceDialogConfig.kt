/*
 * When onConfig runs, it sets the dialog's gravity to Gravity.BOTTOM, which anchors the dialog to
 * the bottom edge of the window.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

/**
 * 观众列表开窗配置
 */
internal object AudienceDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }
}
