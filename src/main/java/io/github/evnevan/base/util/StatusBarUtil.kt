/*
 * Java access to the status bar height in px, 0 when unavailable.
 */
package io.github.evnevan.base.util

import android.content.Context

object StatusBarUtil {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = statusBarHeightOf(context)
}
