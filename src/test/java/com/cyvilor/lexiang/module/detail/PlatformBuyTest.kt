package com.cyvilor.lexiang.module.detail

import android.view.View
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.common.ui.WebviewActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.login.LoginSelectorActivity
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.utilities.routeDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class PlatformBuyTest {

    /** The detail page of [id] on [platform], as routeDetail opens it, once its title shows; then a tap on 领券. */
    private fun tapGetCoupon(id: String, platform: Int, title: String): GoodDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        routeDetail(id, platform)
        val detail = Robolectric.buildActivity(GoodDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestServer.await { textsUnder(detail.window.decorView).takeIf { texts -> texts.any { title in it } } }
        detail.findViewById<View>(R.id.tvGetCoupon).performClick()
        return detail
    }

    /** A signed-in user's 领券 on a PDD item opens the coupon link the server gives in the WebView. */
    @Test
    fun pddCouponOpensItsLinkInTheWebView() {
        TestServer.use().signIn("13800000721")
        privacyAccepted()
        tapGetCoupon("pdd2001", 3, "家用抽纸10包")
        val intent = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(WebviewActivity::class.java.name, intent.component?.className)
        assertEquals("https://mobile.pdd.example/goods?id=pdd2001", intent.getStringExtra("url"))
    }

    /** Without the JD app, a JD item's coupon link opens in the WebView. */
    @Test
    fun jdCouponWithoutTheJdAppOpensInTheWebView() {
        TestServer.use().signIn("13800000722")
        privacyAccepted()
        tapGetCoupon("jd3001", 4, "蓝牙耳机")
        val intent = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("京东", intent.getStringExtra("title"))
        assertEquals("https://item.jd.example/jd3001.html", intent.getStringExtra("url"))
    }

    /** Signed out, 领券 asks for a login first. */
    @Test
    fun signedOutCouponTapOpensTheLogin() {
        TestServer.use()
        privacyAccepted()
        tapGetCoupon("pdd2001", 3, "家用抽纸10包")
        val intent = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(LoginSelectorActivity::class.java.name, intent.component?.className)
    }
}
