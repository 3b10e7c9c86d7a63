package com.cyvilor.cmlive.common.utils

import android.util.Log

/**
 * Logging of the merchant module under one tag. Messages go to logcat only while [isDebug] is
 * true.
 */
object LogUtils {

    private const val TAG = "cmlive"

    @JvmStatic
    var isDebug: Boolean = true

    @JvmStatic
    fun d(msg: String?) {
        if (isDebug) Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun i(msg: String?) {
        if (isDebug) Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        if (isDebug) Log.e(TAG, msg ?: "null")
    }
}
