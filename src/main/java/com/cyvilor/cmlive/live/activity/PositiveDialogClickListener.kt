/*
 * Runs the optional confirm callback on tap; when it is null, the safe call skips it.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

/**
 * 对话框按钮点击确定监听
 */
internal class PositiveDialogClickListener(private val onPositiveClick: ((() -> Unit)?)?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        onPositiveClick?.invoke()
    }
}
