/*
 * Handles requests that WeChat forwards through the ShareSDK handler activity. A get-message
 * request first broadcasts a request to check order status and then brings the app's launch screen
 * forward. A show-message request only brings the launch screen forward.
 */
package com.cyvilor.lexiang.wxapi

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.sharesdk.wechat.utils.WXAppExtendObject
import cn.sharesdk.wechat.utils.WXMediaMessage
import cn.sharesdk.wechat.utils.WechatHandlerActivity

import io.github.evnevan.android.Fast4Android

class WXEntryActivity : WechatHandlerActivity() {
    override fun onGetMessageFromWXReq(msg: WXMediaMessage) {
        if (msg.mediaObject != null && msg.mediaObject is WXAppExtendObject) {
            val appExtendObject = msg.mediaObject as WXAppExtendObject
        }
        // The broadcast reaches only in-process receivers that registered with
        // LocalBroadcastManager for this exact action string. It is sent through the context held
        // by Fast4Android, not through this activity.
        val intent = Intent("action_query_order_status")
        LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(intent)
        // Opens the app's launcher entry so the user returns from WeChat to this app.
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
    }

    override fun onShowMessageFromWXReq(msg: WXMediaMessage) {
        if (msg.mediaObject != null && msg.mediaObject is WXAppExtendObject) {
            val appExtendObject = msg.mediaObject as WXAppExtendObject
        }
        // Unlike the get-message path, no broadcast is sent here.
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
    }
}
