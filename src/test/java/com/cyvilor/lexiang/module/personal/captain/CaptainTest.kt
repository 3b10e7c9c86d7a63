package com.cyvilor.lexiang.module.personal.captain

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.cyvilor.lexiang.widget.UIBindInfoView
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
import stubserver.AccountApi
import stubserver.CaptainApi
import stubserver.TestServer

/**
 * The captain pages. Nothing in the app opens them (routeApplyCaptain has no caller, the
 * others no route): each test starts its screen directly. The seeded captain is 13912000001.
 */
@RunWith(RobolectricTestRunner::class)
class CaptainTest {

    /**
     * A getter, so each use reads the application of the currently running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * fill adds extras to the intent before the activity is built; visible() attaches the window
     * so the screen is drawn.
     */
    private fun <T : Activity> start(cls: Class<T>, fill: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply(fill)).setup().visible().get()

    /** The texts the screen shows, its lists laid out. */
    private fun texts(activity: Activity): List<String> {
        // An EXACTLY measure spec for the given size.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // The decor view is laid out 1080 wide and 4000 tall on every call, so lists bind as many
        // rows as fit in that height.
        activity.window.decorView.run { measure(exactly(1080), exactly(4000)); layout(0, 0, 1080, 4000) }
        return shownTexts(activity.window.decorView)
    }

    /**
     * Re-measures and collects the texts on each poll, and returns them all once the list contains
     * text.
     */
    private fun awaitText(activity: Activity, text: String): List<String> = TestServer.await { texts(activity).takeIf { text in it } }

    /**
     * Returns the latest toast's text once it equals the expected text.
     */
    private fun awaitToast(text: String) = TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    @Test
    fun l1ApplyFromThePosterWithAPickedPlaceAndTheSmsCode() {
        // The server is kept so the SMS code it generates can be read later.
        val server = TestServer.use()
        TestServer.signIn("13912000050")
        // The poster's apply button starts ApplyCaptainActivity, which is built from the recorded
        // intent.
        start(ApplyCaptainPosterActivity::class.java).findViewById<TextView>(R.id.tvApplyCaptain).performClick()
        val apply = Robolectric.buildActivity(ApplyCaptainActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        apply.findViewById<UIBindInfoView>(R.id.bindName).getInputView().setText("赵六")
        apply.findViewById<TextView>(R.id.tvCommit).performClick()
        // Committing with a name but no place fails at once with "请进行定位", so the toast is read
        // without waiting.
        assertEquals("请进行定位", ShadowToast.getTextOfLatestToast())

        // the place: the map page lists what AMap's search answers (played here: no AMap server), a row is picked
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With location permission granted and GPS enabled, tapping the area starts the map screen
        // for a result.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        apply.findViewById<View>(R.id.conArea).performClick()
        // The recorded start holds the intent and request code that the result is sent back
        // against.
        val pick = TestServer.await { shadowOf(apply).nextStartedActivityForResult }
        val map = Robolectric.buildActivity(CaptainLocalActivity::class.java, pick.intent).setup().visible().get()
        // The point is latitude 29.56, longitude 106.55; title, snippet, cityName and direction
        // are the values later checked on the apply screen and server.
        val poi = PoiItem("B0001", LatLonPoint(29.56, 106.55), "幸福里小区", "建设路88号").apply { cityName = "重庆市"; direction = "建设路88号" }
        // The map screen's search callback is called directly with a one-item paged result, and
        // 1000 is passed as the result code.
        map.onPoiSearched(PoiResult.createPagedResult(PoiSearch.Query("", "", ""), null, listOf(), listOf(), 20, 1, arrayListOf(poi)), 1000)
        awaitText(map, "幸福里小区")
        map.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // Picking row 0 and then the right-hand title button sets the map screen's result.
        map.findViewById<TextView>(R.id.tvRightText).performClick()
        // The map screen's result code and data are handed back to the apply screen through the
        // request intent it started with.
        shadowOf(apply).receiveResult(pick.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        // The area is shown as cityName followed by the POI title: "重庆市" + "幸福里小区".
        assertEquals("重庆市幸福里小区", apply.findViewById<TextView>(R.id.tvArea).text.toString())

        apply.findViewById<TextView>(R.id.tvGetCode).performClick()
        // Polls until the server has issued an SMS code for this phone.
        val code = TestServer.await { AccountApi.codeFor(server.store, "13912000050") }
        // A code that is certainly wrong: 4321 if the real code is 1234, otherwise 1234.
        apply.findViewById<UIBindInfoView>(R.id.bindVerCode).getInputView().setText(if (code == "1234") "4321" else "1234")
        apply.findViewById<TextView>(R.id.tvCommit).performClick()
        awaitToast("验证码错误")
        apply.findViewById<UIBindInfoView>(R.id.bindVerCode).getInputView().setText(code)
        apply.findViewById<TextView>(R.id.tvCommit).performClick()
        // A correct code makes the apply screen finish once the server has accepted it.
        TestServer.await { apply.isFinishing.takeIf { it } }
        // Captains are keyed by phone; getValue throws if the application was not stored.
        val captain = CaptainApi.state(server.store).captains.getValue("13912000050")
        // Area and address come from the picked POI's title and snippet, and longitude 106.55 from
        // its point.
        assertEquals(listOf("赵六", "幸福里小区", "建设路88号", "106.55"), listOf("name", "area", "address", "longitude").map { captain.get(it).asString })
    }

    @Test
    fun l5SalesOfTheWeekAndThePendingCommission() {
        TestServer.signIn("13912000001")
        val page = start(SalesPerformanceActivity::class.java)
        awaitText(page, "54.80") // today: the one paid order of today
        page.findViewById<TextView>(R.id.tvWeek).performClick()
        awaitText(page, "66.80") // the last 7 days: two paid orders, the unpaid one left out
        assertEquals("2", page.findViewById<TextView>(R.id.tvOrderCount).text.toString())
        // Seven days of paid orders give a pending commission of ¥7.98.
        assertEquals("¥7.98", page.findViewById<TextView>(R.id.tvPendingCommission).text.toString())

        val flow = start(CaptainWithdrawFlowActivity::class.java)
        awaitText(flow, "+5.48") // the pending tab lists this month's pending commission
    }

    @Test
    fun l5SomeoneNotACaptainGetsTheErrorPage() {
        TestServer.signIn("13912000099")
        val page = start(SalesPerformanceActivity::class.java)
        // The sales request fails for a non-captain, and the page shows its load-error state.
        TestServer.await { page.pageStateObservable.pageState.takeIf { it == PageState.LOAD_ERROR } }
    }

    @Test
    fun l4APickUpCodeOpensItsOrdersToHandOver() {
        TestServer.signIn("13912000001")
        val page = start(PickUpCodeActivity::class.java)
        // 845120 is the pick-up code of seeded order CO20001.
        page.findViewById<VerificationCodeView>(R.id.verCodeView).setText("845120")
        page.findViewById<TextView>(R.id.tvPickUp).performClick()
        val intent = TestServer.await { shadowOf(app).nextStartedActivity }
        // The pick-up screen is started with the matching order numbers as a string array list in
        // "orderNo".
        assertEquals(arrayListOf("CO20001"), intent.getStringArrayListExtra("orderNo"))
        val list = Robolectric.buildActivity(PickUpListActivity::class.java, intent).setup().visible().get()
        val texts = awaitText(list, "李一")
        // The list shows the consignee, the code and each line as goods name, "X", quantity.
        assertTrue(texts.containsAll(listOf("845120", "东北大米5kgX1", "土鸡蛋30枚X1")))
    }

    @Test
    fun l4AWrongCodeOpensNothing() {
        TestServer.signIn("13912000001")
        val page = start(PickUpCodeActivity::class.java)
        page.findViewById<VerificationCodeView>(R.id.verCodeView).setText("377201") // an order already picked up
        page.findViewById<TextView>(R.id.tvPickUp).performClick()
        awaitToast("取货码无效")
        // A refused code starts no screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun l2RecruitsListedAndTheRecruitingCardShared() {
        val user = TestServer.signIn("13912000001")
        var shared: cn.sharesdk.framework.Platform.ShareParams? = null
        cn.sharesdk.framework.ShareSDK.setStandInClient(object : cn.sharesdk.framework.ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?) = null
            // Each share reports success and keeps its params for the check below.
            override fun share(platformName: String, params: cn.sharesdk.framework.Platform.ShareParams): Boolean = true.also { shared = params }
        })
        val page = start(RecommendUserActivity::class.java)
        val texts = awaitText(page, "新团长小赵")
        // The recruits list shows names, an amount and a count from the seeded captain data.
        assertTrue(texts.containsAll(listOf("王团长", "¥10.00", "1")))
        page.findViewById<TextView>(R.id.tvRecommend).performClick()
        // The mini-program path carries the captain's user id as invite_code.
        assertEquals("/pages/team/team?invite_code=${user.id}", TestServer.await { shared }.wxPath)
        cn.sharesdk.framework.ShareSDK.setStandInClient(null)
    }

