package com.cyvilor.lexiang.module.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ObservableInt
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.Child
import com.cyvilor.lexiang.module.personal.order.signIn
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class VipGiftPackOrderTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun noWeChat() = ShareSDK.setStandInClient(null)

    /** The gift pack's order form, opened as its caller (none in the app) would: one pack of the catalogue's VIP item. */
    private fun orderForm(): VipInterestsProductionOrderActivity {
        // The entity's single child holds a count of one (ObservableInt(1)). The preview total
        // checked later, 99.00, is one of this child's prices.
        val pack = VipInterestsEntity(
            "v6001", "http://img.example/v6001.jpg", "VIP权益礼包", 1,
            listOf(Child("50", "规格", "礼包", "c9", "199.00", "99.00", "vp1", "vk1", "份", "v6001", "0", "0", "0", ObservableInt(1))),
            "开通VIP会员", ""
        )
        val intent = Intent(app, VipInterestsProductionOrderActivity::class.java).putExtra("vipInterests", Gson().toJson(pack))
        val form = Robolectric.buildActivity(VipInterestsProductionOrderActivity::class.java, intent).setup().get()
        // Waits until the form shows the packed-item text, which marks its loading as done.
        TestServer.await { form.findViewById<TextView>(R.id.tvGoodExp).text.toString().takeIf { "赠有机五常大米5kg" in it } }
        return form
    }

    /**
     * Walks the view tree depth-first and collects EditTexts in layout order; views of any other
     * kind add nothing.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The form lists what comes packed with the VIP item; with the receiver filled in, 提交
     * has the server price it, and paying by WeChat hands the new VIP order to the pay mini program.
     */
    @Test
    fun giftPackIsPricedAndHandedToWeChatPay() {
        val userId = TestServer.use().signIn("13800000781")
        val opened = ArrayList<Platform.ShareParams>()
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any>? = null
            override fun share(platformName: String, params: Platform.ShareParams): Boolean = opened.add(params)
        })
        val form = orderForm()
        // The destructuring takes the first three fields in layout order as name, phone and
        // address, and throws if the layout has fewer than three.
        val (name, phone, address) = editTexts(form.window.decorView)
        name.setText("赵六")
        phone.setText("13800000781")
        address.setText("中山路8号")
        // Province, city and area are set on the model's observable fields directly, not through a
        // picker.
        form.model.receiverProvince.set("辽宁省")
        form.model.receiverCity.set("大连市")
        form.model.receiverArea.set("西岗区")
        form.findViewById<View>(R.id.tvApply).performClick()

        val preview = Robolectric.buildActivity(VipInterestsPreviewOrderActivity::class.java, TestServer.await { shadowOf(app).nextStartedActivity }).setup().get()
        assertEquals("赵六", preview.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("合计：¥99.00", preview.findViewById<TextView>(R.id.tvAmount).text.toString())
        // a quick second tap on 支付 opens the same pay-way dialog once
        repeat(2) { preview.findViewById<View>(R.id.tvPay).performClick() }
        TestServer.await { preview.supportFragmentManager.findFragmentByTag("DialogSelectorPayWay")?.view }.findViewById<View>(R.id.btnSure).performClick()

        val params = TestServer.await { opened.firstOrNull() }
        // single() also checks that the double tap created only one order.
        val order = GoodsApi.ordersOf(userId).single()
        assertEquals(1, order.get("is_vip_goods").asInt)
        // The mini-program path carries the order_id of the order the server stored.
        assertEquals("pages/pay/pay?order_id=" + order.get("order_id").asString, params.wxPath)
    }

    /** Without the receiver's name the form says so and asks the server nothing. */
    @Test
    fun withoutANameNothingIsPriced() {
        TestServer.use().signIn("13800000782")
        val form = orderForm()
        // No field was filled in, so the name check is the first one to fail.
        form.findViewById<View>(R.id.tvApply).performClick()
        assertEquals("请填写收件人姓名", ShadowToast.getTextOfLatestToast())
        // Lets any request under way be answered, then runs the main thread once more, so a late
        // answer could not start an activity after the assertion.
        TestServer.server.awaitQuiet()
        TestServer.await { }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
