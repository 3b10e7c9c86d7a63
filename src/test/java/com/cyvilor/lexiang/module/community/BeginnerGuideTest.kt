/*
 * Follows the home 新手教程 icon into BeginnerGuideActivity, then a tag into a second
 * BeginnerGuideActivity for that tag. Each list is scrolled 150 px per try while every shown text
 * is collected, so articles further down count even after they scroll off. The untagged list must
 * show three known titles. The tagged list must show two of them and not 团队经营技巧.
 */
package com.cyvilor.lexiang.module.community

import android.view.View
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
class BeginnerGuideTest {

    /** The home 新手教程 icon opens the tutorials with their tags and the articles the server holds. */
    @Test
    fun homeIconOpensTheTutorialsWithTagsAndArticles() {
        TestServer.use()
        privacyAccepted()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val icon = TestServer.await {
            val found = ArrayList<View>()
            home.window.decorView.findViewsWithText(found, "新手教程", View.FIND_VIEWS_WITH_TEXT)
            // The icon is the parent of the view showing 新手教程; as? gives null, and the wait goes
            // on, until that view exists.
            found.firstOrNull()?.parent as? View
        }
        icon.performClick()
        val intent = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(BeginnerGuideActivity::class.java.name, intent.component?.className)

        val guide = Robolectric.buildActivity(BeginnerGuideActivity::class.java, intent).setup().get()
        val list = guide.findViewById<androidx.recyclerview.widget.RecyclerView>(com.cyvilor.lexiang.R.id.recyclerView)
        val seen = HashSet<String>()
        TestServer.await {
            seen += textsUnder(guide.window.decorView)
            list.scrollBy(0, 150)
            seen.takeIf { it.containsAll(listOf("三分钟了解红包商城", "如何分享赚红包", "团队经营技巧")) }
        }
        // Scrolls back to the top before the first view with id root is looked up and tapped.
        list.scrollToPosition(0)

        // a tag opens the tutorials of that tag only
        guide.findViewById<View>(com.cyvilor.lexiang.R.id.root).performClick()
        val byTag = TestServer.await { shadowOf(app).nextStartedActivity }
        val tagged = Robolectric.buildActivity(BeginnerGuideActivity::class.java, byTag).setup().get()
        val tagList = tagged.findViewById<androidx.recyclerview.widget.RecyclerView>(com.cyvilor.lexiang.R.id.recyclerView)
        val texts = HashSet<String>()
        TestServer.await {
            texts += textsUnder(tagged.window.decorView)
            tagList.scrollBy(0, 150)
            texts.takeIf { it.containsAll(listOf("三分钟了解红包商城", "如何分享赚红包")) }
        }
        // texts holds everything shown during the scroll, so this title's absence means the tag
        // filter left it out.
        assertTrue("团队经营技巧" !in texts)
    }
}
