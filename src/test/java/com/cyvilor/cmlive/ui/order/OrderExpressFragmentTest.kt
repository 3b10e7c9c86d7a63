/*
 * Robolectric test of shipping an order. From the to-ship tab, the row's ship button opens the
 * detail. The test types a waybill number, opens the courier list, picks a courier and confirms
 * shipping. The stub server must then hold the express status, courier name and waybill for that
 * order. The detail and the courier list share the activity's OrderModel, which the test reads to
 * know the couriers have loaded. editTexts collects every edit field of a view tree in layout
 * order, so the waybill field can be found without its id.
 */
package com.cyvilor.cmlive.ui.order

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.MerchantApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class OrderExpressFragmentTest {

    private fun shown(activity: OrderActivity): Fragment? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    /**
     * Walks the tree depth-first, so the fields come in layout order. The waybill field is then
     * the first field that is not the courier field.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMerchantShipsAnOrderWithACourierAndWaybill() {
        val server = TestServer.use()
        MerchantSignIn.seededShop()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java).putExtra("current", 1)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        val list = awaitFrames {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OrderListFragment>()
                .firstOrNull { it.model.state == "not_send" && it.view != null }
                ?.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 1 }
        }
        // 发货 on the row opens the detail ready to ship; the courier row opens the courier list.
        list.getChildAt(0).findViewById<View>(R.id.tvDeliverGoods).performClick()
        // The couriers come with the detail (the screens share the activity's order model).
        val model = ViewModelProvider(activity)[OrderModel::class.java]
        // A non-null model.express shows the couriers have arrived with the detail, so the courier
        // list has data to show.
        val detail = awaitFrames { (shown(activity) as? OrderDetailFragment)?.takeIf { model.express != null } }
        // The waybill number is typed first; it stays while the courier is picked.
        editTexts(detail.requireView()).first { it.id != R.id.etExpress }.setText("ZT7788990011")
        // The courier list opens from viewExpressClick, not from the courier field.
        detail.requireView().findViewById<View>(R.id.viewExpressClick).performClick()

        val couriers = awaitFrames { (shown(activity) as? OrderExpressFragment)?.view?.findViewById<RecyclerView>(R.id.rv)?.takeIf { it.childCount > 0 } }
        // Only bound rows are searched, and first throws if the wanted courier is not among them.
        val zto = (0 until couriers.childCount).map { couriers.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvExpress).text.toString() == "中通快递" }
        zto.performClick()

        // Back on the detail the chosen courier is filled in beside the waybill number.
        val back = awaitFrames { (shown(activity) as? OrderDetailFragment)?.view?.takeIf { it.findViewById<EditText>(R.id.etExpress).text.toString() == "中通快递" } }
        // The typed waybill must survive the trip to the courier list and back.
        assertEquals("ZT7788990011", editTexts(back).first { it.id != R.id.etExpress }.text.toString())
        // frames() lets the restored detail settle before the ship button is tapped.
        frames()
        back.findViewById<View>(R.id.tvDeliverGoods).performClick()

        // The tabs are awaited before the server data is read.
        awaitFrames { shown(activity) as? OrderFragment }
        val order = synchronized(MerchantApi.data(server.store)) {
            MerchantApi.data(server.store).orders.first { it["other_order_no"].asString == "SO20261201001" }
        }
        assertEquals(listOf("1", "中通快递", "ZT7788990011"), listOf("express_status", "express_name", "express_no").map { order[it].asString })
    }
}
