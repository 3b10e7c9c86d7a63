/*
 * Covers SubMainActivity, the older home, which is reached from the home's 今日必买 icon.
 * openOlderHome launches MainActivity, taps that icon through tapHomeIcon, checks that the intent
 * targets SubMainActivity, and builds that activity from the same intent so the extras set by the
 * home reach it. The tests then find pages through the fragment managers, wait on TestServer.await
 * for server data, and check the tabs, goods lists, the 签到 link and a zone popup. The popup comes
 * from the server store, which is seeded before the screen opens.
 */
package com.cyvilor.lexiang.module.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.SubMainActivity
import com.cyvilor.lexiang.module.common.ui.WebviewActivity
import com.cyvilor.lexiang.module.dialog.MainActiveDialog
import com.cyvilor.lexiang.module.search.addOwnGood
import com.cyvilor.lexiang.module.search.opensItsDetail
import com.cyvilor.lexiang.utilities.Route
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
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
class SubMainTest {

    /** The older home the home 今日必买 icon (Jump 13) opens. */
    private fun openOlderHome(): SubMainActivity {
        privacyAccepted()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val intent = tapHomeIcon(home, "今日必买")
        assertEquals(SubMainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SubMainActivity::class.java, intent).setup().get()
    }

    /**
     * The older home shows the category tabs, the clipboard hint and the recommended goods; 签到
     * opens the daily sign-in page; a category tab shows its sub-categories and goods.
     */
    @Test
    fun olderHomeShowsCategoriesGoodsAndSignIn() {
        TestServer.use()
        // Adds an own good before the screen opens. The women tab later lists 真丝衬衫 beside the
        // seeded goods and opens its detail.
        addOwnGood("goods", "tb2001", "tb9001", "真丝衬衫", "category_id" to "21")
        val sub = openOlderHome()
        // HomeContainerFragment holds the tab pages as child fragments, and the page helper
        // searches among them.
        val container = TestServer.await { sub.supportFragmentManager.fragments.firstOrNull { it is HomeContainerFragment } }
        // Finds a child page of the given class whose view exists and, when category is given,
        // whose categoryId argument matches, then returns that view. The block yields null until
        // such a page is found.
        fun page(type: Class<*>, category: Int? = null) = TestServer.await {
            container.childFragmentManager.fragments.firstOrNull {
                type.isInstance(it) && it.view != null && (category == null || it.arguments?.getInt("categoryId") == category)
            }?.requireView()
        }
        val tabs = sub.findViewById<TabLayout>(R.id.tab)
        // Waits for the two category tabs from the server before their titles are read.
        TestServer.await { tabs.takeIf { it.tabCount == 2 } }
        assertEquals(listOf("精选", "女装"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("复制商品标题，搜隐藏优惠券，拿红包", sub.findViewById<TextView>(R.id.txt_hint).text.toString())
        val featured = textsOfList(page(HomeFeaturedFragment::class.java)) { s -> s.any { "家用空气炸锅" in it } }
        assertTrue(featured.any { "夏季纯棉短袖T恤" in it })
        // the server's two icon pages, at the top, get their page tabs
        TestServer.await { page(HomeFeaturedFragment::class.java).also { it.findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, -100_000) }.findViewById<View>(R.id.tabLayout)?.takeIf { it.visibility == View.VISIBLE } }

        // tvSign is the 签到 entry, and it opens WebviewActivity at the server's check-in URL.
        sub.findViewById<View>(R.id.tvSign).performClick()
        val sign = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(WebviewActivity::class.java.name, sign.component?.className)
        assertEquals("http://app.example//xmfh5/user_checkin", sign.getStringExtra(Route.ROUTE_ARGS_STRING_URL))

        // Selecting the second tab shows the page whose categoryId argument is 2.
        tabs.getTabAt(1)!!.select()
        val womenPage = page(HomeContainerItemFragment::class.java, 2)
        // The women list is read only once all three goods show, including the own good added
        // above. Its sub-category labels must be present and the featured 家用空气炸锅 must not.
        val women = textsOfList(womenPage) { s -> listOf("高腰阔腿裤", "雪纺碎花连衣裙", "真丝衬衫").all { t -> s.any { t in it } } }
        assertTrue(women.containsAll(listOf("连衣裙", "裤装")))
        assertTrue(women.none { "家用空气炸锅" in it })
        // a good listed, seeded or one's own, opens its detail
        val list = womenPage.findViewById<RecyclerView>(R.id.recyclerView)
        opensItsDetail(sub, "高腰阔腿裤", list)
        opensItsDetail(sub, "真丝衬衫", list)
    }

    /** The server's zone 10 pops up over the older home; tapping its picture opens the zone's page. */
    @Test
    fun olderHomePopsUpTheServersZone10() {
        TestServer.signIn("13800007001")
        // Seeds zone 10 with one tag before openOlderHome runs, so the screen finds it when it
        // loads; the tag's h5_url is the page the popup opens.
        TestServer.server.store.seedArray("zones").add(JsonParser.parseString(
            """{"tag_zone_id":"10","title":"弹窗","tags_list":[{"tag_id":"1001","title":"夏日狂欢","img":"http://img.example/pop.png","jump_type":"1","h5_url":"https://h5.example/summer"}]}"""))
        val sub = openOlderHome()
        // The popup is a MainActiveDialog added under the tag MainActiveDialog, and the block
        // yields null until it is added.
        val dialog = TestServer.await { sub.supportFragmentManager.findFragmentByTag("MainActiveDialog") as? MainActiveDialog }
        // ivActive sits in the dialog's own window, not in the activity's, so it is looked up
        // through dialog.window.
        TestServer.await { dialog.dialog?.window?.decorView?.findViewById<View>(R.id.ivActive) }.performClick()
        val page = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("https://h5.example/summer", page.getStringExtra(Route.ROUTE_ARGS_STRING_URL))
        assertEquals(WebviewActivity::class.java.name, page.component?.className)
        // The tap also dismisses the popup; takeIf on the Boolean yields null until no fragment
        // carries the tag.
        TestServer.await { (sub.supportFragmentManager.findFragmentByTag("MainActiveDialog") == null).takeIf { it } }
    }
}
