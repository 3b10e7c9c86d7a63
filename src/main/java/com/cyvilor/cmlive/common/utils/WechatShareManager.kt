/*
 * Sends content to WeChat through the Open SDK: a mini-program card to a chat, an image to
 * Moments, a web link card to a chat, and a request to launch a mini program. Each method builds a
 * new API object from the application context and the app id, fills in a message or request, and
 * passes it to sendReq. Thumbnails are scaled bitmaps turned into bytes by ToolsUtil. The single
 * instance is built lazily and reached through getInstance.
 */
package com.cyvilor.cmlive.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.local.UserRepository
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.github.evnevan.base.util.FastDisplayHelper
import kotlin.jvm.JvmStatic

class WechatShareManager private constructor() {

    /**
     * Thumbnail edge in pixels, used by sendImage and sendWebPage.
     */
    private val THUMB_SIZE = 150

    companion object {

        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

        private const val MINI_PROGRAM_USER_NAME = "YOUR_MINI_PROGRAM_ID"

        @JvmStatic
        fun getInstance(): WechatShareManager {
            return shared
        }

        /**
         * by lazy is synchronized by default, so concurrent first calls still create only one
         * instance.
         */
        private val shared: WechatShareManager by lazy {
            WechatShareManager()
        }
    }

    /**
     * The default id is evaluated only when id is omitted, and it throws when there is no user or
     * uid. An empty zbId shares the live-room page for id. A non-empty zbId shares the notice page
     * for zbId and ignores id.
     */
    fun shareWeChatMiniProgram(
        title: String,
        bitmap: Bitmap,
        id: String = UserRepository.instance.user?.uid!!,
        zbId: String = ""
    ) {
        val wxApi = WXAPIFactory.createWXAPI(
            CmApplication.instance,
            WX_APP_ID,
            true
        )
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "/"
        miniProgramObj.userName = MINI_PROGRAM_USER_NAME
        miniProgramObj.path = if (zbId.isEmpty()) {
            "/pages/playerLive/playerLive?shopId=${id}"
        } else {
            "/pages/notice/notice?zbId=$zbId"
        }


        miniProgramObj.miniprogramType = 0
        val msg = WXMediaMessage(miniProgramObj)

        // When the user or shop name is null, the brackets in the title are left empty.
        msg.title = if (zbId.isEmpty())
            "[${UserRepository.instance.user?.shopName ?: ""}] 正在直播 $title"
        else "[${UserRepository.instance.user?.shopName ?: ""}] 即将直播 $title 快来关注~"

        msg.description = ""

        // The thumbnail is 45 dp square, so its pixel size depends on screen density. The caller's
        // bitmap is not recycled here.
        msg.thumbData = ToolsUtil.bmpToByteArray(
            Bitmap.createScaledBitmap(
                bitmap,
                FastDisplayHelper.dp2px(45), FastDisplayHelper.dp2px(45), true
            ), true
        )

        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.message = msg
        wxApi.sendReq(req)
    }

    fun sendImage(path: String) {

        val api = WXAPIFactory.createWXAPI(
            CmApplication.instance,
            WX_APP_ID,
            true
        )

        val bitmap = BitmapFactory.decodeFile(path)
        val imgObj = WXImageObject(bitmap)

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // decodeFile returns null when the file is missing or cannot be decoded, and the !! then
        // throws. The source bitmap is recycled once the thumbnail exists, so it must not be used
        // after this.
        val thumbBmp = Bitmap.createScaledBitmap(bitmap!!, THUMB_SIZE, THUMB_SIZE, true)
        bitmap.recycle()
        msg.thumbData = ToolsUtil.bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        // buildTransaction appends the current millis to the type; for example, "img" at millis
        // 123 gives "img123".
        req.transaction = buildTransaction("img")
        req.message = msg
        // Timeline is Moments, unlike the single-chat scene the other share methods use.
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
    }

    /**
     * The default path joins the uid as text, so a missing user puts "null" into the query string.
     */
    fun openWeChatApplets(path: String = "pages/appPay/appPay?uid=" + UserRepository.instance.user?.uid) {
        val wxApi = WXAPIFactory.createWXAPI(
            CmApplication.instance,
            WX_APP_ID,
            true
        )
        val req = WXLaunchMiniProgram.Req()
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.path = path
        //拉起小程序的username，
        req.userName = MINI_PROGRAM_USER_NAME
        //小程序版本类型，
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxApi.sendReq(req)
    }


    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun sendWebPage(
        url: String,
        title: String = "开通超盟视播，卖货无忧",
        description: String = "电商+直播赋能千万中小商户，人人皆是带货主播。"
    ) {
        val api = WXAPIFactory.createWXAPI(
            CmApplication.instance,
            WX_APP_ID,
            true
        )

        val webpage = WXWebpageObject()
        webpage.webpageUrl = url


        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description


        // The thumbnail is always the app logo, whatever the URL, and the decoded logo is recycled
        // right after scaling.
        val bitmap = BitmapFactory.decodeResource(CmApplication.instance.resources, R.mipmap.ic_logo)
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        bitmap.recycle()
        msg.thumbData = ToolsUtil.bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
