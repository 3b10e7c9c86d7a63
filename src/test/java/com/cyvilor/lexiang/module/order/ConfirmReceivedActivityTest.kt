/*
 * Confirms receipt of a shipped order through the SMS-code screen, checked against the stub
 * server's order status. openReceipt signs a user in and sets the stored profile's phone to the
 * same number. It then places, pays for and ships a rice order and opens it in DeliveryActivity.
 * Tapping the receive button there must start ConfirmReceivedActivity, which is built from that
 * intent. The tests then enter either the code the server issued for the phone or a wrong one, and
 * compare the order status "4" for completed against "3" for still shipped.
 */
package com.cyvilor.lexiang.module.order

import android.content.Intent
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.personal.order.DeliveryActivity
import com.cyvilor.lexiang.module.personal.order.placeRiceOrder
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.widget.UIBindInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.AccountApi
import stubserver.GoodsApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ConfirmReceivedActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var userId: String
    private lateinit var orderId: String

    /** The SMS-checked receipt screen, opened from the older order screen of a shipped rice order. */
    private fun openReceipt(phone: String): ConfirmReceivedActivity {
        userId = TestServer.use().signIn(phone)
        // The code is sent to the phone held in the stored user. Setting it to the signed-in
        // number makes AccountApi.codeFor for that number find the code.
        UserRepository.getInstance().update(UserRepository.getInstance().user.apply { this.phone = phone })
        orderId = placeRiceOrder(phone)
        GoodsApi.settlePayment(orderId)
        GoodsApi.ship(orderId, "顺丰速运", "SF100200388", listOf("2026-12-16 09:00:00" to "已揽收"))
        // DeliveryActivity reads the order id under "order_ID", with capitals.
        val order = Robolectric.buildActivity(DeliveryActivity::class.java,
            Intent(app, DeliveryActivity::class.java).putExtra("order_ID", orderId)).setup().get()
        // The order detail field holds null until the server answers. The receive button is tapped
        // only after the detail has loaded.
        TestServer.await { order.model.orderDetail.get() }
        order.findViewById<TextView>(R.id.tvSureReceive).performClick()
        val intent = shadowOf(app).nextStartedActivity
        // This checks that the tap opened the receipt screen rather than another one before
        // building it.
        assertEquals(ConfirmReceivedActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ConfirmReceivedActivity::class.java, intent).setup().get()
    }

    /** The code sent to the user's phone confirms receipt: the server completes the order and the screen closes. */
    @Test
    fun smsCodeConfirmsReceipt() {
        val screen = openReceipt("13800000081")
        assertEquals("有机五常大米5kg", screen.findViewById<TextView>(R.id.tvGoodName).text.toString())
        screen.findViewById<TextView>(R.id.tvGetCode).performClick()
        // codeFor gives null until the server has issued a code for the number, so await waits for
        // the request started by tvGetCode.
        val code = TestServer.await { AccountApi.codeFor(TestServer.server.store, "13800000081") }
        screen.findViewById<UIBindInfoView>(R.id.tvCode).setText(code)
        screen.findViewById<TextView>(R.id.tvConfirm).performClick()

        TestServer.await { screen.takeIf { it.isFinishing } }
        // Status "4" is the completed order.
        assertEquals("4", GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.get("status").asString)
    }

    /** A wrong code confirms nothing. */
    @Test
    fun wrongCodeConfirmsNothing() {
        val screen = openReceipt("13800000082")
        // No code was requested, so the server holds none for this number to match.
        screen.findViewById<UIBindInfoView>(R.id.tvCode).setText("000000")
        screen.findViewById<TextView>(R.id.tvConfirm).performClick()

        // The toast comes from the server's answer, so it is awaited. The screen stays open, and
        // the order keeps the shipped status "3".
        TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
        assertFalse(screen.isFinishing)
        assertEquals("3", GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.get("status").asString)
    }
}
