/*
 * Robolectric tests of the marketing screen against the stub server. The fans counter in the
 * overview shows the server's follower count, and a tap on its row opens the fans list. With the
 * followers cleared, the counter reads zero and the list shows its empty view. Each test starts
 * the server and signs in the seeded shop before it builds the activity, so the screen's first
 * requests reach the stub.
 */
package com.cyvilor.cmlive.ui.marketing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class MarketingFragmentTest {

    @Test
    fun theOverviewCountsTheShopsFansAndListsThemNewestFirst() {
        TestServer.use()
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(MarketingActivity::class.java).setup().get()
        // The takeIf on 人 turns down the label until the count has been filled in, so the
        // assertion does not read the layout's initial text.
        val fans = awaitFrames { activity.findViewById<TextView>(R.id.tvMyFans)?.takeIf { it.text.contains("人") } }
        assertEquals("我的粉丝(2人)", fans.text.toString())

        activity.findViewById<View>(R.id.clMyFans).performClick()
        val list = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        // The order of the names is checked as well as the names, so the seeded followers must
        // come back newest first.
        assertEquals(listOf("山里阿姐", "茶友小林"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() })
    }

    @Test
    fun aShopNobodyFollowsShowsTheEmptyFansPage() {
        val server = TestServer.use()
        val merchants = stubserver.MerchantApi.data(server.store)
        // The followers are cleared under the store's lock, the same lock the other tests hold
        // whenever they touch server data.
        synchronized(merchants) { merchants.followers.clear() }
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(MarketingActivity::class.java).setup().get()
        awaitFrames { activity.findViewById<TextView>(R.id.tvMyFans)?.takeIf { it.text == "我的粉丝(0人)" } }
        activity.findViewById<View>(R.id.clMyFans).performClick()
        awaitFrames { activity.findViewById<View>(R.id.llEmpty)?.takeIf { it.visibility == View.VISIBLE } }
    }
}
