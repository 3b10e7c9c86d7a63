/*
 * Covers the detail screen of an announced live. openDetail seeds room 3906 in state 0 on the stub
 * server and clicks its row on the live tab. It checks the announceId extra and builds
 * LiveDetailActivity from the started intent, then checks the shown name, introduction, push text
 * and start label. One test cancels the live through the title-bar action and a confirmation
 * dialog, and expects state 2 and the screen to finish. The other starts the live through
 * CameraAnchorActivity and expects state 1 with the introduction left as it was.
 */
package com.cyvilor.cmlive.ui.live

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.live.activity.CameraAnchorActivity
import com.google.gson.JsonObject
import com.mylhyl.circledialog.BaseCircleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.LiveApi
import stubserver.MerchantApi
import stubserver.StubServer
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class LiveDetailActivityTest {

    /** An announced live of the shop, opened from the live tab's list: the room and its detail. */
    private fun openDetail(server: StubServer): Pair<JsonObject, LiveDetailActivity> {
        val room = JsonObject().apply {
            addProperty("shop_mobile", "13900000001"); addProperty("id", 3906); addProperty("zbName", "茶艺课预告")
            addProperty("logoUrl", ""); addProperty("zbImg", ""); addProperty("content", "周六下午两点")
            addProperty("ygTime", "1893456000000"); addProperty("pushFlag", "1"); addProperty("thirdParty", "0"); addProperty("state", 0)
        }
        // The room is added under the merchant-data lock, as every store change in these tests is.
        synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).rooms.add(room) }

        val main = LiveWayIn.liveTab()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = awaitFrames { list.adapter?.takeIf { it.itemCount > 0 } }
        // Scrolls to each position in turn and returns the first row titled 茶艺课预告; firstNotNullOf
        // throws if no row matches.
        val row = (0 until adapter.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            awaitFrames { list.findViewHolderForAdapterPosition(i)?.itemView }.takeIf { it.findViewById<TextView>(R.id.tvTitle).text == "茶艺课预告" }
        }
        // Discards earlier started intents so that the next one comes from the row click.
        while (LiveWayIn.started() != null) Unit
        row.performClick()
        val open = awaitFrames { LiveWayIn.started() }
        // The room's integer id arrives as a string extra.
        assertEquals("3906", open.getStringExtra("announceId"))
        val detail = Robolectric.buildActivity(LiveDetailActivity::class.java, open).setup().get()
        // Waits for the detail to load before the other fields are checked.
        awaitFrames { detail.findViewById<TextView>(R.id.tvLiveName).text.toString().takeIf { it == "茶艺课预告" } }
        assertEquals("周六下午两点", detail.findViewById<TextView>(R.id.tvInfo).text.toString())
        assertEquals("已推送给粉丝", detail.findViewById<TextView>(R.id.tvLiveTuisong).text.toString())
        assertEquals("开始直播", detail.findViewById<TextView>(R.id.tvLiveStart).text.toString())
        return room to detail
    }

    @Test
    fun theMerchantCancelsAnAnnouncedLiveFromItsDetail() {
        val server = TestServer.use()
        val (room, detail) = openDetail(server)
        detail.findViewById<TextView>(R.id.tvRight).performClick()
        val ask = awaitFrames { detail.supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().firstOrNull()?.view }
        // findViewsWithText matches by case-insensitive substring; first fails if no view carries
        // the label.
        val buttons = ArrayList<View>().also { ask.findViewsWithText(it, "取消直播 ", View.FIND_VIEWS_WITH_TEXT) }
        buttons.first().performClick()
        // The server marks it cancelled and the detail closes.
        awaitFrames { synchronized(MerchantApi.data(server.store)) { room["state"].asInt.takeIf { it == 2 } } }
        awaitFrames { detail.isFinishing.takeIf { it } }
        assertTrue(detail.isFinishing)
    }

    @Test
    fun startingAnAnnouncedLiveKeepsItsIntroduction() {
        val server = TestServer.use()
        val (room, detail) = openDetail(server)
        detail.findViewById<TextView>(R.id.tvLiveStart).performClick()
        val open = awaitFrames { LiveWayIn.started() }
        assertEquals(CameraAnchorActivity::class.java.name, open.component!!.className)
        // The room's own start button opens it live; neither step sends an introduction, so the announced one stays.
        val anchor = Robolectric.buildActivity(CameraAnchorActivity::class.java, open).setup().get()
        anchor.findViewById<View>(R.id.tvStartLiveBtn).performClick()
        // The state becomes 1 once the room is opened live.
        awaitFrames { synchronized(MerchantApi.data(server.store)) { room["state"].asInt.takeIf { it == 1 } } }
        assertEquals("周六下午两点", room["content"].asString)
    }
}
