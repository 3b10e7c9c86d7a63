/*
 * Follows the home 品牌特卖 icon into BrandSaleActivity, then a brand shop into BrandShopGoodActivity,
 * against the stub server. One of the user's own goods is seeded under the shop's aid b1 before
 * anything opens, so the shop's list must show both seeded and own goods. Rows are found by their
 * text and climbed up to the RecyclerView child that is clicked. A second test opens the goods
 * page directly with an aid the server has no sale for and waits for the load-error state.
 */
package com.cyvilor.lexiang.module.brand

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.tapHomeIcon
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.search.addOwnGood
import com.cyvilor.lexiang.module.search.opensItsDetail
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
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
class BrandSaleTest {

    /** The home 品牌特卖 icon opens the brand sale by category; a brand shop opens its goods. */
    @Test
    fun homeIconOpensBrandShopsAndAShopsGoods() {
        TestServer.use()
        // Seeded before the home screen starts, so the goods page later lists it among shop b1's
        // goods.
        addOwnGood("goods", "bg11", "bg19", "自选眉笔", "aid" to "b1")
        privacyAccepted()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val intent = tapHomeIcon(home, "品牌特卖")
        assertEquals(BrandSaleActivity::class.java.name, intent.component?.className)

        val sale = Robolectric.buildActivity(BrandSaleActivity::class.java, intent).setup().get()
        val texts = TestServer.await { textsUnder(sale.window.decorView).takeIf { "花漾美妆旗舰店" in it } }
        assertTrue(texts.containsAll(listOf("美妆", "食品", "清泉护肤专营店")))
        assertTrue("山野坚果铺" !in texts)

        val shop = ArrayList<View>()
        sale.window.decorView.findViewsWithText(shop, "花漾美妆旗舰店", View.FIND_VIEWS_WITH_TEXT)
        var row = shop.first()
        // Climbs from the matched text view to the direct RecyclerView child, which is the row the
        // test clicks.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val goodsIntent = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals("b1", goodsIntent.getStringExtra("aid"))

        val goods = Robolectric.buildActivity(BrandShopGoodActivity::class.java, goodsIntent).setup().get()
        val list = goods.findViewById<RecyclerView>(R.id.recyclerView)
        val seen = HashSet<String>()
        TestServer.await {
            seen += textsUnder(goods.window.decorView)
            // Each try scrolls 200 px to bind further rows, and seen keeps the texts of rows
            // already scrolled off. The check passes once both goods have been shown at some
            // point.
            list.scrollBy(0, 200)
            seen.takeIf { s -> s.any { "卸妆水" in it } && s.any { "自选眉笔" in it } }
        }
        assertTrue(seen.containsAll(listOf("花漾美妆旗舰店", "大牌口红 限时5折")))
        assertTrue(seen.any { "丝绒口红" in it })
        // a good listed, seeded or one's own, opens its detail
        opensItsDetail(goods, "丝绒口红")
        opensItsDetail(goods, "自选眉笔")
    }

    /** A shop whose sale the server no longer holds shows the load-error page. */
    @Test
    fun aShopTheServerDoesNotHoldShowsTheErrorPage() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        // gone is an aid with no sale on the server, so the load fails.
        val intent = Intent(app, BrandShopGoodActivity::class.java).putExtra("aid", "gone")
        val goods = Robolectric.buildActivity(BrandShopGoodActivity::class.java, intent).setup().get()
        val state = goods.findViewById<PageStateLayout>(R.id.pageStateLayout)
        TestServer.await { state.takeIf { it.pageState == PageState.LOAD_ERROR } }
    }
}
