package com.cyvilor.cmlive.common.utils

import android.app.ActivityManager
import android.content.Context
import com.cyvilor.cmlive.common.app.CmApplication

object SystemUtil {

    /**
     * Whether this app's process is in the foreground (importance FOREGROUND), so that a forced
     * logout only interrupts a user who is looking at the app.
     */
    @JvmStatic
    fun isRunningForeground(): Boolean {
        val context = CmApplication.instance
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processes = am.runningAppProcesses ?: return false
        val packageName = context.packageName
        return processes.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                (it.processName == packageName || it.pkgList?.contains(packageName) == true)
        }
    }
}
