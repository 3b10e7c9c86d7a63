package com.cyvilor.lexiang.module.search

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.detail.GoodDetailActivity
import com.cyvilor.lexiang.module.home.SectionListActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.search.list.GoodLibraryActivity
import com.cyvilor.lexiang.module.search.list.TagListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

/** The next screen the app started, checked to be [cls], and set up. */
fun <T : Activity> startedNext(cls: Class<T>): T {
    val intent = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    assertEquals(cls.name, intent.component?.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The goods titles [activity]'s list (in its fragment) shows (a title row starts with its platform icon's placeholder), in order. */
fun titlesShown(activity: Activity, names: List<String>): List<String> =
    textsUnder(activity.findViewById(R.id.frameLayout)).mapNotNull { t -> names.firstOrNull { t.endsWith(it) } }

/** Lets the main looper's clock run [millis] (animations, delayed posts). */
fun idleFor(millis: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

/** Taps the row (the clickable view) holding the text [text], scrolling [list] down to it. */
fun tapRow(activity: Activity, text: String, list: RecyclerView? = activity.findViewById(R.id.recyclerView)) {
    val found = ArrayList<View>()
    TestServer.await {
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        if (found.isEmpty()) list?.scrollBy(0, 100)
        found.firstOrNull()
    }
    var row = found.first()
    while (!row.hasOnClickListeners()) row = row.parent as View
    row.performClick()
}

/** Taps the row of [title] in [list] (from its top) and checks that the goods detail it opens shows that title. */
fun opensItsDetail(activity: Activity, title: String, list: RecyclerView? = activity.findViewById(R.id.recyclerView)) {
    list?.scrollBy(0, -100_000)
    tapRow(activity, title, list)
    val detail = startedNext(GoodDetailActivity::class.java)
    TestServer.await { textsUnder(detail.window.decorView).takeIf { texts -> texts.any { title in it } } }
}

/** Puts a good of one's own into the server's [array] ("goods" or "self_goods"): the seeded [like] under [id] and [title], with the fields [set]. */
fun addOwnGood(array: String, like: String, id: String, title: String, vararg set: Pair<String, String>) {
    val goods = TestServer.server.store.seedArray(array)
    goods.add(goods.map { it.asJsonObject }.first { it.get("goods_id").asString == like }.deepCopy().apply {
        (listOf("goods_id" to id, "title" to title) + set).forEach { (name, value) -> addProperty(name, value) }
        if (has("offer_id")) addProperty("offer_id", id)
    })
}

@RunWith(RobolectricTestRunner::class)
class TagListTest {

    private val sections = listOf("纯棉好物", "保温好物", "拼多多百货", "京东数码")

    private fun openSections(): SectionListActivity {
        TestServer.use()
        privacyAccepted()
        val screen = Robolectric.buildActivity(SectionListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val seen = HashSet<String>()
        TestServer.await {
            seen += textsUnder(screen.window.decorView)
            list.scrollBy(0, 100)
            seen.takeIf { it.containsAll(sections) }
        }
        list.scrollToPosition(0)
        return screen
    }

    /** The sections of the zone; a search keeps those holding the keyword, one holding nothing empties the list. */
    @Test
    fun sectionsAreListedAndSearched() {
        val screen = openSections()
        screen.findViewById<EditText>(R.id.edit_search).setText("保温")
        screen.findViewById<TextView>(R.id.txt_search).performClick()
        TestServer.await { textsUnder(screen.window.decorView).takeIf { "纯棉好物" !in it && "保温好物" in it } }

        screen.findViewById<EditText>(R.id.edit_search).setText("没有的")
        screen.findViewById<TextView>(R.id.txt_search).performClick()
        TestServer.await { screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount.takeIf { it == 0 } }
    }

    /** A section jumping to a tag (Jump 4) lists the goods of the tag; sorting by price orders them, high first. */
    @Test
    fun sectionOpensTheGoodsOfItsTagSortedAsAsked() {
        tapRow(openSections(), "纯棉好物")
        val tag = startedNext(TagListActivity::class.java)
        val goods = listOf("纯棉袜子5双装", "纯棉毛巾", "保温杯大容量")
        TestServer.await { titlesShown(tag, goods).takeIf { it == listOf("纯棉袜子5双装", "纯棉毛巾") } }

        // a sort refreshes the list through its pull-to-refresh animation: let the clock run
        tag.findViewById<TextView>(R.id.tvSortTick).performClick()
        TestServer.await { idleFor(200); titlesShown(tag, goods).takeIf { it == listOf("纯棉毛巾", "纯棉袜子5双装") } }
        idleFor(2000)
        tag.findViewById<TextView>(R.id.tvSortTick).performClick()
        TestServer.await { idleFor(200); titlesShown(tag, goods).takeIf { it == listOf("纯棉袜子5双装", "纯棉毛巾") } }
    }

    /** A section jumping to the PDD library (Jump 5) shows its categories and the goods of the first; its search bar searches that category. */
    @Test
    fun pddLibraryShowsCategoriesAndSearchesInOne() {
        tapRow(openSections(), "拼多多百货")
        val library = startedNext(GoodLibraryActivity::class.java)
        val goods = listOf("不锈钢保温杯", "厨房收纳架", "保温饭盒", "坚果礼盒")
        TestServer.await {
            val texts = textsUnder(library.window.decorView)
            texts.takeIf { it.containsAll(listOf("百货", "食品")) && titlesShown(library, goods) == listOf("不锈钢保温杯", "厨房收纳架", "保温饭盒") }
        }

        library.findViewById<EditText>(R.id.etInput).setText("收纳")
        library.findViewById<TextView>(R.id.tvSearch).performClick()
        TestServer.await { titlesShown(library, goods).takeIf { it == listOf("厨房收纳架") } }
    }
}
