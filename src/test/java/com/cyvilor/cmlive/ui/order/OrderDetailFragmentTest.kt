/*
 * Robolectric test of agreeing to a refund from an order's detail. The test opens the only order
 * on the refund tab. The detail must show its order number, a refunding title and the refund bar.
 * Tapping agree must return to the order tabs and leave the order's refund_status at 1 in the stub
 * server. shown takes the last child fragment of the activity's fragments as the page on screen.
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
import stubserver.MerchantApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class OrderDetailFragmentTest {

    private fun shown(activity: OrderActivity): Fragment? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    @Test
    fun theMerchantAgreesToARefundFromTheOrdersDetail() {
        val server = TestServer.use()
        MerchantSignIn.seededShop()
        // The refund tab, its order opened.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java).putExtra("current", 3)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        val list = awaitFrames {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OrderListFragment>()
                .firstOrNull { it.model.state == "refund" && it.view != null }
                ?.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 1 }
        }
        list.getChildAt(0).performClick()

        // A filled-in order number shows that the detail has loaded its data, not only that the
        // page exists.
        val detail = awaitFrames { (shown(activity) as? OrderDetailFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.tvOrderInfo).text.isNotEmpty() } }
        assertEquals("SO20261203003", detail.findViewById<TextView>(R.id.tvOrderInfo).text.toString())
        assertEquals("退款中", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The refund bar must be visible for an order in refund. It holds the agree button tapped
        // below.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llRefund).visibility)

        // 同意退款: the server records the refund as agreed and the screen goes back to the list.
        detail.findViewById<View>(R.id.tvRefund).performClick()
        // The test reads the server data only after the order tabs are back on screen.
        awaitFrames { shown(activity) as? OrderFragment }
        val order = synchronized(MerchantApi.data(server.store)) {
            MerchantApi.data(server.store).orders.first { it["other_order_no"].asString == "SO20261203003" }
        }
        assertEquals(1, order.getAsJsonObject("refund_info")["refund_status"].asInt)
    }
}
