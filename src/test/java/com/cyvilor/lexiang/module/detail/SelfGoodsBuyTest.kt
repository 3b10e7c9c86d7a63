package com.cyvilor.lexiang.module.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.PreviewOrderEntity
import com.cyvilor.lexiang.data.entity.good.ReceiverChild
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.personal.order.OrderActivity
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.module.personal.order.textsOf
import com.cyvilor.lexiang.module.receiver.HistoryReceiverActivity
import com.cyvilor.lexiang.module.receiver.saveAddress
import com.cyvilor.lexiang.utilities.routeDetail
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.GoodsApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class SelfGoodsBuyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun noWeChat() = ShareSDK.setStandInClient(null)

    /** The self-operated rice's detail page (signed in), with its spec dialog opened by 购买. */
    private fun openSpecDialog(): View {
        privacyAccepted()
        routeDetail("s5001", 5)
        val detail = Robolectric.buildActivity(GoodDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestServer.await { textsUnder(detail.window.decorView).takeIf { texts -> texts.any { "有机五常大米5kg" in it } } }
        detail.findViewById<View>(R.id.tvBuyTip).performClick()
        return TestServer.await { detail.supportFragmentManager.findFragmentByTag(GoodBugFragment::class.java.simpleName)?.view }
    }

    /** The spec dialog's first row once shown. */
    private fun specRow(dialog: View): View = TestServer.await { dialog.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) }

    /** Up to the order form: one bag chosen and bought; the form as it opens. */
    private fun openOrderForm(): ProductionOrderActivity {
        val dialog = openSpecDialog()
        specRow(dialog).findViewById<View>(R.id.btnPlus).performClick()
        dialog.findViewById<View>(R.id.tvBuyTip).performClick()
        return Robolectric.buildActivity(ProductionOrderActivity::class.java, TestServer.await { shadowOf(app).nextStartedActivity }).setup().get()
    }

    /** Lets the requests under way be answered and their answers reach the screens. */
    private fun settle() {
        TestServer.server.awaitQuiet()
        TestServer.await { }
    }

    /** 购买 opens the specs; two taps on + and 购买 hand the chosen spec and count to the order form. */
    @Test
    fun chosenSpecAndCountGoToTheOrderForm() {
        TestServer.use().signIn("13800000751")
        val dialog = openSpecDialog()
        val row = specRow(dialog)
        assertEquals(listOf("5kg", "库存:100", "59.00/袋"), listOf(R.id.tvTitle, R.id.tvStock, R.id.tvCurrentPrice).map { row.findViewById<TextView>(it).text.toString() })
        repeat(2) {
            row.findViewById<View>(R.id.btnPlus).performClick()
            TestServer.await { }
        }
        assertEquals("2", row.findViewById<EditText>(R.id.etCount).text.toString())

        dialog.findViewById<View>(R.id.tvBuyTip).performClick()
        val intent: Intent = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(ProductionOrderActivity::class.java.name, intent.component?.className)
        val chosen = Gson().fromJson(intent.getStringExtra("receiver"), ReceiverChild::class.java).childs.single()
        assertEquals("sp1", chosen.specId)
        assertEquals(2, chosen.observableCount!!.get())
    }

    /** With no count chosen, 购买 asks to choose and opens nothing. */
    @Test
    fun buyingNothingAsksToChoose() {
        TestServer.use().signIn("13800000751")
        val dialog = openSpecDialog()
        specRow(dialog)
        dialog.findViewById<View>(R.id.tvBuyTip).performClick()
        assertEquals("请选购商品", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * The order form shows the default address the server holds; the address card opens the
     * address list, the one picked there replaces it, and 提交 has the server price the order for it.
     */
    @Test
    fun orderFormTakesTheAddressPickedAndIsPriced() {
        TestServer.use().signIn("13800000752")
        saveAddress("李四", "体育西路2号", 0)
        saveAddress("张三", "体育西路1号", 1)
        val form = openOrderForm()
        val rows = form.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.await { textsOf(rows).takeIf { "张三" in it } }

        rows.getChildAt(0).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(HistoryReceiverActivity::class.java.name, pick.intent.component?.className)
        val list = Robolectric.buildActivity(HistoryReceiverActivity::class.java, pick.intent).setup().get()
        val listRows = list.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.await { (0 until listRows.childCount).map { listRows.getChildAt(it) }.firstOrNull { "李四" in textsOf(it) } }.performClick()
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        TestServer.await { textsOf(rows).takeIf { "李四" in it && "广东省广州市天河区体育西路2号" in it } }

        shadowOf(app).clearNextStartedActivities() // the address list started above
        form.findViewById<View>(R.id.tvBuyTip).performClick()
        val preview = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(PreviewOrderActivity::class.java.name, preview.component?.className)
        val priced = Gson().fromJson(preview.getStringExtra("data"), PreviewOrderEntity::class.java)
        assertEquals("59.00", priced.totalAmount)
        assertEquals("李四", priced.orderList.single().fullName)
    }

    /** With no address saved the card asks for one, and 提交 prices nothing. */
    @Test
    fun withoutAnAddressNothingIsPriced() {
        TestServer.use().signIn("13800000753")
        val form = openOrderForm()
        val card = TestServer.await { form.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) }
        settle()
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.tvAddAddress).visibility)
        form.findViewById<View>(R.id.tvBuyTip).performClick()
        settle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * 提交 on the preview, paying by WeChat: the server holds the new unpaid order, WeChat's
     * pay mini program is opened on it and the pay-result screen waits (and can pay it again); once
     * the provider reports it paid, the self-operated orders open.
     */
    @Test
    fun payByWeChatOpensThePayProgramAndTheResult() {
        val userId = TestServer.use().signIn("13800000754")
        saveAddress("张三", "体育西路1号", 1)
        val opened = ArrayList<Platform.ShareParams>()
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any>? = null
            override fun share(platformName: String, params: Platform.ShareParams): Boolean = opened.add(params)
        })
        val form = openOrderForm()
        TestServer.await { textsOf(form.findViewById(R.id.recyclerView)).takeIf { "张三" in it } }
        form.findViewById<View>(R.id.tvBuyTip).performClick()
        val preview = Robolectric.buildActivity(PreviewOrderActivity::class.java, TestServer.await { shadowOf(app).nextStartedActivity }).setup().get()
        assertTrue(preview.findViewById<TextView>(R.id.tvAmount).text.toString().contains("59.00"))

        preview.findViewById<View>(R.id.tvBuyTip).performClick()
        val picker = TestServer.await { preview.supportFragmentManager.findFragmentByTag("DialogSelectorPayWay")?.view }
        picker.findViewById<View>(R.id.btnSure).performClick()

        val result = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(QueryPayResultActivity::class.java.name, result.component?.className)
        val order = GoodsApi.ordersOf(userId).single()
        assertEquals("1", order.get("status").asString)
        assertEquals("pages/pay/pay?order_id=" + order.get("order_id").asString, TestServer.await { opened.firstOrNull() }.wxPath)

        val waiting = Robolectric.buildActivity(QueryPayResultActivity::class.java, result).setup().get()
        settle()
        assertNull(shadowOf(app).nextStartedActivity)
        waiting.findViewById<View>(R.id.tvContinue).performClick() // 继续支付: the same order to WeChat pay again
        assertEquals(opened[0].wxPath, TestServer.await { opened.getOrNull(1) }.wxPath)
        GoodsApi.settlePayment(order.get("order_id").asString)
        val orders = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(OrderActivity::class.java.name, orders.component?.className)
        assertEquals(5, orders.getIntExtra("platform", -1))
    }
}
