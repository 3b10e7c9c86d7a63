package com.cyvilor.cmlive.common.app

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Minimal application base of the merchant module, so that its shared classes compile.
 * The app's own Application is expected to extend it (or to replace it) and to fill in
 * [initMqtt].
 *
 * It is also a [ViewModelStoreOwner]: view models got through `ViewModelProvider(CmApplication.instance)`
 * (the live room's LiveModel) are shared for the life of the process.
 */
open class CmApplication : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        sInstance = this
    }

    /**
     * Called when the server ends the session (codes -1/401/999), when another device signs in
     * with the same account, and when the merchant logs out; callers send the "login_out"
     * broadcast themselves. The application that extends this class clears the stored session
     * (UserRepository.user = null) and disconnects the message service here.
     */
    open fun logoutCallback() {
    }

    /**
     * Connects the live module's message service for the signed-in merchant. Left to the
     * application that extends this class.
     */
    open fun initMqtt() {
    }

    companion object {
        private var sInstance: CmApplication? = null

        /** The running application; set in [onCreate]. */
        @get:JvmName("instance")
        val instance: CmApplication
            get() = sInstance ?: throw IllegalStateException("CmApplication is not created yet")

        @JvmStatic
        fun getInstance(): CmApplication = instance
    }
}
