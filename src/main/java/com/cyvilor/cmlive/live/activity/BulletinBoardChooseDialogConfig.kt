/*
 * Anchors the dialog to the top with Gravity.TOP and turns off cancel-on-outside-touch, so a tap
 * outside the dialog does not dismiss it.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

/**
 * 选择发布公告类型
 */
internal object BulletinBoardChooseDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.TOP
        params.canceledOnTouchOutside = false
    }
}
