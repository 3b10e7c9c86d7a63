/*
 * Stateless dialog setup for a poor-network warning. It sets the title and message, labels only
 * the cancel button and clears the OK label.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ThemeDialog

internal object PoorNetworkDialogConfig : (ThemeDialog) -> Unit {
    override fun invoke(dialog: ThemeDialog) {
        dialog.apply {
            titleStr = "环境差"
            messageStr = "您当前的网络环境不佳，请尽快更换网络保证正常直播"
            cancelBtnStr = "我知道了"
            okBtnStr = null
        }
    }
}
