package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylhyl.circledialog.BaseCircleDialog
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
import stubserver.StubServer
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class CameraAnchorActivityTest {

    /** A live of the shop cut off on the server ([goods] in its room), resumed from the live tab. */
    private fun resumeLive(server: StubServer, id: Int, goods: List<String> = emptyList(), audience: List<JsonObject> = emptyList()): CameraAnchorActivity {
        val room = JsonObject().apply {
            add("audience", com.google.gson.JsonArray().apply { audience.forEach { add(it) } })
            addProperty("watchCount", 64); addProperty("followCount", 5); addProperty("buyerCount", 2); addProperty("amount", 8850)
            addProperty("shop_mobile", "13900000001"); addProperty("id", id); addProperty("zbName", "午后茶会")
            addProperty("logoUrl", ""); addProperty("zbImg", "")
            addProperty("pushUrl", "rtmp://live.stand-in/push/$id"); addProperty("state", 1); addProperty("startTime", System.currentTimeMillis())
        }
        synchronized(MerchantApi.data(server.store)) {
            LiveApi.live(server.store).rooms.forEach { if (it["state"].asInt == 1) it.addProperty("state", 3) } // its only live
            LiveApi.live(server.store).rooms.add(room)
            LiveApi.live(server.store).roomGoods[id] = goods.toMutableList()
        }
        // The live tab offers to go on with it; the merchant does.
        val main = LiveWayIn.liveTab()
        val ask = awaitFrames { main.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().firstOrNull()?.view }
        assertEquals("继续", ask.findViewById<TextView>(R.id.positive_tv).text.toString())
        ask.findViewById<TextView>(R.id.positive_tv).performClick()
        val open = awaitFrames { LiveWayIn.started() }
        assertEquals(CameraAnchorActivity::class.java.name, open.component!!.className)
        return Robolectric.buildActivity(CameraAnchorActivity::class.java, open).setup().get()
    }

    @Test
    fun resumingAnInterruptedLivePushesToItsRoomAndReportsTheLostStream() {
        val server = TestServer.use()
        val anchor = resumeLive(server, 3901)
        // It pushes at once to the room's address, and the user is marked as live.
        assertEquals("rtmp://live.stand-in/push/3901", anchor.mLivePusher.javaClass.getDeclaredField("pushUrl").apply { isAccessible = true }.get(anchor.mLivePusher))
        assertEquals(1, UserRepository.getInstance().user!!.isLive)
        // No stream leaves this host: the pusher reports the network lost, and the room says so.
        val lost = awaitFrames { anchor.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().firstOrNull()?.view }
        assertEquals("您的网络已断开，多次重连均失败，请检查网络后重新开启直播", lost.findViewById<TextView>(R.id.message_tv).text.toString())
        lost.findViewById<TextView>(R.id.positive_tv).performClick()
        assertTrue(anchor.isFinishing)
    }

    @Test
    fun theMerchantPushesAProductOfTheLiveToItsViewers() {
        val server = TestServer.use()
        val anchor = resumeLive(server, 3902, listOf("501", "502"))
        // The products button counts the room's goods and lists them.
        val count = awaitFrames { anchor.findViewById<TextView>(R.id.tvGoodIcon).takeIf { it.text.toString() == "2" } }
        count.performClick()
        val panel = awaitFrames { anchor.supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().firstOrNull()?.view }
        assertEquals("全部商品 2个", panel.findViewById<TextView>(R.id.tvGoodsNum).text.toString())
        val list = panel.findViewById<RecyclerView>(R.id.recyclerViewLiveGoods)
        val row = awaitFrames { list.findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals("手工红糖 500g", row.findViewById<TextView>(R.id.tvLiveGoodsTitle).text.toString())
        assertEquals("￥19.90", row.findViewById<TextView>(R.id.tvLiveGoodsPrice).text.toString())
        row.findViewById<View>(R.id.tvLiveGoodsAdd).performClick()
        // The server shows it in the room, and the row turns to its remove button.
        awaitFrames { synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).pushed[3902] } }
        assertEquals("502", LiveApi.live(server.store).pushed[3902])
        awaitFrames { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.tvLiveGoodsRemove)?.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun theMerchantIssuesACouponInTheLive() {
        val server = TestServer.use()
        val anchor = resumeLive(server, 3903)
        anchor.findViewById<View>(R.id.ivCoupon).performClick()
        val panel = awaitFrames { anchor.supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().firstOrNull()?.view }
        val list = panel.findViewById<RecyclerView>(R.id.couponRecyclerView)
        val row = awaitFrames { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("新茶满减券", row.findViewById<TextView>(R.id.tvCouponName).text.toString())
        assertEquals("满99可用", row.findViewById<TextView>(R.id.tvCouponThreshold).text.toString())
        row.performClick()
        panel.findViewById<View>(R.id.tvCouponAdd).performClick()
        // The server now issues it in this live.
        val issued = awaitFrames { synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).roomTickets[3903]?.toList() } }
        assertEquals(listOf("801"), issued)
    }

    @Test
    fun theMerchantSeesWhoIsWatchingTheLive() {
        val server = TestServer.use()
        fun viewer(name: String, follow: Int, subscribe: Int, amount: Int) = JsonObject().apply {
            addProperty("username", name); addProperty("follow", follow); addProperty("subscribe", subscribe)
            addProperty("total_amount", amount); addProperty("praise_count", amount / 10)
        }
        val anchor = resumeLive(server, 3904, audience = listOf(viewer("小林", 1, 0, 30), viewer("阿青", 1, 1, 120)))
        anchor.findViewById<View>(R.id.tvUserNum).performClick()
        val panel = awaitFrames { anchor.supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().firstOrNull()?.view }
        val list = panel.findViewById<RecyclerView>(R.id.recyclerView)
        // The biggest spender first; a subscriber shows as subscribed even when following too.
        val rows = (0..1).map { i -> awaitFrames { list.findViewHolderForAdapterPosition(i)?.itemView } }
            .map { it.findViewById<TextView>(R.id.tvAudienceName).text.toString() to it.findViewById<TextView>(R.id.tvAudienceStatus).text.toString() }
        assertEquals(listOf("阿青" to "已订阅主播", "小林" to "已关注主播"), rows)
    }

    @Test
    fun endingTheLiveShowsItsSummary() {
        val server = TestServer.use()
        val anchor = resumeLive(server, 3905)
        anchor.findViewById<View>(R.id.ivFinish).performClick()
        val confirm = awaitFrames {
            anchor.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().mapNotNull { it.view }
                .firstOrNull { it.findViewById<TextView>(R.id.message_tv).text.startsWith("您已完成本场直播") }
        }
        confirm.findViewById<TextView>(R.id.positive_tv).performClick()
        // The server ends it, and the end page shows what the live did.
        awaitFrames { anchor.findViewById<TextView>(R.id.tvIncomeMoney).text.toString().takeIf { it == "88.5" } }
        assertEquals(3, synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).rooms.first { it["id"].asInt == 3905 }["state"].asInt })
        assertEquals(View.VISIBLE, anchor.findViewById<View>(R.id.llLiveEndContainer).visibility)
        assertEquals("64", anchor.findViewById<TextView>(R.id.tvLiveLookCount).text.toString())
        assertEquals("5", anchor.findViewById<TextView>(R.id.tvLiveFollowCount).text.toString())
        assertEquals("2", anchor.findViewById<TextView>(R.id.tvLiveBuyCount).text.toString())
        assertEquals(0, UserRepository.getInstance().user!!.isLive)
    }
}
