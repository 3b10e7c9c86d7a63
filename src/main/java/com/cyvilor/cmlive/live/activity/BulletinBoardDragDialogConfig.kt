/*
 * Places the dialog at the top with Gravity.TOP and sets canceledOnTouchOutside to false, so
 * touches outside the dialog do not close it.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

/**
 * 拖拽式发布公告
 */
internal object BulletinBoardDragDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.TOP
        params.canceledOnTouchOutside = false
    }
}
