/*
 * Handles messages passed in by the MQTT SDK's receiver base class: handlerMessage reacts to the
 * per-user device-status topic, and customMessage forwards the common topic to RxBus. Both methods
 * parse the JSON payload with GsonHelper and drop it if parsing throws. On the status topic,
 * messageType 1 logs the app out, and messageType 2 writes a new token and status 1 into the
 * stored user. The other overrides only satisfy the base class; UpdateMessage just logs the URL.
 */
package com.cyvilor.cmlive.live.receive

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.UpdateUserInfoBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.DeviceIdUtil
import com.cyvilor.cmlive.common.utils.GsonHelper
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.SystemUtil
import com.cyvilor.cmlive.live.bean.MattCommonBean
import com.mqtt.sdk.MQTTReceiver

/**
 * mqtt广播
 */
class MyMQTTReceiver : MQTTReceiver() {
    override fun LogMessage() {

    }

    override fun UpdateMessage(upgradeUrl: String) {
        LogUtils.d("upgradeUrl = $upgradeUrl")
    }

    override fun AdMessage() {

    }

    override fun handlerMessage(topic: String, message: String) {
        LogUtils.d("topic = $topic; message = $message")
        val user = UserRepository.getInstance().user
        // The topic must equal the status prefix plus the current user's leXiangUid exactly, so
        // status messages for any other uid are ignored.
        val leXiangUid = user?.leXiangUid ?: ""
        if (topic == "/cmshibo/devie_status/$leXiangUid") {
            var updateUserInfoBean: UpdateUserInfoBean? = null
            try {
                updateUserInfoBean = GsonHelper.fromJson(message, UpdateUserInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only systemType 1 is acted on; a null data or messageType, or any type other than 1
            // or 2, falls through the when with no effect.
            if (updateUserInfoBean != null && updateUserInfoBean.systemType == 1) {
                when (updateUserInfoBean.data?.messageType?.toInt()) {
                    1 -> {
                        //退出登录
                        if (SystemUtil.isRunningForeground() && updateUserInfoBean.data?.uuid != DeviceIdUtil.getDeviceId(CmApplication.getInstance())) {
                            CmApplication.getInstance().logoutCallback()
                            // The "login_out" local broadcast is sent after logoutCallback has
                            // run.
                            LocalBroadcastManager.getInstance(CmApplication.getInstance())
                                .sendBroadcast(Intent("login_out"))
                        }
                    }
                    2 -> {
                        val curUser = UserRepository.getInstance().user
                        if (curUser != null) {
                            // A missing token keeps the stored one; the changed user is then
                            // assigned back to the repository.
                            curUser.token = updateUserInfoBean.data?.token ?: curUser.token
                            curUser.status = 1
                            UserRepository.getInstance().user = curUser
                        }
                    }
                }
            }
        }
    }

    override fun UnbindMessage() {
    }

    override fun customMessage(topic: String, message: String) {
        LogUtils.d("topic = $topic; message = $message")
        //基本消息推送
        if (topic == UserRepository.getInstance().commonTopic) {
            var mattCommonBean: MattCommonBean? = null
            try {
                mattCommonBean = GsonHelper.fromJson(message, MattCommonBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (mattCommonBean != null) {
                // RxBus subscribers for MattCommonBean receive the parsed object; unparseable
                // payloads stop after the stack trace.
                RxBus.getInstance().post(mattCommonBean)
            }
        }
    }
}
