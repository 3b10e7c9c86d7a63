/*
 * Drives the merchant main screen under Robolectric, taps a bottom tab, waits for the web page
 * fragment loaded with that tab's URL, and takes the object registered on its WebView under
 * "beeJsObj". The tests then call that object the way the page's script would. bridge fires
 * onPageStarted before fetching the object, so the bridge treats the tab's own URL as the current
 * page. The first test then starts the same WebView on another host to check that the merchant can
 * no longer be read or changed. Both tests call TestServer.use() before any screen is built.
 */
package com.cyvilor.cmlive.ui.webview

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.LiveMainActivity
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.ui.mine.MineModel
import com.cyvilor.cmlive.ui.notice.NoticeActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class WebviewFragmentTest {

    /** The main screen's bottom tabs (a tab's page may hold a view of the same id). */
    private fun tabs(main: LiveMainActivity): View = ViewModelProvider(main)[MineModel::class.java].bottomNavLayout!!

    /** Taps bottom tab [tab] of the merchant's main screen; its page's JS bridge, as the page sees it. */
    private fun bridge(main: LiveMainActivity, tab: Int, url: String): WebviewFragment.BeeJsObj {
        (tabs(main) as ViewGroup).getChildAt(tab).performClick()
        // The lambda yields null until a matching fragment exists, and the result is used as
        // non-null. Requiring a view skips a fragment that has been added but has not yet built
        // its layout.
        val page = awaitFrames {
            main.supportFragmentManager.fragments.filterIsInstance<WebviewFragment>()
                .firstOrNull { it.arguments?.getString(WebviewFragment.KEY_URL) == url && it.view != null }
        }
        // Checks that the WebView was asked to load exactly the tab's URL before the bridge is
        // used.
        assertEquals(url, shadowOf(page.agentWeb.webView).lastLoadedUrl)
        // The client's onPageStarted is called by hand to set the page the bridge answers for. The
        // host check below shows that the bridge's answers depend on the URL passed here.
        shadowOf(page.agentWeb.webView).webViewClient.onPageStarted(page.agentWeb.webView, url, null)
        // This is the object the fragment registered under that name; the cast fails if an object
        // of another type was registered.
        return shadowOf(page.agentWeb.webView).getJavascriptInterface("beeJsObj") as WebviewFragment.BeeJsObj
    }

    @Test
    fun theMessagesPageReadsTheMerchantAndOpensTheNotices() {
        TestServer.use()
        val main = LiveWayIn.liveTab()
        // Tab index 2 leads to the chat user list page, and the user JSON it reads must carry the
        // seeded shop name.
        val js = bridge(main, 2, CmConstant.CHATUSERLIST_URL)
        assertEquals("青禾小铺", JsonParser.parseString(js.getUser()).asJsonObject["shop_name"].asString)
        // A page of another host that the tab leads to can neither read nor replace the merchant.
        val page = main.supportFragmentManager.fragments.filterIsInstance<WebviewFragment>().first { it.arguments?.getString(WebviewFragment.KEY_URL) == CmConstant.CHATUSERLIST_URL }
        // Restarts the same WebView on a foreign host, so the bridge now sees that host as the
        // current page.
        shadowOf(page.agentWeb.webView).webViewClient.onPageStarted(page.agentWeb.webView, "https://elsewhere.test/", null)
        // The foreign page reads an empty result instead of the user JSON.
        assertEquals("", js.getUser())
        js.updateUserInfo("{\"shop_name\":\"别家\"}")
        // The stored user keeps the seeded shop name, so updateUserInfo was ignored for the
        // foreign page.
        assertEquals("青禾小铺", UserRepository.getInstance().user!!.shopName)

        // Drains every start already recorded by LiveWayIn.started(), so the next non-null one is
        // the one goNotice makes.
        while (LiveWayIn.started() != null) Unit
        js.goNotice()
        val open = LiveWayIn.started()!!
        assertEquals(NoticeActivity::class.java.name, open.component!!.className)
        // The notice screen is built from the very intent goNotice sent, so its extras reach it.
        val notices = Robolectric.buildActivity(NoticeActivity::class.java, open).setup().get()
        // Waits until exactly two notice rows are laid out.
        val list = awaitFrames { notices.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.childCount == 2 } }
        val first = list.getChildAt(0).findViewById<TextView>(R.id.tvTitle)
        // Newest first; the one the merchant has not read is in bold.
        assertEquals(listOf("年货节招商开启", "直播规范更新"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })
        assertEquals(Typeface.BOLD, first.typeface.style)
        assertEquals(Typeface.NORMAL, list.getChildAt(1).findViewById<TextView>(R.id.tvTitle).typeface.style)

        // A notice with a detail page opens it; one without opens nothing.
        list.getChildAt(1).performClick()
        // Clicking the second row starts no activity.
        assertNull(shadowOf(notices).nextStartedActivity)
        list.getChildAt(0).performClick()
        val detail = shadowOf(notices).nextStartedActivity
        // Clicking the first row starts WebviewActivity with that notice's detail URL in its
        // KEY_URL extra.
        assertEquals("http://app.example/app_soft/view/news/71.html", detail.getStringExtra(WebviewActivity.KEY_URL))
    }

    @Test
    fun aCollegeDetailHidesTheTabsUntilTheListComesBack() {
        TestServer.use()
        val main = LiveWayIn.liveTab()
        val js = bridge(main, 1, CmConstant.COLLEGE_URL)
        val tabs = tabs(main)
        // isDetail takes a string: "true" hides the bottom tabs and "false" shows them again.
        js.isDetail("true")
        assertEquals(View.GONE, tabs.visibility)
        js.isDetail("false")
        assertEquals(View.VISIBLE, tabs.visibility)
    }
}
