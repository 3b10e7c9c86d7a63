/*
 * Seeds the stub server with a shop's live that is still marked live, in state 1, then opens the
 * live tab and reads every row's title and status. It then waits for the ThemeDialog that asks
 * whether to continue. It taps the dialog's 结束 button and waits until the seeded room's state
 * turns to 3.
 */
package com.cyvilor.cmlive.ui.live

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LiveApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class LiveCreateFragmentTest {

    @Test
    fun theLiveTabListsTheShopsLivesAndEndsAnInterruptedOne() {
        val server = TestServer.use()
        // A live of the shop that was cut off: still live on the server.
        val live = LiveApi.live(server.store)
        // The room the test watches has id 3900, state 1, a start time of now and an empty cover.
        val room = JsonObject().apply {
            addProperty("shop_mobile", "13900000001"); addProperty("id", 3900); addProperty("zbName", "断线的直播")
            addProperty("logoUrl", ""); addProperty("zbImg", ""); addProperty("pushUrl", "rtmp://live.stand-in/push/3900")
            addProperty("state", 1); addProperty("startTime", System.currentTimeMillis())
        }
        synchronized(stubserver.MerchantApi.data(server.store)) {
            // Any other room in state 1 is moved to state 3, so the seeded room is the only live
            // the page can find.
            live.rooms.forEach { if (it["state"].asInt == 1) it.addProperty("state", 3) } // its only live
            live.rooms.add(room)
        }

        val main = LiveWayIn.liveTab()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for at least three items, then scrolls to each position and waits for its holder,
        // since rows off screen have no view. A repeated title would overwrite the earlier entry
        // in the map.
        val rows = awaitFrames { list.adapter?.takeIf { it.itemCount >= 3 } }.let { adapter ->
            (0 until adapter.itemCount).associate { i ->
                list.scrollToPosition(i)
                val row = awaitFrames { list.findViewHolderForAdapterPosition(i)?.itemView }
                row.findViewById<TextView>(R.id.tvTitle).text.toString() to row.findViewById<TextView>(R.id.tvState).text.toString()
            }
        }
        assertEquals("即将开始", rows["新茶上市专场"])
        assertEquals("已结束", rows["周末秒杀"])

        // The page asks to resume or end it; the merchant ends it.
        val dialog = awaitFrames {
            main.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().firstOrNull()?.view
        }
        assertEquals("您有一个直播进行中，是否继续?", dialog.findViewById<TextView>(R.id.message_tv).text.toString())
        assertEquals("结束", dialog.findViewById<TextView>(R.id.negative_tv).text.toString())
        dialog.findViewById<TextView>(R.id.negative_tv).performClick()
        // Polls the room object added above, under the merchant-data lock, until its state is 3.
        awaitFrames { synchronized(stubserver.MerchantApi.data(server.store)) { room["state"].asInt.takeIf { it == 3 } } }
        // Runs the remaining frames after the state change, before the test ends.
        frames()
    }
}
