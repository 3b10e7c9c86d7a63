package com.cyvilor.cmlive.pomelo.dialog

import android.app.Activity
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

/** Shows and hides the progress dialog that stands for a running request. */
interface ProgressDialogController {

    fun <T> onDialogShow(activity: Activity, subscriber: AndroidSubscriber<T>)

    fun onDialogDismiss()
}
