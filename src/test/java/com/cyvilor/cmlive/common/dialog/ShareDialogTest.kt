/*
 * Drives the share dialog of an announced live's detail page under Robolectric against the stub
 * server. The shareDialog helper puts a PNG cover in the server's files, points room 3001's zbImg
 * at it, signs the seeded merchant in, opens LiveDetailActivity with an announceId extra, waits
 * for the live name, and taps share until a ShareDialog with a view is present. One test installs
 * a package carrying the signature read from the open SDK, then checks the intent the SDK starts
 * for a session share of a mini-program card. The other opens the Moments card and waits for its
 * code bitmap.
 */
package com.cyvilor.cmlive.common.dialog

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.ui.live.LiveDetailActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LiveApi
import stubserver.MerchantApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {

    /**
     * A getter, so each read returns the application of the Robolectric sandbox the running test
     * is in.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The announced live's detail (its cover a picture on the server), with the share dialog open. */
    private fun shareDialog(): Pair<LiveDetailActivity, ShareDialog> {
        // The returned server's store is edited before any screen is opened, so the detail page
        // loads the cover and the room as they are changed here.
        val server = TestServer.use()
        synchronized(server.store.files) { server.store.files["/uploads/cover/1.png"] = "image/png" to LiveApi.codeImage("cover") }
        // Room edits are made under the object MerchantApi.data returns, the same lock every test
        // here takes before touching LiveApi.live's rooms.
        synchronized(MerchantApi.data(server.store)) {
            LiveApi.live(server.store).rooms.first { it["id"].asInt == 3001 }.addProperty("zbImg", server.baseUrl + "uploads/cover/1.png")
        }
        MerchantSignIn.seededShop()
        // As the live list opens an announcement.
        val detail = Robolectric.buildActivity(LiveDetailActivity::class.java,
            Intent(app, LiveDetailActivity::class.java).putExtra("announceId", "3001")).setup().get()
        // The wait is on the exact name rather than on any text, so it ends only once room 3001's
        // detail has been bound from the server.
        awaitFrames { detail.findViewById<TextView>(R.id.tvLiveName).text.toString().takeIf { it == "新茶上市专场" } }
        detail.findViewById<View>(R.id.tvLiveShare).performClick()
        // The dialog counts as ready only once its view exists, because both tests find their
        // buttons through requireView().
        return detail to awaitFrames { detail.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull()?.takeIf { it.view != null } }
    }

    @Test
    fun sharingAnAnnouncementHandsWeChatItsMiniProgramCard() {
        // WeChat is installed, signed as the open SDK checks (it keeps that signature private, hence the reflection).
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        val (_, dialog) = shareDialog()
        // The package is installed only after the dialog is open.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(signature)) })
        // Drains every start recorded so far, so the first start read after the tap is the
        // hand-off itself and not an earlier one.
        while (shadowOf(app).nextStartedActivity != null) Unit

        dialog.requireView().findViewById<View>(R.id.llWechatContainer).performClick()
        // The open SDK hands the request to WeChat's entry activity.
        val handOff = awaitFrames { shadowOf(app).nextStartedActivity }
        assertEquals("com.tencent.mm", handOff.component!!.packageName)
        // Rebuilds the request from the intent's extras, so scene, title and path are compared as
        // the SDK sent them.
        val req = SendMessageToWX.Req(handOff.extras)
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals("[青禾小铺] 即将直播 新茶上市专场 快来关注~", req.message.title)
        // (the SDK writes the page as WeChat takes it, with ".html")
        assertEquals("/pages/notice/notice.html?zbId=3001", (req.message.mediaObject as WXMiniProgramObject).path)
    }

    @Test
    fun theMomentsCardShowsTheAnnouncementsMiniProgramCode() {
        val (detail, dialog) = shareDialog()
        dialog.requireView().findViewById<View>(R.id.llWechatMomentsContainer).performClick()
        // The Moments option opens a second dialog, ShareCardDialog, in the detail activity's
        // fragment manager; its view is the card that is checked.
        val card = awaitFrames { detail.supportFragmentManager.fragments.filterIsInstance<ShareCardDialog>().firstOrNull()?.view }
        assertEquals("新茶上市专场", card.findViewById<TextView>(R.id.tvAnchorName).text.toString())
        // The code the server drew for this announcement's page.
        awaitFrames { (card.findViewById<ImageView>(R.id.ivCode).drawable as? BitmapDrawable)?.bitmap }
    }
}
