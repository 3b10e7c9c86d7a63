package io.github.evnevan.android.utilities

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import io.github.evnevan.android.Fast4Android

/**
 * Short toasts from any thread. A new message replaces the one still showing.
 */
object ToastUtil {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Toast? = null

    /** Shows [msg] as a short toast; null or blank messages are ignored. */
    @JvmStatic
    fun S(msg: CharSequence?) {
        show(msg, Toast.LENGTH_SHORT)
    }

    /** Shows [msg] as a long toast. */
    @JvmStatic
    fun L(msg: CharSequence?) {
        show(msg, Toast.LENGTH_LONG)
    }

    @JvmStatic
    @JvmOverloads
    fun show(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        if (msg.isNullOrBlank()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg, duration)
        } else {
            mainHandler.post { showNow(msg, duration) }
        }
    }

    private fun showNow(msg: CharSequence, duration: Int) {
        current?.cancel()
        current = Toast.makeText(Fast4Android.CONTEXT, msg, duration).also { it.show() }
    }
}
