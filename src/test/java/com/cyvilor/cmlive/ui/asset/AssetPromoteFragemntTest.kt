/*
 * Checks the promotion income page of AssetManageActivity, opened from the 推广收益 cell, against the
 * stub server. texts flattens a row to its TextView texts, and rows lists a RecyclerView's
 * children, or none when the view is missing, so the waits can poll before a list exists. One test
 * cashes out, opens the monthly bill and one month's orders, and then checks the store. The other
 * test asks for more than is available.
 */
package com.cyvilor.cmlive.ui.asset

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast
import stubserver.MerchantAssetApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class AssetPromoteFragemntTest {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(list: RecyclerView?) = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()

    private fun openPromote(): AssetManageActivity {
        TestServer.use()
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(AssetManageActivity::class.java).setup().get()
        awaitFrames { rows(activity.findViewById(R.id.recyclerView)).firstOrNull { "推广收益" in texts(it) } }.performClick()
        awaitFrames { activity.findViewById<TextView>(R.id.tvAllJifen)?.takeIf { it.text.isNotEmpty() } }
        return activity
    }

    private fun cashOut(activity: AssetManageActivity, money: String) {
        activity.findViewById<EditText>(R.id.etBlance).setText(money)
        activity.findViewById<View>(R.id.tvGo).performClick()
    }

    @Test
    fun cashesOutPromotionIncomeAndShowsTheBillAndAMonthsOrders() {
        val activity = openPromote()
        // Settled 20.00 less the 5.00 already cashed out; 6.50 not yet settled; 26.50 in all.
        assertEquals(listOf("15.00", "6.50", "26.50"), listOf(R.id.tvAllJifen, R.id.tvJine, R.id.tvShouyi).map { activity.findViewById<TextView>(it).text.toString() })
        cashOut(activity, "10")
        awaitFrames { ShadowToast.getTextOfLatestToast()?.takeIf { it == "提现申请已提交" } }
        activity.findViewById<View>(R.id.tvBillingDetails).performClick()
        val months = awaitFrames { rows(activity.findViewById(R.id.rlContent)).takeIf { it.size == 2 } }
        // The first month row's first text is the month and its third is the amount: 2026-12 with
        // 6.5.
        assertEquals(listOf("2026-12", "6.5"), texts(months[0]).take(1) + texts(months[0])[2])
        months[1].performClick()
        // The lookup goes through swipeRefresh because the asset screen also has a list with the
        // recyclerView id.
        val orders = awaitFrames { rows(activity.findViewById<View>(R.id.swipeRefresh)?.findViewById(R.id.recyclerView)).takeIf { it.size == 2 } }
        assertEquals(listOf("桂花乌龙 100g", "2026-11-18", "8.00元"), texts(orders[0]))
        // The server kept the new cash-out.
        val cashouts = synchronized(MerchantAssetApi) { MerchantAssetApi.assets(TestServer.server.store).promotionCashouts.map { it["price"].asString } }
        // The seeded 5.00 cash-out comes first, then the 10 just asked for, stored as 10.00.
        assertEquals(listOf("5.00", "10.00"), cashouts)
    }

    @Test
    fun refusesACashOutAboveTheSettledRest() {
        val activity = openPromote()
        // 15.01 is one cent above the 15.00 settled rest shown on the page.
        cashOut(activity, "15.01")
        awaitFrames { ShadowToast.getTextOfLatestToast()?.takeIf { it == "可提现金额不足" } }
        // Only the seeded cash-out remains in the store.
        assertEquals(1, MerchantAssetApi.assets(TestServer.server.store).promotionCashouts.size)
    }
}
