@file:JvmName("StatusBarKt")

package io.github.evnevan.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat

/** The status bar's height in px. */
internal fun statusBarHeightOf(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

/** Lays the content out under a transparent status bar. */
fun Activity.translucent() {
    val window = window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
}

/** Dark status-bar icons, for a light status bar. */
fun Activity.setStatusBarLight() {
    val window = window ?: return
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
}

/** Light status-bar icons, for a dark status bar. */
fun Activity.setStatusBarDark() {
    val window = window ?: return
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false
}

@JvmName("translucentOf")
fun translucent(activity: Activity) = activity.translucent()

@JvmName("setStatusBarLightOf")
fun setStatusBarLight(activity: Activity) = activity.setStatusBarLight()

@JvmName("setStatusBarDarkOf")
fun setStatusBarDark(activity: Activity) = activity.setStatusBarDark()

/** Adds the status bar's height to this view's top padding. */
fun View.paddingStatusBar() {
    setPadding(paddingLeft, paddingTop + statusBarHeightOf(context), paddingRight, paddingBottom)
}
