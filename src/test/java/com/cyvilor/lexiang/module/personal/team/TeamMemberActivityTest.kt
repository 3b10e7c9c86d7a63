/*
 * Checks that the team member screen lists the signed-in user's exclusive fans, and that the
 * member filter narrows them. The filter dialog is a child fragment of the first
 * TeamMemberFragment, tagged "0". An option is tapped and confirmed, and the test then waits until
 * the list and the filter button show the result.
 */
package com.cyvilor.lexiang.module.personal.team

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class TeamMemberActivityTest {

    @Test
    fun listsMyExclusiveFansAndTheFilterNarrowsThem() {
        // signInAs stores the server user's id and token as a login does.
        signInAs("13900000001")
        val activity = Robolectric.buildActivity(TeamMemberActivity::class.java).setup().get()
        val root = activity.window.decorView

        // The first tab lists the exclusive fans the server holds for this user.
        TestServer.await { shownTexts(root).takeIf { "小王" in it && "小李" in it && "小张" in it } }
        assertFalse("小赵" in shownTexts(root))

        // Filter: only anchors.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TeamMemberFragment>().first()
        fragment.requireView().findViewById<TextView>(R.id.tvSortFilter).performClick()
        // The filter dialog is a child fragment under tag "0"; the safe cast keeps await retrying
        // until it exists.
        val filter = TestServer.await { fragment.childFragmentManager.findFragmentByTag("0") as? MemberFilterFragment }
        // Waits until all four filter options are laid out, so tapping at index 1 hits a real row.
        val rows = TestServer.await { filter.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 4 } }
        rows.getChildAt(1).findViewById<TextView>(R.id.tvContent).performClick()
        // Confirming applies the chosen option; only then does the list reload.
        filter.requireView().findViewById<TextView>(R.id.tvSure).performClick()

        // Waits until the filter result replaces the list, then checks that the other exclusive
        // fan is gone too.
        TestServer.await { shownTexts(root).takeIf { "小王" in it && "小李" !in it } }
        assertFalse("小张" in shownTexts(root))
        // The filter button shows what the filter found.
        TestServer.await { fragment.requireView().findViewById<TextView>(R.id.tvSortFilter).text.toString().takeIf { it == "主播：1人" } }
        // The member count above the tabs counts the unfiltered team it has loaded.
        assertEquals(true, activity.findViewById<TextView>(R.id.tvMemberCount).text.toString() in listOf("3", "5"))
    }
}
