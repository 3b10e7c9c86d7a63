/*
 * Sets up a ThemeDialog for a connection lost after failed reconnects. Its OK button, relabelled
 * below, finishes the activity and then dismisses the dialog.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.AbstractDialogFragment
import com.cyvilor.cmlive.common.dialog.ThemeDialog

internal class DisconnectedDialogConfig(private val activity: CameraAnchorActivity) : (ThemeDialog) -> Unit {
    override fun invoke(dialog: ThemeDialog) {
        dialog.apply {
            titleStr = "已弃疗"
            messageStr = "您的网络已断开，多次重连均失败，请检查网络后重新开启直播"
            onOkClickListener = AbstractDialogFragment.OnOkClickListener {
                this@DisconnectedDialogConfig.activity.finish()
                it.dismissAllowingStateLoss()
            }
            // This dialog clears the cancel label, unlike the reconnecting and poor-network
            // dialogs, which clear the OK label instead.
            cancelBtnStr = null
            okBtnStr = "我知道了"
        }
    }
}
