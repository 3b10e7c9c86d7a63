/*
 * Drives the self-operated mall screens in Robolectric against the stub TestServer. Each test
 * starts the server with use or signIn, seeds goods where needed, builds an activity and waits in
 * TestServer.await until the expected views or texts appear before acting on them. The first test
 * goes from the home icon through the category tabs to goods details. The second goes from the
 * mall's search box to the results. The third goes from a 分享赚 tap to the VIP dialog and on to the
 * main screen. The helpers from the search package do the seeding, the activity starting and the
 * row tapping.
 */
package com.cyvilor.lexiang.module.self

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.tapHomeIcon
import com.cyvilor.lexiang.module.home.textsOfList
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.search.SearchListActivity
import com.cyvilor.lexiang.module.search.addOwnGood
import com.cyvilor.lexiang.module.search.opensItsDetail
import com.cyvilor.lexiang.module.search.startedNext
import com.cyvilor.lexiang.module.search.titlesShown
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.cyvilor.lexiang.module.dialog.SelfOpenVipDialog
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class SelfMallTest {

    /**
     * The home 自营商城 icon opens the self-operated mall: the featured page shows the server's
     * zones and recommended goods, a category tab that category's sub-categories and goods.
     */
    @Test
    fun homeIconOpensTheMallByCategory() {
        TestServer.use()
        // Copies seeded good s5002 as s5901 titled 槐花蜂蜜 in custom category 122, so the food tab
        // must list a good of one's own alongside the seeded ones.
        addOwnGood("self_goods", "s5002", "s5901", "槐花蜂蜜", "custom_category_id" to "122")
        privacyAccepted()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The intent the tap started is checked for its target and then reused to build the mall,
        // so any extras it carries reach SelfActivity.
        val intent = tapHomeIcon(home, "自营商城")
        assertEquals(SelfActivity::class.java.name, intent.component?.className)
        val mall = Robolectric.buildActivity(SelfActivity::class.java, intent).setup().get()
        val container = mall.supportFragmentManager.findFragmentById(R.id.selfContainerFragment)!!
        // Searches the container's child fragments, not the activity's, for one of the given type
        // whose view exists and, when category is given, whose "categoryId" argument matches. A
        // match without a view yields null and is polled again, so requireView cannot throw.
        fun page(type: Class<*>, category: Int? = null) = TestServer.await {
            container.childFragmentManager.fragments.firstOrNull {
                type.isInstance(it) && it.view != null && (category == null || it.arguments?.getInt("categoryId") == category)
            }?.requireView()
        }

        val tabs = mall.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs are built from server data, so their count of 3 (精选 plus two categories) is
        // awaited before their titles are read.
        TestServer.await { tabs.takeIf { it.tabCount == 3 } }
        assertEquals(listOf("精选", "家居", "食品"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // The predicate makes textsOfList wait until both 纯棉四件套 and 不粘炒锅 appear before its texts
        // are checked for the zone title and a recommended good.
        val featured = textsOfList(page(SelfFeaturedFragment::class.java)) { s -> s.any { "纯棉四件套" in it } && s.any { "不粘炒锅" in it } }
        assertTrue("大牌汇集" in featured)
        assertTrue(featured.any { "有机五常大米5kg" in it })

        // Index 2 is 食品 in the order asserted above; its page is then found by categoryId 12.
        tabs.getTabAt(2)!!.select()
        val foodPage = page(SelfContainerItemFragment::class.java, 12)
        val food = textsOfList(foodPage) { s -> listOf("手工挂面", "山茶油礼盒", "槐花蜂蜜").all { t -> s.any { t in it } } }
        // The sub-category names must show, while nothing holding 不粘炒锅 or 厨具 may appear on this
        // page.
        assertTrue(food.containsAll(listOf("米面粮油", "食用油")))
        assertTrue(food.none { "不粘炒锅" in it || "厨具" in it })
        // a good listed, seeded or one's own, opens its detail
        val list = foodPage.findViewById<RecyclerView>(R.id.recyclerView)
        // The food page's own list is passed because the default,
        // activity.findViewById(R.id.recyclerView), returns the first match in the whole mall,
        // which might belong to another page.
        opensItsDetail(mall, "山茶油礼盒", list)
        opensItsDetail(mall, "槐花蜂蜜", list)
    }

    /** The mall's search box opens the self-operated search, where a keyword typed finds the mall's goods holding it, each opening its detail. */
    @Test
    fun searchBoxFindsSelfOperatedGoodsByKeyword() {
        TestServer.use()
        // Copies seeded s5005 as s5902 titled 荞麦挂面, so the search must find a good of one's own as
        // well as the seeded 手工挂面.
        addOwnGood("self_goods", "s5005", "s5902", "荞麦挂面", "custom_category_id" to "121")
        privacyAccepted()
        val mall = Robolectric.buildActivity(SelfActivity::class.java).setup().get()
        // The search box is awaited before the click because the mall's view may not be set up yet
        // when setup returns.
        TestServer.await { mall.findViewById<View>(R.id.tvSearch) }.performClick()
        val search = startedNext(SelfSearchActivity::class.java)
        search.findViewById<EditText>(R.id.etInput).setText("挂面")
        search.findViewById<View>(R.id.tvSearch).performClick()
        val results = startedNext(SearchListActivity::class.java)
        // titlesShown keeps each shown text that ends with a candidate title, in screen order. The
        // list must therefore be exactly these two in this order, with the rice not matched.
        TestServer.await { titlesShown(results, listOf("手工挂面", "荞麦挂面", "有机五常大米5kg")).takeIf { it == listOf("手工挂面", "荞麦挂面") } }
        opensItsDetail(results, "手工挂面")
        opensItsDetail(results, "荞麦挂面")
    }

    /** A signed-in member without VIP who taps 分享赚 on a goods is asked to open VIP; 开通 goes back to the main screen's VIP tab. */
    @Test
    fun shareRewardAsksANonVipToOpenVip() {
        TestServer.signIn("13800000744")
        val mall = Robolectric.buildActivity(SelfActivity::class.java).setup().get()
        // Polls until some view's text contains 分享赚, which needs the goods to have loaded, and
        // takes the first such view.
        val share = TestServer.await {
            ArrayList<View>().also { mall.window.decorView.findViewsWithText(it, "分享赚", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        }
        share.performClick()
        // The as? cast yields null until the dialog is added under the tag "SelfOpenVipDialog", so
        // await keeps polling.
        val dialog = TestServer.await { mall.supportFragmentManager.findFragmentByTag("SelfOpenVipDialog") as? SelfOpenVipDialog }
        // The dialog's window exists only once the fragment has shown it, so its decor view is
        // awaited before tvOpen is looked up.
        TestServer.await { dialog.dialog?.window?.decorView }.findViewById<View>(R.id.tvOpen).performClick()
        val main = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
    }
}
