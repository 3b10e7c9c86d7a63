// Stand-in for the toast helper library (app.toast.ui.util), which no registry serves: shows the
// text as a short platform Toast on the main thread.
package app.toast.ui.util

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {

    /** Shows text as a short toast; null or empty text shows nothing. */
    @JvmStatic
    fun show(text: String?) {
        if (text.isNullOrEmpty()) return
        val context = currentApplication() ?: return
        val action = Runnable { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else Handler(Looper.getMainLooper()).post(action)
    }

    private fun currentApplication(): Application? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
    } catch (e: Exception) {
        null
    }
}
