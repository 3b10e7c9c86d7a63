/*
 * Robolectric test of the to-ship tab. Opened with current 1, the orders activity must show page 1
 * of its pager. That page's list must hold only the one seeded order waiting to be sent, with its
 * to-ship status and no refund tag. rows reads each bound row as a pair of order-number text and
 * status text, so the whole list is compared in one assertion.
 */
package com.cyvilor.cmlive.ui.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.TestServer
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames

@RunWith(RobolectricTestRunner::class)
class OrderListFragmentTest {

    /**
     * Only bound children are read, so the pairs cover the rows now laid out.
     */
    private fun rows(list: RecyclerView): List<Pair<String, String>> = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        row.findViewById<TextView>(R.id.tvOrderId).text.toString() to row.findViewById<TextView>(R.id.tvStatus).text.toString()
    }

    @Test
    fun theToShipTabListsTheOrdersWaitingToBeSent() {
        TestServer.use()
        MerchantSignIn.seededShop()
        // The shop home's "待发货" cell opens the orders on tab 1.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java).putExtra("current", 1)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()

        val pager = awaitFrames { activity.findViewById<ViewPager>(R.id.viewPager) }
        // The intent extra sets the pager's starting page.
        assertEquals(1, pager.currentItem)
        // Pages of a ViewPager may exist without a view. The search takes the page with state
        // not_send that has a view, and waits until its list has rows.
        val list = awaitFrames {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OrderListFragment>()
                .firstOrNull { it.model.state == "not_send" && it.view != null }
                ?.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount > 0 }
        }
        // The refund under review is in the refund tab, the shipped one in "to receive".
        assertEquals(listOf("订单号SO20261201001" to "待发货"), rows(list))
        // with no refund, the row has no refund tag
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.tvRefund).visibility)
    }
}
