package com.cyvilor.lexiang.module.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.search.list.JDTagListFragment
import com.cyvilor.lexiang.utilities.routeSearch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.TestServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val goods = listOf("保温杯大容量", "不锈钢保温杯", "保温饭盒")

    private fun openSearch(): SearchActivity {
        privacyAccepted()
        routeSearch()
        val search = startedNext(SearchActivity::class.java)
        TestServer.await { textsUnder(search.window.decorView).takeIf { it.containsAll(listOf("保温杯", "纯棉", "蓝牙")) } }
        return search
    }

    /** The results of [keyword] searched on [platform], picked in the search bar. */
    private fun searchOn(platform: String, keyword: String): SearchListActivity {
        val search = openSearch()
        search.findViewById<View>(R.id.llSearchPlatformLayout).performClick()
        tapRow(search, platform)
        search.findViewById<EditText>(R.id.etInput).setText(keyword)
        search.findViewById<TextView>(R.id.tvSearch).performClick()
        return startedNext(SearchListActivity::class.java)
    }

    /** Hot words show; typing suggests the goods titles holding the text; a suggestion opens its results and stays in the history. */
    @Test
    fun typedTextSuggestsAndASuggestionSearchesAndIsKept() {
        TestServer.signIn("13900000001")
        val search = openSearch()
        search.findViewById<EditText>(R.id.etInput).setText("保温")
        TestServer.await { textsUnder(search.window.decorView).takeIf { it.containsAll(goods) } }
        // Text nothing matches fades the suggestions out; those for newer text, come within the
        // fade's 500 ms (the clock is let run a millisecond at a time meanwhile), stay shown.
        val tips = search.findViewById<SearchTipsView>(R.id.searchTipsView)
        ShadowChoreographer.setPaused(true)
        fun <T> inSteps(probe: () -> T?): T = TestServer.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); probe() }
        search.findViewById<EditText>(R.id.etInput).setText("无此商品")
        inSteps { tips.tips.takeIf { it.isEmpty() } }
        search.findViewById<EditText>(R.id.etInput).setText("保温")
        inSteps { tips.tips.takeIf { it.isNotEmpty() } }
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, tips.visibility)
        tapRow(search, "保温杯大容量")
        val results = startedNext(SearchListActivity::class.java)
        TestServer.await { titlesShown(results, goods).takeIf { it == listOf("保温杯大容量") } }

        // the history is the user's: opened again, the search shows it; cleared, it is gone
        val again = openSearch()
        val history = again.findViewById<RecyclerView>(R.id.rvSearchRecord)
        TestServer.await { textsUnder(history).takeIf { it == listOf("保温杯大容量") } }
        // a later search goes on top; the earlier one, tapped below it, still opens its own results
        again.findViewById<EditText>(R.id.etInput).setText("不锈钢保温杯")
        again.findViewById<TextView>(R.id.tvSearch).performClick()
        startedNext(SearchListActivity::class.java)
        val third = openSearch()
        val kept = third.findViewById<RecyclerView>(R.id.rvSearchRecord)
        TestServer.await { textsUnder(kept).takeIf { it == listOf("不锈钢保温杯", "保温杯大容量") } }
        tapRow(third, "保温杯大容量", kept)
        val earlier = startedNext(SearchListActivity::class.java)
        TestServer.await { titlesShown(earlier, goods).takeIf { it == listOf("保温杯大容量") } }
        third.findViewById<View>(R.id.ivDelete).performClick()
        TestServer.await { textsUnder(kept).takeIf { it.isEmpty() } }
    }

    /** An empty keyword searches nothing. */
    @Test
    fun emptyKeywordSearchesNothing() {
        TestServer.use()
        val search = openSearch()
        search.findViewById<TextView>(R.id.tvSearch).performClick()
        idleFor(500)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** A search on PDD lists PDD's goods only, sorted as asked; another platform picked in the results bar searches there (JD: none). */
    @Test
    fun platformResultsSortAndSwitch() {
        TestServer.use()
        val results = searchOn("拼多多", "保温")
        TestServer.await { titlesShown(results, goods).takeIf { it == listOf("不锈钢保温杯", "保温饭盒") } }

        results.findViewById<TextView>(R.id.tvSortTick).performClick()
        TestServer.await { idleFor(200); titlesShown(results, goods).takeIf { it == listOf("保温饭盒", "不锈钢保温杯") } }

        results.findViewById<View>(R.id.llSearchPlatformLayout).performClick()
        tapRow(results, "京东")
        TestServer.await {
            val list = results.supportFragmentManager.findFragmentById(R.id.frameLayout) as? JDTagListFragment
            list?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.visibility != View.VISIBLE }
        }
        assertTrue(titlesShown(results, goods).isEmpty())
    }

    /** A search on 自营 lists the self-operated goods whose title holds the keyword, each opening its detail. */
    @Test
    fun selfOperatedSearchFindsTheKeyword() {
        TestServer.use()
        addOwnGood("self_goods", "s5005", "s5902", "荞麦挂面", "custom_category_id" to "121")
        val results = searchOn("自营", "挂面")
        TestServer.await { titlesShown(results, listOf("手工挂面", "荞麦挂面", "有机五常大米5kg")).takeIf { it == listOf("手工挂面", "荞麦挂面") } }
        opensItsDetail(results, "手工挂面")
        opensItsDetail(results, "荞麦挂面")
    }
}
