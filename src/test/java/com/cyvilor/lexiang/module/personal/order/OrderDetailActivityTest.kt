/*
 * Walks an order's detail screen under Robolectric: reaching it from a list row, its tracking
 * button, confirming receipt, and paying again by Alipay. Orders are placed through the app's own
 * service, then paid and shipped through GoodsApi. A screen is built from each intent the app
 * records, in the order the app starts them. Checks wait in TestServer.await until the server's
 * answer is on screen, and the receipt test then also reads the server's record of the order.
 */
package com.cyvilor.lexiang.module.personal.order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.routeOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.GoodsApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {

    /**
     * A getter, so each read fetches the current Robolectric application rather than holding one
     * from before the test ran.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by openShippedOrder or by the unpaid-order test, and read back when querying the server
     * for this user's orders.
     */
    private lateinit var userId: String

    /** A paid and shipped rice order, opened from its row in the self-operated order list. */
    private fun openShippedOrder(phone: String): Pair<String, OrderDetailActivity> {
        userId = TestServer.use().signIn(phone)
        val orderId = placeRiceOrder(phone)
        // Both seeding calls return a success flag; asserting on them stops a half-seeded order
        // from surfacing later as a confusing screen failure.
        assertTrue(GoodsApi.settlePayment(orderId))
        assertTrue(GoodsApi.ship(orderId, "顺丰速运", "SF100200300", listOf("2026-12-16 09:00:00" to "已揽收", "2026-12-16 18:00:00" to "到达哈尔滨转运中心")))

        routeOrderActivity(id = 5)
        val list = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Finds the row by scanning the laid-out children for any text that contains the order id.
        // The result is null until the list has loaded, which keeps await retrying.
        val row = TestServer.await { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { r -> textsOf(r).any { orderId in it } } }
        row.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, intent.component!!.className)
        // The list row is expected to open the detail with the "starting" extra set to "all".
        assertEquals("all", intent.getStringExtra("starting"))
        // Returns the order id together with the built detail screen, so the tests can match
        // server records and intents against it.
        return orderId to Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
    }

    /** A list row opens its order's detail: status, goods and receiver as the server holds them. */
    @Test
    fun listRowOpensTheOrdersDetail() {
        val (_, detail) = openShippedOrder("13800000051")

        // Waits until the detail shows "待收货", the status the shipped order is expected to have.
        val texts = TestServer.await { textsOf(detail.recyclerView).takeIf { "待收货" in it } }
        assertTrue(texts.contains("有机五常大米5kg"))
        assertTrue(texts.any { "学府路1号" in it })
        // For a shipped order, the tracking and receipt buttons show and the pay button stays
        // gone.
        assertEquals(View.VISIBLE, detail.findViewById<TextView>(R.id.tvRoute).visibility)
        assertEquals(View.VISIBLE, detail.findViewById<TextView>(R.id.tvReceipt).visibility)
        assertEquals(View.GONE, detail.findViewById<TextView>(R.id.tvPay).visibility)
    }

    /** The detail's parcel button shows the carrier, the waybill and the tracking steps. */
    @Test
    fun parcelButtonShowsTheTracking() {
        val (orderId, detail) = openShippedOrder("13800000052")
        // The button shows only once the detail has loaded, so the test waits for it to become
        // visible before clicking.
        TestServer.await { detail.findViewById<TextView>(R.id.tvRoute).takeIf { it.visibility == View.VISIBLE } }.performClick()

        val intent = shadowOf(app).nextStartedActivity
        // The tracking screen gets the order by the "order_id" extra.
        assertEquals(orderId, intent.getStringExtra("order_id"))
        val tracking = Robolectric.buildActivity(LogisticsInfoActivity::class.java, intent).setup().get()
        // Waits for the second tracking step passed to ship; carrier and waybill lines appear with
        // the same load.
        val texts = TestServer.await { textsOf(tracking.window.decorView).takeIf { t -> t.any { "到达哈尔滨转运中心" in it } } }
        assertTrue(texts.contains("物流公司：顺丰速运"))
        assertTrue(texts.contains("运单编号：SF100200300"))
    }

    /** Confirming receipt on the detail completes the order at the server and on the screen. */
    @Test
    fun confirmingReceiptCompletesTheOrder() {
        val (orderId, detail) = openShippedOrder("13800000053")
        // The receipt button is clicked as soon as it is visible; no confirmation dialog is
        // expected for an order without an after-sale application.
        TestServer.await { detail.findViewById<TextView>(R.id.tvReceipt).takeIf { it.visibility == View.VISIBLE } }.performClick()

        TestServer.await { textsOf(detail.recyclerView).takeIf { "已完成" in it } }
        // The server's own record must change too: looked up by order_id among this user's orders,
        // its status field must read "4".
        assertEquals("4", GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.get("status").asString)
        assertEquals(View.GONE, detail.findViewById<TextView>(R.id.tvReceipt).visibility)
    }

    /** An unpaid order's detail pays again by Alipay: the pay-result screen opens and the hand-off to Alipay is tried. */
    @Test
    fun unpaidOrderPaysAgainByAlipay() {
        // This order is placed but never paid, so its detail shows the pay button.
        userId = TestServer.use().signIn("13800000054")
        val orderId = placeRiceOrder("13800000054")
        // Opens the detail directly by order id instead of going through a list row.
        com.cyvilor.lexiang.utilities.routeOrderDetailsActivity(orderId)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestServer.await { detail.findViewById<TextView>(R.id.tvPay).takeIf { it.visibility == View.VISIBLE } }.performClick()

        // Waits until the pay-way picker fragment exists and has a view.
        val picker = TestServer.await { detail.supportFragmentManager.findFragmentByTag("DialogSelectorPayWay")?.view }
        // The Alipay option must be chosen before the confirm button is tapped.
        picker.findViewById<View>(R.id.btnZFB).performClick()
        picker.findViewById<View>(R.id.btnSure).performClick()

        // Waits for the next started activity, which is expected to be the pay-result screen.
        val result = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals("com.cyvilor.lexiang.module.detail.QueryPayResultActivity", result.component!!.className)
        // No Alipay app is installed in the test environment, so the expected result of the
        // hand-off is this toast.
        assertEquals("未安装支付宝应用", TestServer.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() })
    }
}
