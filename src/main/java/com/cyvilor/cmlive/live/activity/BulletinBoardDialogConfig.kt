/*
 * When onConfig runs, it sets the dialog's gravity to Gravity.BOTTOM, so the dialog opens against
 * the bottom edge of the window.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

/**
 * 直播间-公告开窗配置
 */
internal object BulletinBoardDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }

}
