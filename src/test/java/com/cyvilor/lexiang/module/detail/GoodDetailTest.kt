/*
 * Follows the home 今日爆款 icon to GoodDetailActivity for Taobao item tb1001. It checks that the
 * detail shows the item's title, its shop, a recommended item and a text beginning 购买. The file's
 * private findViewsWithText extension wraps the Android out-list form into one that returns the
 * matches.
 */
package com.cyvilor.lexiang.module.detail

import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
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
class GoodDetailTest {

    /** A home icon that points at a Taobao item opens its detail, with its shop and items like it. */
    @Test
    fun homeIconOpensTheGoodsDetailWithShopAndGuessYouLike() {
        TestServer.use()
        privacyAccepted()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val icon = TestServer.await {
            val title = home.window.decorView.findViewsWithText("今日爆款")
            // The icon is the parent of its title view; the wait goes on while no title is found.
            title.firstOrNull()?.parent as? android.view.View
        }
        icon.performClick()
        val intent = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(GoodDetailActivity::class.java.name, intent.component?.className)
        assertEquals("tb1001", intent.getStringExtra("id"))

        val detail = Robolectric.buildActivity(GoodDetailActivity::class.java, intent).setup().get()
        val shown = TestServer.await { textsUnder(detail.window.decorView).takeIf { texts -> texts.any { "夏季纯棉短袖T恤" in it } } }
        // Starts from the texts already shown and adds more while the list scrolls 200 px per try,
        // keeping the texts of rows that have left the screen.
        val seen = HashSet(shown)
        val list = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(com.cyvilor.lexiang.R.id.recyclerView)
        TestServer.await {
            seen += textsUnder(detail.window.decorView)
            list.scrollBy(0, 200)
            seen.takeIf { "棉品旗舰店" in it && seen.any { "运动速干长裤" in it } }
        }
        // Only the prefix is checked, so whatever follows 购买 may vary.
        assertTrue(seen.any { it.startsWith("购买") })
    }
}

/**
 * FIND_VIEWS_WITH_TEXT matches views at or under this one whose text contains the given text,
 * ignoring case.
 */
private fun android.view.View.findViewsWithText(text: String): List<android.view.View> {
    val out = ArrayList<android.view.View>()
    findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT)
    return out
}
