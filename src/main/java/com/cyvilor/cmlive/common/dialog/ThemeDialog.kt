package com.cyvilor.cmlive.common.dialog

import android.graphics.Color
import android.view.Gravity

class ThemeDialog(block: ThemeDialog.() -> Unit) : CommonFragmentDialog() {
    init {
        val titleColor = Color.parseColor("#333333")
        val messageColor = Color.parseColor("#333333")
        val leftColor = Color.parseColor("#333333")
        val rightColor = Color.parseColor("#2079FF")
        setTitleSize(17)
        setTitleColor(titleColor)
        setMessageSize(15)
        setMessageColor(messageColor)
        setMessageLineSpacing(0f, 1.0f)
        setMessageGravity(Gravity.START)
        setCancelBtnSize(14)
        setCancelBtnColor(leftColor)
        setCancelBtnStr("取消")
        setOkBtnSize(14)
        setOkBtnColor(rightColor)
        setOkBtnStr("确定")
        // The block runs last, so anything the caller sets in it overrides these defaults;
        // anything it leaves alone keeps them.
        block(this)
    }
}
