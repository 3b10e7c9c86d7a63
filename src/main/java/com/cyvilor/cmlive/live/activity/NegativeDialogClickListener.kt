/*
 * Forwards a dialog button tap to an optional callback; a null callback makes the tap do nothing.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

/**
 * 对话框按钮点击选择监听
 */
internal class NegativeDialogClickListener(private val onNegativeClick: ((() -> Unit)?)?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        onNegativeClick?.invoke()
    }
}
