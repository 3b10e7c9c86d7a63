/*
 * Robolectric test of an order's tracking page. With the to-receive tab open, the tracking link on
 * the only order opens OrderDeliveryDetailsFragment. That page must show the courier, the waybill
 * number and one tracking step with its text, date and time from the stub server. shown looks one
 * level down the fragment managers for the page on screen.
 */
package com.cyvilor.cmlive.ui.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class OrderDeliveryDetailsFragmentTest {

    private fun shown(activity: OrderActivity): Fragment? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    @Test
    fun aShippedOrdersTrackingShowsItsCourierWaybillAndSteps() {
        TestServer.use()
        MerchantSignIn.seededShop()
        // The "to receive" tab; the row's 查看物流 opens the tracking.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java).putExtra("current", 2)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        // The list page must have state not_receive, the tab the intent asked for. It counts only
        // once its single row is bound.
        val list = awaitFrames {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OrderListFragment>()
                .firstOrNull { it.model.state == "not_receive" && it.view != null }
                ?.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 1 }
        }
        // The tap goes to the row's tracking link, not to the row itself.
        list.getChildAt(0).findViewById<View>(R.id.tvLookDeliverDetail).performClick()

        // The wait ends only when the step list shows exactly one row. The courier and waybill
        // labels are checked after that.
        val page = awaitFrames { (shown(activity) as? OrderDeliveryDetailsFragment)?.view?.takeIf { it.findViewById<RecyclerView>(R.id.recyclerView).childCount == 1 } }
        assertEquals("配送企业：中通快递", page.findViewById<TextView>(R.id.tvShippingCompanies).text.toString())
        assertEquals("运单编号：ZT7788001", page.findViewById<TextView>(R.id.tvWaybillNumber).text.toString())
        val step = page.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        // Each step shows its timestamp split into two labels, a date and a time.
        assertEquals(listOf("商家已发货", "2026-12-02", "16:00:00"), listOf(R.id.tvContent, R.id.tvTime1, R.id.tvTime2).map { step.findViewById<TextView>(it).text.toString() })
    }
}
