package com.cyvilor.lexiang.module.personal.order

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvilor.lexiang.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.GoodsApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class DeliveryActivityTest {

    private lateinit var userId: String
    private lateinit var orderId: String

    /**
     * The older order screen (no caller in the app: started here as its extra names it) of a shipped
     * rice order whose goods the user is sending back under a return application.
     */
    private fun openReturningOrder(phone: String): DeliveryActivity {
        userId = TestServer.use().signIn(phone)
        orderId = placeRiceOrder(phone)
        GoodsApi.settlePayment(orderId)
        GoodsApi.ship(orderId, "顺丰速运", "SF100200377", listOf("2026-12-16 09:00:00" to "已揽收"))
        applyForReturn(orderId)
        val intent = Intent(RuntimeEnvironment.getApplication(), DeliveryActivity::class.java).putExtra("order_ID", orderId)
        val screen = Robolectric.buildActivity(DeliveryActivity::class.java, intent).setup().get()
        TestServer.await { screen.findViewById<View>(R.id.conReturnID).takeIf { it.visibility == View.VISIBLE } }
        return screen
    }

    /** The return waybill, with a carrier the server lists, is confirmed and held by the server. */
    @Test
    fun returnWaybillIsSentToTheServer() {
        val screen = openReturningOrder("13800000071")
        val sf = TestServer.await { screen.model.logisticsCompanyList.firstOrNull { it.companyName == "顺丰速运" } }
        screen.model.selectorLogisticsCompany.value = sf // the carrier list's pick
        screen.findViewById<EditText>(R.id.etLogicId).setText("SF900800700")
        screen.findViewById<TextView>(R.id.tvApplyLogic).performClick()

        val dialog = TestServer.await { screen.supportFragmentManager.findFragmentByTag("ApplyReturnCodeDialog") as? ApplyReturnCodeDialog }
        val view = TestServer.await { dialog.view }
        assertEquals("顺丰速运:SF900800700确认单号无误吗？", view.findViewById<TextView>(R.id.tvContent).text.toString())
        view.findViewById<TextView>(R.id.tvSure).performClick()

        TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "上传回退单号成功" } }
        val refund = GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.getAsJsonObject("refund")
        assertEquals("SF900800700", refund.get("return_freight_bill_no").asString)
        assertEquals("顺丰速运", refund.get("return_logistics_company").asString)
    }

    /** Without a carrier the screen asks for one and opens no confirmation. */
    @Test
    fun waybillWithoutCarrierIsRefused() {
        val screen = openReturningOrder("13800000072")
        screen.findViewById<EditText>(R.id.etLogicId).setText("SF900800700")
        screen.findViewById<TextView>(R.id.tvApplyLogic).performClick()

        assertEquals("请选择快递公司并填写快递单号", ShadowToast.getTextOfLatestToast())
        assertNull(screen.supportFragmentManager.findFragmentByTag("ApplyReturnCodeDialog"))
    }
}
