/*
 * Fills a ThemeDialog as a network-error notice with an empty title and only a cancel label.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ThemeDialog

internal object NetworkErrorDialogSetup : (ThemeDialog) -> kotlin.Unit {
    override fun invoke(dialog: ThemeDialog) {
        dialog.titleStr = ""
        dialog.messageStr = "网络异常部分数据展示错误"
        dialog.cancelBtnStr = "我知道了"
        dialog.okBtnStr = null
    }
}
