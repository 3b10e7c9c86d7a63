package io.github.evnevan.base.util

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat

/** Window set-ups for full-screen (video) screens. */
object SystemUiUtil {

    /** Lays the window out edge to edge under transparent system bars. */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        val window = activity.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /** Transparent status bar with light icons (the content behind it is dark). */
    @JvmStatic
    fun setupStatusBar(activity: Activity) {
        activity.translucent()
        activity.setStatusBarDark()
    }

    /** The window set-up a full-screen fragment needs from its activity. */
    @JvmStatic
    fun setupFragmentWindow(activity: Activity) {
        setupWindow(activity)
        setupStatusBar(activity)
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
