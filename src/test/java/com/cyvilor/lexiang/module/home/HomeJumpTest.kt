/*
 * Drives the home screen under Robolectric and checks where its icons and feed items lead.
 * tapHomeIcon finds an icon by its title, empties Robolectric's queue of started activities,
 * clicks, and returns the next intent the application starts, so each assertion sees only that
 * tap's screen. The tests get sign-in and data from TestServer. Those that open WeChat record the
 * share params handed to the client set with ShareSDK.setStandInClient, and the @After hook passes
 * null to that setter so a client does not carry into later tests.
 */
package com.cyvilor.lexiang.module.home

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.common.ui.NativeWebViewActivity
import com.cyvilor.lexiang.module.common.ui.WebviewActivity
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.login.LoginSelectorActivity
import com.cyvilor.lexiang.utilities.Route
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

/** Taps the home icon titled [title] and returns the screen that tap started. */
fun tapHomeIcon(home: Activity, title: String): Intent {
    // The block yields null until a view with the home_icon_title id holds the title. The id check
    // is needed because FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so other views
    // may show the same words. The clickable icon is that title view's parent.
    val icon = TestServer.await {
        val found = ArrayList<View>()
        home.window.decorView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        found.firstOrNull { it.id == R.id.home_icon_title }?.parent as? View
    }
    // what the home started before (a location or install prompt, say) is not this icon's target
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    icon.performClick()
    // The block yields null until the click has started an activity, and then returns that intent.
    return TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
}

@RunWith(RobolectricTestRunner::class)
class HomeJumpTest {

    /**
     * Runs after every test and passes null to setStandInClient, so a client installed by one test
     * is not left for the next.
     */
    @After
    fun tearDown() = ShareSDK.setStandInClient(null)

    /** Home icons open their targets: an H5 page, a PDD page (as H5, no app here) and a WeChat mini program. */
    @Test
    fun homeIconsOpenH5PddAndMiniProgram() {
        // Signs in with a number that no other test in this class uses.
        TestServer.signIn("13800000741")
        privacyAccepted()
        val opened = ArrayList<Platform.ShareParams>()
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any>? = null
            override fun share(platformName: String, params: Platform.ShareParams): Boolean {
                // Only calls for Wechat.NAME are recorded. The mini-program icon is checked
                // through this list, not through a started activity.
                if (platformName == Wechat.NAME) opened += params
                return true
            }
        })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val h5 = tapHomeIcon(home, "红包商城")
        assertEquals(WebviewActivity::class.java.name, h5.component?.className)
        assertEquals("https://h5.example/jifen_h5/#/", h5.getStringExtra(Route.ROUTE_ARGS_STRING_URL))

        val pdd = tapHomeIcon(home, "拼多多特价")
        assertEquals(WebviewActivity::class.java.name, pdd.component?.className)
        assertEquals("拼多多", pdd.getStringExtra(Route.ROUTE_ARGS_STRING_TITLE))
        assertEquals("https://mobile.yangkeduo.com/promotion.html?id=66", pdd.getStringExtra(Route.ROUTE_ARGS_STRING_URL))

        // The mini-program icon starts no activity, so it is found by text and clicked here
        // directly; tapHomeIcon would wait for a started intent that never comes.
        val icon = ArrayList<View>()
        home.window.decorView.findViewsWithText(icon, "福利社", View.FIND_VIEWS_WITH_TEXT)
        (icon.first().parent as View).performClick()
        // The block yields null until the client has recorded a WeChat share, then returns the
        // first one.
        val program = TestServer.await { opened.firstOrNull() }
        assertEquals(Platform.OPEN_WXMINIPROGRAM, program.shareType)
        assertEquals("gh_welfare", program.wxUserName)
        assertEquals("pages/welfare/index", program.wxPath)
    }

    /** A group-buy item and a red-envelope item of the home feed open their goods in the H5 mall. */
    @Test
    fun homeGoodsOpenInTheH5Mall() {
        TestServer.signIn("13800000742")
        privacyAccepted()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // rv_rank is the home feed whose items tapGoods scrolls to and taps.
        val feed = home.findViewById<RecyclerView>(R.id.rv_rank)
        fun tapGoods(name: String): Intent {
            // Each run of the block scrolls the feed 150 px further down and then searches for the
            // name, so items below the first screen get laid out and can be found.
            var item = TestServer.await {
                feed.scrollBy(0, 150)
                ArrayList<View>().also { home.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
            }
            // Climbs from the matched text view to the nearest view, itself or an ancestor, that
            // has a click listener, and clicks that view.
            while (!item.hasOnClickListeners()) item = item.parent as View
            item.performClick()
            return TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        }
        val group = tapGoods("拼团电饭煲")
        assertEquals(WebviewActivity::class.java.name, group.component?.className)
        // The group-buy URL carries mallMerchandise=1 and isGroupStatus=true, while the
        // red-envelope URL carries callSign instead, each under a different host.
        assertEquals("https://h5.shop.example/jifen_h5/#/home/detail?pid=g1&mallMerchandise=1&isGroupStatus=true",
            group.getStringExtra(Route.ROUTE_ARGS_STRING_URL))
        assertEquals("https://shop.example/jifen_h5/#/home/detail?pid=a1&callSign=9",
            tapGoods("红包好物1").getStringExtra(Route.ROUTE_ARGS_STRING_URL))
    }

    /** A Taobao target needs the member's Taobao authorisation: without it the authorisation dialog shows; with it the page opens. */
    @Test
    fun taobaoIconAsksForAuthorisationFirst() {
        // Keeps the signed-in user for its id, token and phone, which are copied into the local
        // record later.
        val user = TestServer.signIn("13800000745")
        privacyAccepted()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val icon = TestServer.await {
            ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "淘宝精选", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()?.parent as? View
        }
        icon.performClick()
        // Signed in but not yet authorised, the tap adds the fragment tagged
        // TaoBaoAuthDialogFragment; the block yields null until that fragment is found.
        TestServer.await { home.supportFragmentManager.findFragmentByTag("TaoBaoAuthDialogFragment") }

        // authorised (as the Taobao sign-in leaves the member): the same icon opens the Taobao page
        UserRepository.getInstance().update(UserInfoEntity().apply {
            userId = user.id.toInt(); token = user.token; phone = user.phone; relationId = "2750001"
        })
        val page = tapHomeIcon(home, "淘宝精选")
        // An authorised Taobao target opens NativeWebViewActivity, not WebviewActivity.
        assertEquals(NativeWebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://s.click.taobao.com/t?e=m1001", page.getStringExtra(Route.ROUTE_ARGS_STRING_URL))
    }

    /** An H5 target needs a user: signed out, the icon opens the sign-in screen instead. */
    @Test
    fun signedOutH5IconAsksToSignIn() {
        // With no signIn call, the H5 icon tap starts LoginSelectorActivity instead of its page.
        TestServer.use()
        privacyAccepted()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginSelectorActivity::class.java.name, tapHomeIcon(home, "红包商城").component?.className)
    }
}
