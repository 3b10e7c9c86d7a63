/*
 * When onConfig runs, it sets the DialogParams gravity to Gravity.BOTTOM, which places the dialog
 * at the bottom of the window.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

/**
 * 编辑文字式公告
 */
internal object BulletinBoardEditDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }
}
