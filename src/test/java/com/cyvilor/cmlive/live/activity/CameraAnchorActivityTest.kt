/*
 * Exercises the merchant's live room, CameraAnchorActivity, by resuming a live that the stub
 * server marks as running. resumeLive builds that room as JSON, moves any other running room to
 * state 3, enters through LiveWayIn.liveTab, accepts the 继续 offer and builds the activity from the
 * intent that was started. The push is then refused on the licence check, so each test drives the
 * room's panels and MQTT handlers on an activity that is already finishing. panelWith finds the
 * open BaseCircleDialog holding a given view id, since panels can stack. All reads and writes of
 * the stub store are made under the MerchantApi.data lock, and every UI result is awaited with
 * awaitFrames.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylhyl.circledialog.BaseCircleDialog
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mqtt.sdk.MqttManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.LiveApi
import stubserver.MerchantApi
import stubserver.StubServer
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class CameraAnchorActivityTest {

    /** A live of the shop cut off on the server ([goods] in its room), resumed from the live tab. */
    private fun resumeLive(server: StubServer, id: Int, goods: List<String> = emptyList(), audience: List<JsonObject> = emptyList()): CameraAnchorActivity {
        // The counters set here come back later on the end page: 64 viewers, 5 follows, 2 buyers,
        // and amount 8850, which the pages show divided by 100 (88.5, or ¥88 in the ranking).
        val room = JsonObject().apply {
            add("audience", com.google.gson.JsonArray().apply { audience.forEach { add(it) } })
            addProperty("watchCount", 64); addProperty("followCount", 5); addProperty("buyerCount", 2); addProperty("amount", 8850)
            addProperty("shop_mobile", "13900000001"); addProperty("id", id); addProperty("zbName", "午后茶会")
            addProperty("logoUrl", ""); addProperty("zbImg", "")
            // state 1 is the value the next step treats as running, and startTime is the current
            // clock.
            addProperty("pushUrl", "rtmp://live.stand-in/push/$id"); addProperty("state", 1); addProperty("startTime", System.currentTimeMillis())
        }
        synchronized(MerchantApi.data(server.store)) {
            // Only the room added next is left in state 1, so it is the one the live tab offers to
            // resume.
            LiveApi.live(server.store).rooms.forEach { if (it["state"].asInt == 1) it.addProperty("state", 3) } // its only live
            LiveApi.live(server.store).rooms.add(room)
            // roomGoods maps the room id to the good ids it holds; the list is mutable because the
            // app's add and remove requests change it on the server.
            LiveApi.live(server.store).roomGoods[id] = goods.toMutableList()
        }
        // The live tab offers to go on with it; the merchant does.
        val main = LiveWayIn.liveTab()
        // The offer is a ThemeDialog on the main screen; its positive text is checked first, so
        // the tap lands on the resume prompt and not on another dialog.
        val ask = awaitFrames { main.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().firstOrNull()?.view }
        assertEquals("继续", ask.findViewById<TextView>(R.id.positive_tv).text.toString())
        ask.findViewById<TextView>(R.id.positive_tv).performClick()
        // The room is started from the application context, so the intent is read through
        // LiveWayIn.started rather than from the main activity's shadow.
        val open = awaitFrames { LiveWayIn.started() }
        assertEquals(CameraAnchorActivity::class.java.name, open.component!!.className)
        // Built from the recorded intent, so the activity receives the same extras the live tab
        // put in it.
        val anchor = Robolectric.buildActivity(CameraAnchorActivity::class.java, open).setup().get()
        // It pushes at once, and no LiteAV licence is set: the push is refused and the room closes. The
        // room's jobs below are driven through its own handlers behind that check.
        assertEquals("License 校验失败, 推流失败", ShadowToast.getTextOfLatestToast())
        // The activity is finishing but has not been destroyed, so its views and fragment manager
        // still answer the tests below.
        assertTrue(anchor.isFinishing)
        return anchor
    }

    /** The bottom panel that holds [id]. */
    private fun panelWith(anchor: CameraAnchorActivity, id: Int): View = awaitFrames {
        // lastOrNull picks the latest added panel holding the id, so a panel opened from another
        // one wins over the one beneath it.
        anchor.supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().mapNotNull { it.view }.lastOrNull { it.findViewById<View>(id) != null }
    }

    @Test
    fun theMerchantPushesAProductOfTheLiveToItsViewers() {
        val server = TestServer.use()
        // Goods 501 and 502 are put in room 3902, so the products button must read 2.
        val anchor = resumeLive(server, 3902, listOf("501", "502"))
        // The products button counts the room's goods and lists them.
        val count = awaitFrames { anchor.findViewById<TextView>(R.id.tvGoodIcon).takeIf { it.text.toString() == "2" } }
        count.performClick()
        val panel = awaitFrames { anchor.supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().firstOrNull()?.view }
        assertEquals("全部商品 2个", panel.findViewById<TextView>(R.id.tvGoodsNum).text.toString())
        val list = panel.findViewById<RecyclerView>(R.id.recyclerViewLiveGoods)
        // Position 1 is the second good, 502, the one the server later records as pushed.
        val row = awaitFrames { list.findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals("手工红糖 500g", row.findViewById<TextView>(R.id.tvLiveGoodsTitle).text.toString())
        assertEquals("￥19.90", row.findViewById<TextView>(R.id.tvLiveGoodsPrice).text.toString())
        row.findViewById<View>(R.id.tvLiveGoodsAdd).performClick()
        // The server shows it in the room, and the row turns to its remove button.
        awaitFrames { synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).pushed[3902] } }
        assertEquals("502", LiveApi.live(server.store).pushed[3902])
        // The row is looked up again by position after the push rather than reused, and the wait
        // holds until its remove button is visible.
        awaitFrames { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.tvLiveGoodsRemove)?.takeIf { it.visibility == View.VISIBLE } }
    }

    /** A good taken off the live in the products panel, and another added from the shop's goods on sale its 添加 lists. */
    @Test
    fun theMerchantTakesAGoodOffTheLiveAndAddsAnother() {
        val server = TestServer.use()
        val anchor = resumeLive(server, 3904, listOf("501", "502"))
        // Copies the room's list under the store lock, so the comparisons below never see it while
        // the server is changing it.
        fun roomGoods() = synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).roomGoods[3904]?.toList() }
        awaitFrames { anchor.findViewById<TextView>(R.id.tvGoodIcon).takeIf { it.text.toString() == "2" } }.performClick()
        val panel = panelWith(anchor, R.id.recyclerViewLiveGoods)
        // Tapping the row at position 1 marks good 502 for the clear button that follows.
        awaitFrames { panel.findViewById<RecyclerView>(R.id.recyclerViewLiveGoods).findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        panelWith(anchor, R.id.tvLiveClear).findViewById<View>(R.id.tvLiveClear).performClick()
        // Only 502 was marked, so the room keeps 501 alone and the icon count falls from 2 to 1.
        assertEquals(listOf("501"), awaitFrames { roomGoods()?.takeIf { it.size == 1 } })
        awaitFrames { anchor.findViewById<TextView>(R.id.tvGoodIcon).takeIf { it.text.toString() == "1" } }

        // The same panel's 添加 button switches it to the shop's goods on sale; its label then reads
        // 返回, which is how the wait below recognises the switched panel.
        panel.findViewById<View>(R.id.tvAdd).performClick()
        val choose = awaitFrames { panelWith(anchor, R.id.tvAdd).takeIf { it.findViewById<TextView>(R.id.tvAdd).text.toString() == "返回" } }
        val rows = choose.findViewById<RecyclerView>(R.id.recyclerViewLiveGoods)
        // The good is found by its trimmed title among the laid-out rows, since the test does not
        // fix its position in the shop's list.
        val walnuts = awaitFrames { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvLiveGoodsTitle).text.trim() == "山核桃仁 200g" } }
        walnuts.findViewById<View>(R.id.tvLiveGoodsAdd).performClick()
        // The new good follows the one already there, so the room holds 501 then 503.
        assertEquals(listOf("501", "503"), awaitFrames { roomGoods()?.takeIf { it.size == 2 } })
    }

    @Test
    fun theMerchantPostsABulletinAndIssuesACouponInTheLive() {
        val server = TestServer.use()
        // No goods are passed, so room 3903 starts with an empty goods list.
        val anchor = resumeLive(server, 3903)
        // The bulletin: a style, its title and text, then where it stands.
        anchor.findViewById<View>(R.id.tvGongGao).performClick()
        // view1 is chosen as the bulletin style; the panel that follows holds the title and text
        // fields.
        panelWith(anchor, R.id.view1).findViewById<View>(R.id.view1).performClick()
        val card = panelWith(anchor, R.id.tvChooseNext)
        card.findViewById<View>(R.id.tvChooseNext).performClick()
        // Next with an empty title is refused with a toast and the card stays open, which is why
        // the same card view is filled and tapped again.
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast())
        card.findViewById<EditText>(R.id.etChooseTitle).setText("新茶上架")
        card.findViewById<EditText>(R.id.etChooseContent).setText("今晚八点开抢")
        card.findViewById<View>(R.id.tvChooseNext).performClick()
        // tvDragFinish fixes where the bulletin stands, after which the server holds the notice
        // for the room.
        panelWith(anchor, R.id.tvDragFinish).findViewById<View>(R.id.tvDragFinish).performClick()
        // The server keeps it for the room, and the room shows it.
        val notice = awaitFrames { synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).notices[3903]?.firstOrNull() } }
        assertEquals("新茶上架" to "今晚八点开抢", notice["title"].asString to notice["content"].asString)
        awaitFrames { anchor.findViewById<View>(R.id.ivBulletinBoardView).takeIf { it.visibility == View.VISIBLE } }
        // Posting again changes the same bulletin.
        anchor.findViewById<View>(R.id.tvGongGao).performClick()
        panelWith(anchor, R.id.view1).findViewById<View>(R.id.view1).performClick()
        // Only the title is set on the second pass before moving on.
        panelWith(anchor, R.id.tvChooseNext).also { it.findViewById<EditText>(R.id.etChooseTitle).setText("新茶返场") }.findViewById<View>(R.id.tvChooseNext).performClick()
        panelWith(anchor, R.id.tvDragFinish).findViewById<View>(R.id.tvDragFinish).performClick()
        // singleOrNull passes only if the room still has exactly one notice, so the second post
        // changed the first instead of adding another.
        awaitFrames { synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).notices[3903]?.singleOrNull()?.takeIf { it["title"].asString == "新茶返场" } } }

        anchor.findViewById<View>(R.id.ivCoupon).performClick()
        val panel = panelWith(anchor, R.id.couponRecyclerView)
        val list = panel.findViewById<RecyclerView>(R.id.couponRecyclerView)
        // Position 0 is the shop's first coupon, 新茶满减券, which the server records as 801 once it is
        // issued.
        val row = awaitFrames { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("新茶满减券", row.findViewById<TextView>(R.id.tvCouponName).text.toString())
        assertEquals("满99可用", row.findViewById<TextView>(R.id.tvCouponThreshold).text.toString())
        // Tapping the row selects the coupon, and tvCouponAdd then issues the selection for room
        // 3903.
        row.performClick()
        panel.findViewById<View>(R.id.tvCouponAdd).performClick()
        // The server now issues it in this live.
        val issued = awaitFrames { synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).roomTickets[3903]?.toList() } }
        assertEquals(listOf("801"), issued)
    }

    @Test
    fun theRoomShowsItsViewersWhatTheySayAndItsBuyers() {
        val server = TestServer.use()
        // Builds one audience entry; praise_count is a tenth of the amount, so 30 gives 3 and 120
        // gives 12.
        fun viewer(name: String, follow: Int, subscribe: Int, amount: Int) = JsonObject().apply {
            addProperty("username", name); addProperty("follow", follow); addProperty("subscribe", subscribe)
            addProperty("total_amount", amount); addProperty("praise_count", amount / 10)
        }
        // 阿青 spends 120 and both follows and subscribes, 小林 spends 30 and only follows, which
        // fixes the order and statuses checked in the viewer list.
        val anchor = resumeLive(server, 3904, audience = listOf(viewer("小林", 1, 0, 30), viewer("阿青", 1, 1, 120)))
        // The room's MQTT messages: a viewer with an avatar comes in, speaks, and buys.
        val topic = UserRepository.getInstance().commonTopic
        val user = """"user":{"id":7,"name":"阿青","img":"${server.store.baseUrl}/avatar.png","amount":"120"}"""
        MqttManager.getInstance().messageArrived(anchor, topic, """{"systemType":1,"data":{"msgType":1},$user,"roomInfo":{"fansCount":12,"upvoteCount":3}}""")
        MqttManager.getInstance().messageArrived(anchor, topic, """{"systemType":2,"data":{"messageType":2,"content":"茶不错"},$user,"roomInfo":{"hot":13,"upvoteCount":4}}""")
        MqttManager.getInstance().messageArrived(anchor, topic, """{"systemType":2,"data":{"messageType":5,"goods":"{}"},$user,"roomInfo":{"salesAmount":8850}}""")
        val chat = anchor.findViewById<RecyclerView>(R.id.recyclerViewLiveChat)
        // The chat line sits at position 2, after the entry line at position 1, so waiting for it
        // also waits for the entry.
        val said = awaitFrames { chat.findViewHolderForAdapterPosition(2)?.itemView }
        assertEquals("阿青 进入了直播间", chat.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvEnterRoomContent).text.toString())
        assertEquals("阿青：茶不错", said.findViewById<TextView>(R.id.tvChatContent).text.toString())
        // Its avatar joins the strip along the top, and the counters follow.
        assertTrue(awaitFrames { anchor.findViewById<RecyclerView>(R.id.rvUser).findViewHolderForAdapterPosition(0)?.itemView } is ImageView)
        // One viewer has entered by message, so the count reads 1 though the room's stored
        // audience has two.
        assertEquals("1", anchor.findViewById<TextView>(R.id.tvUserNum).text.toString())
        // salesAmount 8850 is shown divided by 100 as 88.5.
        awaitFrames { anchor.findViewById<TextView>(R.id.tvLiveIncomeMoney).text.toString().takeIf { it == "本场收益共88.5元" } }
        // hot 13 from the chat message sets the popularity counter.
        assertEquals("人气 13", anchor.findViewById<TextView>(R.id.tvHotCount).text.toString())

        // Who is watching: the biggest spender first; a subscriber shows as subscribed even when following too.
        anchor.findViewById<View>(R.id.tvUserNum).performClick()
        val list = panelWith(anchor, R.id.recyclerView).findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (0..1).map { i -> awaitFrames { list.findViewHolderForAdapterPosition(i)?.itemView } }
            .map { it.findViewById<TextView>(R.id.tvAudienceName).text.toString() to it.findViewById<TextView>(R.id.tvAudienceStatus).text.toString() }
        // 阿青 with 120 comes before 小林 with 30, and shows as subscribed though following as well.
        assertEquals(listOf("阿青" to "已订阅主播", "小林" to "已关注主播"), rows)

        // The buyers' ranking: the merchant opens it for the live, and its buyer shows.
        synchronized(MerchantApi.data(server.store)) {
            // order_ranking is added after the room has loaded, so the buyer can only appear
            // through the request made when the ranking is opened.
            LiveApi.live(server.store).rooms.single { it["id"].asInt == 3904 }.add("order_ranking", JsonParser.parseString("""[{"username":"阿青","trade_sum":8850,"avatar_url":""}]"""))
        }
        anchor.findViewById<View>(R.id.tvShoppingList).performClick()
        // tvGo opens the ranking for this live; its panel is found by its empty-state view
        // llShoppingEmpty.
        panelWith(anchor, R.id.tvGo).findViewById<View>(R.id.tvGo).performClick()
        val talent = panelWith(anchor, R.id.llShoppingEmpty).findViewById<RecyclerView>(R.id.recyclerView)
        val buyer = awaitFrames { talent.findViewHolderForAdapterPosition(0)?.itemView }
        // trade_sum 8850 shows as ¥88, the whole part of 88.5.
        assertEquals("阿青" to "¥88", buyer.findViewById<TextView>(R.id.tvShoppingName).text.toString() to buyer.findViewById<TextView>(R.id.tvShoppingNum).text.toString())
    }

    @Test
    fun endingTheLiveShowsItsSummary() {
        val server = TestServer.use()
        val anchor = resumeLive(server, 3905)
        // ivFinish asks for confirmation, and the dialog is picked by its message rather than by
        // type alone.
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
        // Ending the live also sets the signed-in user's isLive to 0.
        assertEquals(0, UserRepository.getInstance().user!!.isLive)
    }
}
