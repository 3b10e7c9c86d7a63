package com.cyvilor.lexiang.module.common.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.utilities.JumpManager
import com.cyvilor.lexiang.utilities.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class RedEnvelopeMallTest {

    /** A signed-in tap on the 红包商城 tab opens the points mall in the app's WebView (the hand-off to the H5 page). */
    @Test
    fun mallTabOpensTheH5MallInTheWebView() {
        val server = TestServer.use()
        server.signIn("13800000711")
        privacyAccepted()
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val now = SystemClock.uptimeMillis()
        main.bottomLayout.getChildAt(2).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val intent = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(WebviewActivity::class.java.name, intent.component?.className)

        val web = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        assertEquals("https://h5.example/jifen_h5/#/", shadowOf(view).lastLoadedUrl)

        // The mall page reads the user's token from the bridge; a page of another host it leads to does not.
        val bridge = shadowOf(view).getJavascriptInterface("beeJsObj") as WebviewActivity.BeeJsObj
        shadowOf(view).webViewClient.onPageStarted(view, "https://h5.example/jifen_h5/#/", null)
        assertEquals(SPUtils.getInstance("user").getString("token"), bridge.getToken())
        assertTrue(bridge.getToken().isNotEmpty())
        shadowOf(view).webViewClient.onPageStarted(view, "https://elsewhere.test/landing", null)
        assertEquals("", bridge.getToken())
    }

    /** On a Tmall item's page opened from a section, the one-key search shows what sharing and buying the item earns. */
    @Test
    fun oneKeySearchShowsWhatTheItemEarns() {
        TestServer.signIn("13800000712")
        val url = "https://detail.m.tmall.com/item.htm?id=tb1001"
        JumpManager.jumpH5(url, "天猫", "id")
        val web = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        shadowOf(view).webViewClient.onPageStarted(view, url, null)

        TestServer.await { web.findViewById<View>(R.id.oneKeySearchCommissionLayout).takeIf { it.visibility == View.VISIBLE } }.performClick()
        TestServer.await { web.tvShareTip.text.toString().takeIf { it == "分享赚￥3.50" } }
        assertEquals("购买赚￥3.50", web.tvBuyTip.text.toString())
    }
}
