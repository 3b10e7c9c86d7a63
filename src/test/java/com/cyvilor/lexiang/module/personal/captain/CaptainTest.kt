package com.cyvilor.lexiang.module.personal.captain

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.team.shownTexts
import com.cyvilor.lexiang.widget.VerificationCodeView
import io.github.evnevan.android.widget.PageState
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
import stubserver.TestServer

/**
 * JOBS L, the captain pages. Nothing in the app opens them (routeApplyCaptain has no caller, the
 * others no route): each test starts its screen directly. The seeded captain is 13912000001.
 */
@RunWith(RobolectricTestRunner::class)
class CaptainTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> start(cls: Class<T>, fill: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply(fill)).setup().visible().get()

    /** Waits until the screen shows [text] among its texts (lists laid out). */
    private fun awaitText(activity: Activity, text: String): List<String> = TestServer.await {
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        activity.window.decorView.run { measure(exactly(1080), exactly(4000)); layout(0, 0, 1080, 4000) }
        shownTexts(activity.window.decorView).takeIf { it.contains(text) }
    }

    private fun awaitToast(text: String) = TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    @Test
    fun l5SalesOfTheWeekAndThePendingCommission() {
        TestServer.signIn("13912000001")
        val page = start(SalesPerformanceActivity::class.java)
        awaitText(page, "54.80") // today: the one paid order of today
        page.findViewById<TextView>(R.id.tvWeek).performClick()
        awaitText(page, "66.80") // the last 7 days: two paid orders, the unpaid one left out
        assertEquals("2", page.findViewById<TextView>(R.id.tvOrderCount).text.toString())
        assertEquals("¥7.98", page.findViewById<TextView>(R.id.tvPendingCommission).text.toString())

        val flow = start(CaptainWithdrawFlowActivity::class.java)
        awaitText(flow, "+5.48") // the pending tab lists this month's pending commission
    }

    @Test
    fun l5SomeoneNotACaptainGetsTheErrorPage() {
        TestServer.signIn("13912000099")
        val page = start(SalesPerformanceActivity::class.java)
        TestServer.await { page.pageStateObservable.pageState.takeIf { it == PageState.LOAD_ERROR } }
    }

    @Test
    fun l4APickUpCodeOpensItsOrdersToHandOver() {
        TestServer.signIn("13912000001")
        val page = start(PickUpCodeActivity::class.java)
        page.findViewById<VerificationCodeView>(R.id.verCodeView).setText("845120")
        page.findViewById<TextView>(R.id.tvPickUp).performClick()
        val intent = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(arrayListOf("CO20001"), intent.getStringArrayListExtra("orderNo"))
        val list = Robolectric.buildActivity(PickUpListActivity::class.java, intent).setup().visible().get()
        val texts = awaitText(list, "李一")
        assertTrue(texts.containsAll(listOf("845120", "东北大米5kgX1", "土鸡蛋30枚X1")))
    }

    @Test
    fun l4AWrongCodeOpensNothing() {
        TestServer.signIn("13912000001")
        val page = start(PickUpCodeActivity::class.java)
        page.findViewById<VerificationCodeView>(R.id.verCodeView).setText("377201") // an order already picked up
        page.findViewById<TextView>(R.id.tvPickUp).performClick()
        awaitToast("取货码无效")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun l2RecruitsListedAndTheRecruitingCardShared() {
        val user = TestServer.signIn("13912000001")
        var shared: cn.sharesdk.framework.Platform.ShareParams? = null
        cn.sharesdk.framework.ShareSDK.setStandInClient(object : cn.sharesdk.framework.ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?) = null
            override fun share(platformName: String, params: cn.sharesdk.framework.Platform.ShareParams): Boolean = true.also { shared = params }
        })
        val page = start(RecommendUserActivity::class.java)
        val texts = awaitText(page, "新团长小赵")
        assertTrue(texts.containsAll(listOf("王团长", "¥10.00", "1")))
        page.findViewById<TextView>(R.id.tvRecommend).performClick()
        assertEquals("/pages/team/team?invite_code=${user.id}", TestServer.await { shared }.wxPath)
        cn.sharesdk.framework.ShareSDK.setStandInClient(null)
    }

    @Test
    fun l2NoCaptainNoShare() {
        TestServer.signIn("13912000099")
        val page = start(RecommendUserActivity::class.java)
        TestServer.await { page.pageStateObservable.pageState.takeIf { it == PageState.LOAD_ERROR } }
        page.findViewById<TextView>(R.id.tvRecommend).performClick()
        assertEquals("获取团长信息失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun l3OrdersSearchedAndOneOrdersDetails() {
        TestServer.signIn("13912000001")
        val page = start(CaptainOrderActivity::class.java)
        awaitText(page, "CO20001")
        page.findViewById<EditText>(R.id.etSearch).apply {
            setText("13700000002")
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        TestServer.await { shownTexts(page.window.decorView).takeIf { "CO20001" !in it && "快递直发" in it } }

        val details = start(OrderDetailsActivity::class.java) { putExtra("orderNum", "CO20003") }
        awaitText(details, "收货人：李一")
        assertEquals("已提货", details.findViewById<TextView>(R.id.tvOrderStatue).text.toString())
        assertEquals("¥12.00", details.findViewById<TextView>(R.id.tvTotal).text.toString())
    }

    @Test
    fun l3AnOrderNotTheCaptainsIsRefused() {
        TestServer.signIn("13912000001")
        start(OrderDetailsActivity::class.java) { putExtra("orderNum", "CO99999") }
        awaitToast("订单不存在")
    }
}
