package com.cyvilor.cmlive.common.utils

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.cyvilor.cmlive.common.app.CmApplication
import java.io.ByteArrayOutputStream

object ToolsUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Shows a short toast with the application context. Safe to call from any thread: off the
     * main thread the toast is posted to it. Empty messages are not shown.
     */
    @JvmStatic
    fun doToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val show = Runnable {
            Toast.makeText(CmApplication.instance, msg, Toast.LENGTH_SHORT).show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    /**
     * Compresses [bmp] as PNG into a byte array (WeChat share thumbnails); recycles the bitmap
     * afterwards when [needRecycle] is true.
     */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
