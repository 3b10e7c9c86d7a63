package com.cyvilor.cmlive.live.activity

import android.widget.TextView
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.LiveApi
import stubserver.MerchantApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class CameraAnchorActivityTest {

    @Test
    fun resumingAnInterruptedLivePushesToItsRoomAndReportsTheLostStream() {
        val server = TestServer.use()
        val room = JsonObject().apply {
            addProperty("shop_mobile", "13900000001"); addProperty("id", 3901); addProperty("zbName", "午后茶会")
            addProperty("logoUrl", "http://img.stand-in/cover.jpg"); addProperty("zbImg", "http://img.stand-in/cover.jpg")
            addProperty("pushUrl", "rtmp://live.stand-in/push/3901"); addProperty("state", 1); addProperty("startTime", System.currentTimeMillis())
        }
        synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).rooms.add(room) }

        // The live tab offers to go on with it; the merchant does.
        val main = LiveWayIn.liveTab()
        val ask = awaitFrames { main.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().firstOrNull()?.view }
        assertEquals("继续", ask.findViewById<TextView>(R.id.positive_tv).text.toString())
        ask.findViewById<TextView>(R.id.positive_tv).performClick()
        val open = awaitFrames { LiveWayIn.started() }
        assertEquals(CameraAnchorActivity::class.java.name, open.component!!.className)

        val anchor = Robolectric.buildActivity(CameraAnchorActivity::class.java, open).setup().get()
        // It pushes at once to the room's address, and the user is marked as live.
        assertEquals("rtmp://live.stand-in/push/3901", anchor.mLivePusher.javaClass.getDeclaredField("pushUrl").apply { isAccessible = true }.get(anchor.mLivePusher))
        assertEquals(1, UserRepository.getInstance().user!!.isLive)
        // No stream leaves this host: the pusher reports the network lost, and the room says so.
        val lost = awaitFrames { anchor.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().firstOrNull()?.view }
        assertEquals("您的网络已断开，多次重连均失败，请检查网络后重新开启直播", lost.findViewById<TextView>(R.id.message_tv).text.toString())
        lost.findViewById<TextView>(R.id.positive_tv).performClick()
        assertTrue(anchor.isFinishing)
    }
}
