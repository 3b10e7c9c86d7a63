/*
 * Java-callable wrappers over this package's status-bar extension functions. Both mode setters
 * return true whatever the window state.
 */
package io.github.evnevan.base.util

import android.app.Activity
import android.content.Context

object FastStatusBarHelper {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = statusBarHeightOf(context)

    /** Dark status-bar icons (for a light background). */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity): Boolean {
        activity.setStatusBarLight()
        return true
    }

    /**
     * Light icons, for a dark status bar.
     */
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity): Boolean {
        activity.setStatusBarDark()
        return true
    }

    @JvmStatic
    fun translucent(activity: Activity) = activity.translucent()
}
