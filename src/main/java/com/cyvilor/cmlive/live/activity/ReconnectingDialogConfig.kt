/*
 * Stateless dialog setup telling the anchor the network dropped and a reconnect is underway. Only
 * the cancel button is labelled.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ThemeDialog

internal object ReconnectingDialogConfig : (ThemeDialog) -> Unit {
    override fun invoke(dialog: ThemeDialog) {
        dialog.apply {
            titleStr = "重连中"
            messageStr = "您的网络已断开，正在尝试重新连接"
            cancelBtnStr = "我知道了"
            okBtnStr = null
        }
    }
}
