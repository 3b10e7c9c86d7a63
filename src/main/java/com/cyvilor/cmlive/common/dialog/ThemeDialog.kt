/*
 * A CommonFragmentDialog preset with fixed text sizes, colors, a start-aligned message and default
 * cancel and confirm labels, then customized by the block passed to the constructor. The block
 * runs last in init, so whatever it assigns overrides these defaults. Kotlin properties wrap the
 * inherited fields so the block can use assignment syntax, with reads taken straight from the base
 * fields.
 */
package com.cyvilor.cmlive.common.dialog

import android.graphics.Color
import android.view.Gravity

class ThemeDialog(block: ThemeDialog.() -> Unit) : CommonFragmentDialog() {
    init {
        val titleColor = Color.parseColor("#333333")
        val messageColor = Color.parseColor("#333333")
        // Title, message and cancel share one color; only the confirm button differs.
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
        // Must stay after the defaults, or the caller's settings would be overwritten.
        block(this)
    }

    // Property access for the builder block; each one writes through the matching Java setter.

    var titleStr: String?
        get() = mTitleStr
        /**
         * The renamed JVM setter avoids clashing with the inherited setTitleStr of the same
         * signature; the same applies to each property below.
         */
        @JvmName("assignTitleStr") set(value) { setTitleStr(value) }

    var messageStr: String?
        get() = mMessageStr
        @JvmName("assignMessageStr") set(value) { setMessageStr(value) }

    var okBtnStr: String?
        get() = mOkBtnStr
        @JvmName("assignOkBtnStr") set(value) { setOkBtnStr(value) }

    var cancelBtnStr: String?
        get() = mCancelBtnStr
        @JvmName("assignCancelBtnStr") set(value) { setCancelBtnStr(value) }

    var okBtnColor: Int
        get() = mOkBtnColor
        @JvmName("assignOkBtnColor") set(value) { setOkBtnColor(value) }

    /**
     * Typed on CommonFragmentDialog, so callbacks receive the base type rather than ThemeDialog.
     */
    var onOkClickListener: OnOkClickListener<CommonFragmentDialog>?
        get() = mOnOkClickListener
        @JvmName("assignOnOkClickListener") set(value) { setOnOkClickListener(value) }

    var onCancelClickListener: OnCancelClickListener<CommonFragmentDialog>?
        get() = mOnCancelClickListener
        @JvmName("assignOnCancelClickListener") set(value) { setOnCancelClickListener(value) }
}
