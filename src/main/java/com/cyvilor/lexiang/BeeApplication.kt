package com.cyvilor.lexiang

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.utilities.isAgreePrivacy
import com.facebook.drawee.backends.pipeline.Fresco
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import io.github.evnevan.android.Fast4Android
import java.lang.ref.WeakReference

/**
 * The app's Application. It serves the merchant module too (lexiang code reads
 * CmApplication.instance), so it extends CmApplication.
 */
class BeeApplication : CmApplication() {

    override fun onCreate() {
        super.onCreate()
        Fast4Android.init(this)
        Fast4Android.registerComponentService(NetworkServiceProvider(this))
        registerActivityLifecycleCallbacks(CurrentActivityTracker)
        // the queued start dialogs (upgrade, activity pop-up, ...) show once home has checked both
        DialogManager.init()
        // ProtocolDialog calls init3rdSDK() once, when privacy is agreed; later starts do it here.
        if (isAgreePrivacy()) {
            init3rdSDK()
        }
    }

    /** Sets up the outside SDKs; only after the user agreed to the privacy terms. */
    fun init3rdSDK() {
        Logger.clearLogAdapters()
        Logger.addLogAdapter(AndroidLogAdapter())
        Fresco.initialize(this)
    }

    private object CurrentActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            current = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            current = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (current?.get() === activity) current = null
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        private var current: WeakReference<Activity>? = null

        /** The activity in front (the one last created or resumed), if any. */
        val currentActivity: Activity?
            @JvmName("currentActivityOrNull") get() = current?.get()

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity
    }
}
