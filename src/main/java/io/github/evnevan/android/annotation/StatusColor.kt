package io.github.evnevan.android.annotation

import androidx.annotation.ColorRes

/**
 * How an activity sets up its status bar (read by AbstractActivity):
 * [value] the status bar colour (0 keeps the theme's), [isDarkMode] dark status-bar icons,
 * [isFitSystem] the content starts below the status bar, [isTrans] the content is laid out under a
 * transparent status bar, [navigationBarColor] the navigation bar colour (0 keeps the theme's).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class StatusColor(
    @ColorRes val value: Int = 0,
    val isDarkMode: Boolean = false,
    val isFitSystem: Boolean = true,
    val isTrans: Boolean = false,
    @ColorRes val navigationBarColor: Int = 0
)
