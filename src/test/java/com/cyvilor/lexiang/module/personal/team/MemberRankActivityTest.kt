/*
 * Checks the fan ranking screen: its default order, and how the income and member filters in
 * bottom dialogs re-rank and narrow the list. Refreshes run through an animated refresh layout, so
 * every wait first advances the main looper by 200 ms before reading visible texts. Dialogs are
 * found by fragment tag, rows by text within the dialog, and each pick is confirmed with the
 * dialog's confirm button.
 */
package com.cyvilor.lexiang.module.personal.team

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvilor.lexiang.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.TestServer

/** Fan ranking (我的 → "排行", Jump 19): fans ranked by estimated envelopes. */
@RunWith(RobolectricTestRunner::class)
class MemberRankActivityTest {

    /** The list refreshes through the refresh layout's animation: let its time pass. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Fan names all start with "小"; other labels are dropped.
     */
    private fun names(root: View) = shownTexts(root).filter { it.startsWith("小") }

    @Test
    fun rankedByEstimatedEnvelopes() {
        TestServer.signIn("13900000001")
        val activity = Robolectric.buildActivity(MemberRankActivity::class.java).setup().get()
        val root = activity.window.decorView
        // idle() runs inside each retry, so the refresh animation can advance between reads.
        TestServer.await { idle(); names(root).takeIf { it.take(3) == listOf("小王", "小李", "小赵") } }
        // The header total and the fan-type label must both be visible.
        assertTrue("总预估红包：88.00" in shownTexts(root) && "主播(专属)" in shownTexts(root))
    }

    /** The views under [view] with this id. */
    private fun byId(view: View, id: Int): List<View> =
        (if (view.id == id) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { byId(g.getChildAt(it), id) } } ?: emptyList())

    /** Taps the row [row] of the bottom dialog [tag] and its confirm button. */
    private fun pick(activity: FragmentActivity, tag: String, row: String) {
        // Searches each fragment and that fragment's child fragments, so a dialog is found whether
        // the activity or a fragment hosts it.
        val dialog = TestServer.await { idle(); activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it.tag == tag }?.view }
        // Waits for the row whose text matches exactly, then taps it; confirming comes second so
        // the choice is already made.
        TestServer.await { idle(); byId(dialog, R.id.tvContent).firstOrNull { (it as TextView).text.toString() == row } }.performClick()
        dialog.findViewById<View>(R.id.tvSure).performClick()
    }

    @Test
    fun filtersReRankTheFans() {
        TestServer.signIn("13900000001")
        val activity = Robolectric.buildActivity(MemberRankActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Waits until all five fans are listed before filtering, so later orders are not read from
        // a half-loaded list.
        TestServer.await { idle(); names(root).takeIf { it.size == 5 } }
        // by the last 30 days' envelopes: the server ranks by them
        byId(root, R.id.tvIncome).first { (it as TextView).text.toString() == "总预估红包" }.performClick()
        // After the 30-day choice, 小李 moves ahead of 小王.
        pick(activity, "IncomeFilterFragment", "近30天预估红包")
        TestServer.await { idle(); names(root).takeIf { it.take(3) == listOf("小李", "小王", "小赵") } }
        // exclusive fans only
        activity.findViewById<View>(R.id.tvFilterResult).performClick()
        // The member filter narrows the list to exactly these three names and keeps the 30-day
        // ranking label on screen.
        pick(activity, "MemberRankFilterFragment", "专属粉丝")
        TestServer.await { idle(); names(root).takeIf { it == listOf("小李", "小王", "小张") } }
        assertTrue("近30天预估红包" in shownTexts(root))
    }
}
