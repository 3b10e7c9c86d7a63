package com.cyvilor.cmlive.common.utils

import android.os.SystemClock
import android.view.View

object ClickUtils {

    /** Clicks on the same view closer together than this (ms) count as one. */
    private const val MIN_CLICK_INTERVAL = 800L

    private var lastClickViewId = View.NO_ID
    private var lastClickTime = 0L

    /**
     * True when [view] was clicked less than [MIN_CLICK_INTERVAL] ms ago, so the caller ignores
     * this click. A click on another view always counts.
     */
    @JvmStatic
    fun isFastClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val id = System.identityHashCode(view)
        val fast = id == lastClickViewId && now - lastClickTime < MIN_CLICK_INTERVAL
        if (!fast) {
            lastClickViewId = id
            lastClickTime = now
        }
        return fast
    }
}
