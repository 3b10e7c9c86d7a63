package com.cyvilor.cmlive.common.app

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.cyvilor.cmlive.common.local.UserRepository
import com.mqtt.sdk.MqttManager

/**
 * Application base of the merchant module; the app's own Application extends it.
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
     * broadcast themselves. Clears the stored merchant session.
     */
    open fun logoutCallback() {
        UserRepository.getInstance().user = null
    }

    /**
     * Subscribes the signed-in merchant's device-status topic, on which
     * [com.cyvilor.cmlive.live.receive.MyMQTTReceiver] hears of a sign-in on another device.
     */
    open fun initMqtt() {
        val user = UserRepository.getInstance().user ?: return
        MqttManager.getInstance().subscribeUserTopic("/cmshibo/devie_status/${user.leXiangUid}")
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