    @Test
    fun l2NoCaptainNoShare() {
        TestServer.signIn("13912000099")
        val page = start(RecommendUserActivity::class.java)
        // Without captain info the page loads into its error state.
        TestServer.await { page.pageStateObservable.pageState.takeIf { it == PageState.LOAD_ERROR } }
        page.findViewById<TextView>(R.id.tvRecommend).performClick()
        // Tapping share then toasts at once that captain info could not be fetched.
        assertEquals("获取团长信息失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun l3OrdersSearchedAndOneOrdersDetails() {
        TestServer.signIn("13912000001")
        val page = start(CaptainOrderActivity::class.java)
        awaitText(page, "CO20001")
        page.findViewById<EditText>(R.id.etSearch).apply {
            setText("13700000002")
            // An ENTER key-up on the search field runs the search for this phone number.
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        // After the search, order CO20001 is gone from the list and a row showing "快递直发" is
        // present.
        TestServer.await { texts(page).takeIf { "CO20001" !in it && "快递直发" in it } }

        // The details screen takes the order number in the "orderNum" extra.
        val details = start(OrderDetailsActivity::class.java) { putExtra("orderNum", "CO20003") }
        awaitText(details, "收货人：李一")
        assertEquals("已提货", details.findViewById<TextView>(R.id.tvOrderStatue).text.toString())
        // Order CO20003 is shown as picked up ("已提货") with a total of ¥12.00.
        assertEquals("¥12.00", details.findViewById<TextView>(R.id.tvTotal).text.toString())
    }

    @Test
    fun l3AnOrderNotTheCaptainsIsRefused() {
        TestServer.signIn("13912000001")
        start(OrderDetailsActivity::class.java) { putExtra("orderNum", "CO99999") }
        // An order number the captain does not own gets the server's "订单不存在" toast.
        awaitToast("订单不存在")
    }
}
