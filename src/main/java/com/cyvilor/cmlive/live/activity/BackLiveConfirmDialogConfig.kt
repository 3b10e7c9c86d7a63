/*
 * Fills a ThemeDialog with the end-of-live notice. Its OK button dismisses the dialog and then
 * asks the activity to show its live-end layout.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.AbstractDialogFragment
import com.cyvilor.cmlive.common.dialog.ThemeDialog

internal class BackLiveConfirmDialogConfig(private val activity: CameraAnchorActivity) : (ThemeDialog) -> Unit {
    override fun invoke(dialog: ThemeDialog) {
        dialog.apply {
            titleStr = "提示"
            messageStr = "您已完成本场直播，未享受到\n直播的用户将会在回放中观看"
            onOkClickListener = AbstractDialogFragment.OnOkClickListener {
                // Allowing state loss lets the dismissal go through even after the activity has
                // saved its state.
                it.dismissAllowingStateLoss()
                this@BackLiveConfirmDialogConfig.activity.showLiveEndLayout()
            }
        }
    }
}
