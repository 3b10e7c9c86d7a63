package io.github.evnevan.pomelo.dialog

import android.app.Activity
import io.github.evnevan.pomelo.AndroidSubscriber

/** Shows and hides the progress dialog of a [io.github.evnevan.pomelo.ProgressDialogSubscriber]. */
interface ProgressDialogController {

    /** Shows the dialog over [activity]; [subscriber] is the request it stands for. */
    fun onDialogShow(activity: Activity, subscriber: AndroidSubscriber<Any>)

    fun onDialogDismiss()
}
