/*
 * Tests the coupon pages of MarketingActivity with a seeded shop on the stub server. coupons opens
 * the marketing overview, waits for its fan count and switches to the coupon list, which shows one
 * issuing coupon. row and form find the create/edit form fragment anywhere in the fragment tree
 * and fetch one of its eight rows. The tests create a coupon and check the stored fields, close
 * the existing coupon and wait for status "2", and submit a form without a name to check that it
 * is refused.
 */
package com.cyvilor.cmlive.ui.marketing

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.mylhyl.circledialog.BaseCircleDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.MerchantApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class MarketingCouponsTest {

    /** Marketing overview → 优惠券: the issuing tab lists the shop's issuing coupons. */
    private fun coupons(): MarketingActivity {
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(MarketingActivity::class.java).setup().get()
        // Waits for the fan count text, which contains 人, before the coupons entry is tapped.
        awaitFrames { activity.findViewById<TextView>(R.id.tvMyFans)?.takeIf { it.text.contains("人") } }
        activity.findViewById<View>(R.id.clCoupons).performClick()
        // The issuing tab starts with a single row.
        awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 1 } }
        return activity
    }

    /** Row i of the create/edit form (scrolled to, as the form is longer than the screen). */
    private fun row(activity: MarketingActivity, i: Int): View {
        // The form is ready when its adapter has all eight rows; the row is scrolled to and its
        // holder awaited, since rows off screen have no view.
        val form = awaitFrames { form(activity).findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.adapter?.itemCount == 8 } }
        form.scrollToPosition(i)
        return awaitFrames { form.findViewHolderForAdapterPosition(i)?.itemView }
    }

    private fun form(activity: MarketingActivity): View =
        awaitFrames { fragments(activity.supportFragmentManager).filterIsInstance<MarketingCouponsCreateEditFragment>().firstOrNull()?.view }

    /**
     * Depth-first, each fragment comes before its own child fragments, across the whole tree.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun anIssuingCouponIsListedAndANewOneIsCreatedForAllTheShopsGoods() {
        val server = TestServer.use()
        val activity = coupons()
        val item = activity.findViewById<RecyclerView>(R.id.rlContent).getChildAt(0)
        assertEquals("新客满减", item.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("剩余38张", item.findViewById<TextView>(R.id.tvCouponsCount).text.toString())

        activity.findViewById<View>(R.id.tvAdd).performClick()
        // Rows 1 to 3 take the name, the reduction amount and the threshold, which match the
        // stored name, reduction_amount and threshold checked below.
        row(activity, 1).findViewById<EditText>(R.id.etRight).setText("周末满减")
        row(activity, 2).findViewById<EditText>(R.id.etRight).setText("10")
        row(activity, 3).findViewById<EditText>(R.id.etRight).setText("99")
        form(activity).findViewById<View>(R.id.tvNext).performClick()

        val made = awaitFrames { synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).coupons.firstOrNull { it["name"].asString == "周末满减" } } }
        // Amounts come back as decimals, 10 as "10.0" and 99 as "99.0"; expire_days 30, the three
        // goods ids and status "1" were not typed in by the test.
        assertEquals(listOf("1", "10.0", "99.0", "30", "[501,502,504]", "1"),
            listOf("type", "reduction_amount", "threshold", "expire_days", "related_products", "status").map { made[it].asString })
        // The form closes and the issuing list shows the new coupon first.
        val list = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        assertEquals("周末满减", list.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun closingAnIssuingCouponStopsIt() {
        val server = TestServer.use()
        val activity = coupons()
        activity.findViewById<RecyclerView>(R.id.rlContent).getChildAt(0).performClick()
        // The existing coupon's detail shows 5 in row 2, the reduction-amount row.
        assertEquals("5", row(activity, 2).findViewById<EditText>(R.id.etRight).text.toString())
        assertEquals("优惠券详情", form(activity).findViewById<TextView>(R.id.tvTitle).text.toString())

        form(activity).findViewById<TextView>(R.id.tvRight).also { assertEquals("关闭活动", it.text.toString()) }.performClick()
        val ask = awaitFrames { fragments(activity.supportFragmentManager).filterIsInstance<BaseCircleDialog>().firstOrNull()?.view }
        // findViewsWithText matches by substring, so the hit is narrowed to the view whose text is
        // exactly 是.
        ArrayList<View>().also { ask.findViewsWithText(it, "是", View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text == "是" }.performClick()
        // Closing sets coupon 1's status to "2" on the server.
        awaitFrames { synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).coupons.first { it["id"].asString == "1" }["status"].asString.takeIf { it == "2" } } }
    }

    @Test
    fun aCouponWithoutANameIsNotSent() {
        val server = TestServer.use()
        val activity = coupons()
        activity.findViewById<View>(R.id.tvAdd).performClick()
        row(activity, 2).findViewById<EditText>(R.id.etRight).setText("10")
        form(activity).findViewById<View>(R.id.tvNext).performClick()
        assertEquals("请输入优惠券名称", ShadowToast.getTextOfLatestToast())
        // The store still holds the two coupons it started with, one more than the issuing list
        // shows.
        assertEquals(2, synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).coupons.size })
    }
}
