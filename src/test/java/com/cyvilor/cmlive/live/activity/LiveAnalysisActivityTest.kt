/*
 * Opens the live data analysis page directly against the stub server and checks both outcomes of
 * its list. With the seeded data, the first row shows the ended live's title, minutes, viewers,
 * follows, buyers and income. With every room in state 3 removed, the page's PomeloPageStateLayout
 * turns to EMPTY_DATA and shows its hint text.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.LiveApi
import stubserver.MerchantApi
import stubserver.TestServer

/** Nothing in the app starts the live data analysis page, so it is started directly. */
@RunWith(RobolectricTestRunner::class)
class LiveAnalysisActivityTest {

    @Test
    fun theAnalysisListsWhatEachEndedLiveTook() {
        TestServer.use()
        MerchantSignIn.seededShop()
        val page = Robolectric.buildActivity(LiveAnalysisActivity::class.java).setup().get()
        // getChildAt(0) stays null until the first row is laid out, so the wait ends once the list
        // has bound server data.
        val row = awaitFrames { page.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) }
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        // The seeded live that ended: 90 minutes, 128 viewers, 9 follows, 3 buyers, ¥117.
        assertEquals(listOf("周末秒杀", "90", "128", "9", "3", "117"),
            listOf(R.id.tvLiveTitle, R.id.tvLiveDuration, R.id.tvLiveWatchCount, R.id.tvLiveFollowCouht, R.id.tvBuyerCount, R.id.tvLiveIncome).map { text(it) })
    }

    @Test
    fun aShopWithNoEndedLiveSeesTheEmptyHint() {
        val server = TestServer.use()
        // Removing every room in state 3 leaves the shop without an ended live while its other
        // rooms stay.
        synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).rooms.removeIf { it["state"].asInt == 3 } }
        MerchantSignIn.seededShop()
        val page = Robolectric.buildActivity(LiveAnalysisActivity::class.java).setup().get()
        val state = page.findViewById<PomeloPageStateLayout>(R.id.pageStateLayout)
        // The wait is on the layout's state, and the view for that state is fetched only
        // afterwards.
        awaitFrames { state.pageState.takeIf { it == PageState.EMPTY_DATA } }
        val empty = state.getPageStateView(PageState.EMPTY_DATA)!!
        assertEquals(View.VISIBLE, empty.visibility)
        // The hint is read from the empty-state view's tvHintMessage.
        assertEquals("当前暂无数据哦~", empty.findViewById<TextView>(R.id.tvHintMessage).text.toString())
    }
}
