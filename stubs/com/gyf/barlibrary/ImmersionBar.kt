// Stand-in for the 2.x ImmersionBar library (com.gyf.barlibrary), which no registry serves: a thin
// shim that hands every call on to the served 3.x library (com.gyf.immersionbar.ImmersionBar).
package com.gyf.barlibrary

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

class ImmersionBar private constructor(private val bar: com.gyf.immersionbar.ImmersionBar) {

    /** Status bar background, a colour resource id. */
    fun statusBarColor(@ColorRes statusBarColor: Int): ImmersionBar = apply { bar.statusBarColor(statusBarColor) }

    /** Dark status bar icons and text when true. */
    fun statusBarDarkFont(isDarkFont: Boolean): ImmersionBar = apply { bar.statusBarDarkFont(isDarkFont) }

    /** Keeps input fields above the soft keyboard. */
    fun keyboardEnable(enable: Boolean): ImmersionBar = apply { bar.keyboardEnable(enable) }

    /** Soft input mode (a WindowManager.LayoutParams.SOFT_INPUT_* value). */
    fun keyboardMode(softInputMode: Int): ImmersionBar = apply { bar.keyboardMode(softInputMode) }

    fun setOnKeyboardListener(listener: OnKeyboardListener?): ImmersionBar = apply {
        bar.setOnKeyboardListener(listener?.let { l ->
            com.gyf.immersionbar.OnKeyboardListener { isPopup, height -> l.onKeyboardChange(isPopup, height) }
        })
    }

    /** Applies the settings to the window. */
    fun init() {
        bar.init()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): ImmersionBar = ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity))

        @JvmStatic
        fun with(fragment: Fragment): ImmersionBar = ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment))

        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity)

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(context)

        @JvmStatic
        fun getStatusBarHeight(fragment: Fragment): Int = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(fragment)
    }
}
