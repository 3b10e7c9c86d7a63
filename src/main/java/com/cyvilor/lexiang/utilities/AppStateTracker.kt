package com.cyvilor.lexiang.utilities

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app as a whole goes to the background (its last started activity stops) and
 * comes back (an activity starts again). One listener is tracked at a time: [track] replaces the
 * previous one and [distrack] removes it.
 *
 * [passNextForeground] is for screens that send the user to another app on purpose (WeChat, a
 * share sheet): the return from there is not reported as a new foreground.
 */
object AppStateTracker {

    interface AppStateChangeListener {
        fun appTurnIntoForeground()

        fun appTurnIntoBackground() {}
    }

    const val STATE_FOREGROUND = 0
    const val STATE_BACKGROUND = 1

    private var application: Application? = null
    private var listener: AppStateChangeListener? = null
    private var startedCount = 0
    private var passNext = false

    /** Foreground or background, as last seen. */
    @JvmStatic
    var currentState = STATE_FOREGROUND
        private set

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1 && currentState == STATE_BACKGROUND) {
                currentState = STATE_FOREGROUND
                if (passNext) {
                    passNext = false
                } else {
                    listener?.appTurnIntoForeground()
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0) startedCount--
            // A configuration change stops and restarts the same activity: not a trip away.
            if (startedCount == 0 && !activity.isChangingConfigurations) {
                currentState = STATE_BACKGROUND
                listener?.appTurnIntoBackground()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Starts tracking for [listener]. Called from a running activity, so that activity counts as
     * started.
     */
    @JvmStatic
    fun track(application: Application, listener: AppStateChangeListener) {
        distrack()
        this.application = application
        this.listener = listener
        startedCount = 1
        currentState = STATE_FOREGROUND
        passNext = false
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    @JvmStatic
    fun distrack() {
        application?.unregisterActivityLifecycleCallbacks(callbacks)
        application = null
        listener = null
        startedCount = 0
        passNext = false
    }

    /** The next return to the foreground is not reported. */
    @JvmStatic
    fun passNextForeground() {
        passNext = true
    }
}
