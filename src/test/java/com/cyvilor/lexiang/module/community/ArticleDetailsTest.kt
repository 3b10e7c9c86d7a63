/*
 * Checks likes and comments on article 302 against the stub server. openArticle routes to the
 * tutorials list, waits for the row titled 如何分享赚红包, climbs to its root view and builds
 * ArticleDetailsActivity from the intent the tap starts. The like property reads the like count
 * through the data binding attached to the bg2 view. comment opens the comment dialog from bg2 and
 * taps 发布. The tests sign in before openArticle and compare what the page shows with the likers
 * and comments ShopApi reads from the store.
 */
package com.cyvilor.lexiang.module.community

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.app.Dialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ActivityArticleDetailsBinding
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.utilities.routeBeginnerGuidePage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ShopApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ArticleDetailsTest {

    /** Opens article 302 from the tutorials list, as a tap on its row does. */
    private fun openArticle(): ArticleDetailsActivity {
        privacyAccepted()
        val app = RuntimeEnvironment.getApplication()
        // Starts BeginnerGuideActivity the way the app routes to it; the test builds that activity
        // from the recorded intent.
        routeBeginnerGuidePage(-1, "新手教程")
        val guide = Robolectric.buildActivity(BeginnerGuideActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var row: View = TestServer.await {
            val found = ArrayList<View>()
            guide.window.decorView.findViewsWithText(found, "如何分享赚红包", View.FIND_VIEWS_WITH_TEXT)
            found.firstOrNull()
        }
        // Climbs up until it reaches the view with id root, which is the row view the tap goes to.
        while (row.id != R.id.root) row = row.parent as View
        row.performClick()
        // Read without waiting, since the click has already recorded the started activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).setup().get()
    }

    private val ArticleDetailsActivity.like: TextView
        get() = DataBindingUtil.findBinding<ActivityArticleDetailsBinding>(findViewById(R.id.bg2))!!.tvArticleLike

    /** Opens the comment box and taps 发布 with [text] in it. */
    private fun comment(article: ArticleDetailsActivity, text: String) {
        article.findViewById<View>(R.id.bg2).performClick()
        // Waits for the first DialogFragment's dialog, which exists only once the fragment has
        // been shown.
        val dialog: Dialog = TestServer.await { article.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        dialog.findViewById<EditText>(R.id.tvInput).setText(text)
        // The 发布 button is found by its text inside the dialog's window.
        ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, "发布", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
    }

    /** A reader likes the article and comments on it; the server keeps both and the page shows them. */
    @Test
    fun readerLikesAndCommentsOnAnArticle() {
        val server = TestServer.use()
        val user = TestServer.signIn("13800001301")
        val article = openArticle()
        val like = article.like
        // Waits for both the seeded comment and the seeded like count of 5, so the tap acts on
        // loaded state.
        TestServer.await { textsUnder(article.window.decorView).takeIf { "分享了三次，已经拿到红包" in it && like.text.toString() == "5" } }

        like.performClick()
        TestServer.await { like.text.toString().takeIf { it == "6" } }
        // The server keeps the likers as a set of user ids, here only this user's.
        assertEquals(setOf(user.id), ShopApi.likersOf(server.store, "302"))

        comment(article, "学到了")
        TestServer.await { textsUnder(article.window.decorView).takeIf { "学到了" in it } }
        // The new comment is kept after the seeded one.
        assertEquals(listOf("分享了三次，已经拿到红包", "学到了"), ShopApi.commentsOf(server.store, "302"))
        // 2 counts the seeded comment plus the new one.
        assertEquals("2", article.findViewById<TextView>(R.id.tvArticleComment).text.toString())
    }

    /** An article the reader liked before opens liked and takes no second like; a blank comment is not sent. */
    @Test
    fun likedArticleAndBlankCommentSendNothing() {
        val server = TestServer.use()
        TestServer.signIn("13800001302")
        val first = openArticle()
        TestServer.await { first.like.text.toString().takeIf { it == "5" } }
        first.like.performClick()
        TestServer.await { first.like.text.toString().takeIf { it == "6" } }

        // A second page for the same user; the server already holds the earlier like.
        val again = openArticle()
        // isLikeStatus turning true shows the earlier like has loaded before the second tap.
        TestServer.await { again.model.isLikeStatus.get().takeIf { it } }
        again.like.performClick()
        comment(again, "   ")
        // awaitQuiet and the trivial await give any request from the second like or the blank
        // comment time to reach the server, and its reply time to reach the page, before the
        // counts are checked.
        server.awaitQuiet()
        TestServer.await { true }
        assertEquals("6", again.like.text.toString())
        assertEquals(1, ShopApi.likersOf(server.store, "302").size)
        assertEquals(1, ShopApi.commentsOf(server.store, "302").size)
    }
}
