/*
 * Robolectric test of correcting a buyer's address from an order's detail. It opens the orders on
 * the to-ship tab, taps the only order and opens the address form from the detail. It then changes
 * the name, street and region, saves, and checks both the reloaded detail and the order the stub
 * server holds. The list page is found two fragment levels down, while shown looks one level down
 * for the page on screen. Region picking reuses pickFirstRegion from the address tests.
 */
package com.cyvilor.cmlive.ui.order

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames
import com.cyvilor.cmlive.ui.mine.pickFirstRegion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.MerchantApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class OrderAddressEditFragmentTest {

    private fun shown(activity: OrderActivity): Fragment? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    @Test
    fun theMerchantCorrectsTheBuyersAddressFromTheOrdersDetail() {
        val server = TestServer.use()
        MerchantSignIn.seededShop()
        // current 1 opens the to-ship tab. Its list is the OrderListFragment whose model state is
        // not_send.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java).putExtra("current", 1)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        // Pager pages sit one level deeper than the other pages, so the search goes through two
        // child managers. It also requires the page to have a view, because a page without one
        // cannot be searched.
        val list = awaitFrames {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OrderListFragment>()
                .firstOrNull { it.model.state == "not_send" && it.view != null }
                ?.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 1 }
        }
        list.getChildAt(0).performClick()
        // Waiting for a non-empty address shows that the order's data has loaded, not only that
        // the page exists.
        val detail = awaitFrames { (shown(activity) as? OrderDetailFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.tvShopAddress).text.isNotEmpty() } }
        detail.findViewById<View>(R.id.clAddressEdit).performClick()

        // The form holds the order's receiver; the merchant changes the name and street.
        val form = awaitFrames { (shown(activity) as? OrderAddressEditFragment)?.view?.takeIf { it.findViewById<EditText>(R.id.etAddressName).text.isNotEmpty() } }
        assertEquals("13700000011", form.findViewById<EditText>(R.id.etAddressMoble).text.toString())
        form.findViewById<EditText>(R.id.etAddressName).setText("韩梅梅")
        form.findViewById<EditText>(R.id.etAddressDetail).setText("文三路 200 号")
        pickFirstRegion(form)
        frames()
        // Save is found by its text and must be the only view in the form with that text.
        ArrayList<View>().also { form.findViewsWithText(it, "保存", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

        // Back on the detail, which shows the address the server now holds.
        val again = awaitFrames { (shown(activity) as? OrderDetailFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.tvShopInfo).text.startsWith("韩梅梅") } }
        // The address line shows the region names from the picker followed by the typed street.
        assertEquals("上海市上海市黄浦区文三路 200 号", again.findViewById<TextView>(R.id.tvShopAddress).text.toString())
        val order = synchronized(MerchantApi.data(server.store)) {
            MerchantApi.data(server.store).orders.first { it["other_order_no"].asString == "SO20261201001" }
        }
        // On the server the region names and the street are kept in separate fields.
        assertEquals(listOf("韩梅梅", "上海市上海市黄浦区", "文三路 200 号"), listOf("receiver_name", "receiver_address", "receiver_detailed_address").map { order[it].asString })
    }
}
