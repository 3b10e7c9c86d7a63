/*
 * Shows a pending after-sale application from the older order screen. The test places, pays for
 * and ships a rice order, then has applyForReturn submit an application straight to the stub
 * server, with no application screen involved. DeliveryActivity then shows the after-sale button.
 * Its tap must start SaleOutDetailActivity with the same order id, and that screen is expected to
 * list the held application as waiting for review.
 */
package com.cyvilor.lexiang.module.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.order.DeliveryActivity
import com.cyvilor.lexiang.module.personal.order.applyForReturn
import com.cyvilor.lexiang.module.personal.order.placeRiceOrder
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.module.personal.order.textsOf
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
class SaleOutDetailActivityTest {

    /** The older order screen's after-sale button shows the application the server holds, waiting for review. */
    @Test
    fun afterSaleStatusShowsTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        TestServer.use().signIn("13800000091")
        val orderId = placeRiceOrder("13800000091")
        GoodsApi.settlePayment(orderId)
        GoodsApi.ship(orderId, "顺丰速运", "SF100200366", listOf("2026-12-16 09:00:00" to "已揽收"))
        // The application is made without the form, so the order screen already finds it when it
        // loads.
        applyForReturn(orderId)
        val order = Robolectric.buildActivity(DeliveryActivity::class.java,
            Intent(app, DeliveryActivity::class.java).putExtra("order_ID", orderId)).setup().get()
        // The after-sale detail button becomes visible only once the loaded order shows an
        // application.
        TestServer.await { order.findViewById<TextView>(R.id.tvSaleOutDetail).takeIf { it.visibility == View.VISIBLE } }.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(orderId, intent.getStringExtra("order_id"))
        val status = Robolectric.buildActivity(SaleOutDetailActivity::class.java, intent).setup().get()
        // "待受理" is the waiting-for-review status. The other texts are read only after it appears,
        // so the screen has loaded by then.
        val texts = TestServer.await { textsOf(status.window.decorView).takeIf { "待受理" in it } }
        assertTrue(texts.contains("七天无理由退货"))
        // One item and 59.00 are what the test expects the held application to carry.
        assertTrue(texts.contains("1件"))
        assertTrue(texts.contains("59.00"))
    }
}
