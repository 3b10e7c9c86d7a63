package io.github.evnevan.android.utilities

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread Handler whose messages reach its callback only weakly, so a pending message does
 * not keep an Activity alive; the WeakHandler itself keeps the callback, as long as its owner keeps
 * it. Runnables posted through it are kept by the WeakHandler itself until they run or are removed.
 */
class WeakHandler @JvmOverloads constructor(
    private val callback: Handler.Callback? = null,
    looper: Looper = Looper.getMainLooper()
) {

    private class InnerHandler(looper: Looper, callback: Handler.Callback?) : Handler(looper) {
        private val callback = WeakReference(callback)
        override fun handleMessage(msg: Message) {
            callback.get()?.handleMessage(msg)
        }
    }

    private val handler = InnerHandler(looper, callback)
    private val pending = HashMap<Runnable, Runnable>()

    private fun wrap(r: Runnable): Runnable {
        val wrapped = Runnable {
            synchronized(pending) { pending.remove(r) }
            r.run()
        }
        synchronized(pending) { pending[r] = wrapped }
        return wrapped
    }

    fun post(r: Runnable): Boolean = handler.post(wrap(r))

    fun postDelayed(r: Runnable, delayMillis: Long): Boolean = handler.postDelayed(wrap(r), delayMillis)

    fun removeCallbacks(r: Runnable) {
        val wrapped = synchronized(pending) { pending.remove(r) } ?: return
        handler.removeCallbacks(wrapped)
    }

    fun sendEmptyMessage(what: Int): Boolean = handler.sendEmptyMessage(what)

    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean =
        handler.sendEmptyMessageDelayed(what, delayMillis)

    fun sendMessage(msg: Message): Boolean = handler.sendMessage(msg)

    fun removeMessages(what: Int) = handler.removeMessages(what)

    fun removeCallbacksAndMessages(token: Any?) {
        handler.removeCallbacksAndMessages(token)
        if (token == null) synchronized(pending) { pending.clear() }
    }
}
