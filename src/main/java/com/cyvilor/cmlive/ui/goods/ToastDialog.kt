package com.cyvilor.cmlive.ui.goods

import android.app.Activity
import com.mylhyl.circledialog.CircleDialog
import androidx.fragment.app.FragmentActivity

/** Clicks on a toast dialog's text. */
interface ContentListener {
    fun onContentClicked()
    fun onContentLongClicked()
}

/** What a toast dialog shows: its text, and who hears clicks on it. */
class ToastDialogConfig {
    class Content {
        var text: String = ""
        var contentListener: ContentListener? = null
    }

    val content = Content()

    fun contentText(block: Content.() -> Unit) {
        content.block()
    }
}

/** A small dialog with one text and a button to close it. */
fun Activity?.toastDialog(block: ToastDialogConfig.() -> Unit) {
    val activity = this as? FragmentActivity ?: return
    val config = ToastDialogConfig().apply(block)
    CircleDialog.Builder()
        .setWidth(0.74f)
        .setText(config.content.text)
        .setPositive("知道了", null)
        .show(activity.supportFragmentManager)
}
