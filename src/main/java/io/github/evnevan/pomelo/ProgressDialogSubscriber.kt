package io.github.evnevan.pomelo

import android.app.Activity
import io.github.evnevan.pomelo.dialog.ProgressDialogController

/**
 * An [AndroidSubscriber] that shows a progress dialog (through [controller]) from subscription
 * until the stream ends, fails or is cancelled. Nothing is shown when the activity is finishing.
 */
open class ProgressDialogSubscriber<T : Any>(
    private val activity: Activity?,
    private val controller: ProgressDialogController
) : AndroidSubscriber<T>() {

    private var showing = false

    override fun onStart() {
        super.onStart()
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        showing = true
        @Suppress("UNCHECKED_CAST")
        controller.onDialogShow(activity, this as AndroidSubscriber<Any>)
    }

    override fun onSuccess(resp: T) {
        dismiss()
    }

    override fun onError(throwable: Throwable) {
        dismiss()
        super.onError(throwable)
    }

    override fun onComplete() {
        dismiss()
        super.onComplete()
    }

    override fun cancel() {
        dismiss()
        super.cancel()
    }

    private fun dismiss() {
        if (showing) {
            showing = false
            try {
                controller.onDialogDismiss()
            } catch (e: IllegalStateException) {
                // the activity's state is already saved
            }
        }
    }
}
