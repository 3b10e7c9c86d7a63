/*
 * Checks the team statistics page: team counts, the inviter's profile, and where its tiles lead,
 * plus hiding the inviter section for a user without one. One team member's platform order is
 * seeded first, which feeds the ordered-within-7-days count. Each tile tap is checked through the
 * intent the shadow application records.
 */
package com.cyvilor.lexiang.module.personal.team

import android.view.View
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.widget.UITwoVerticalLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.GoodsApi
import stubserver.TestServer

/** The older team statistics page (nothing in the app opens it): counts, inviter, and where its tiles lead. */
@RunWith(RobolectricTestRunner::class)
class MyTeamActivityTest {

    @Test
    fun teamCountsAndInviterThenTilesOpenTheirLists() {
        TestServer.signIn("13900000001")
        // one member (小赵) ordered today
        GoodsApi.addPlatformOrder(TestServer.server.store.userByPhone("13700000004", true)!!.id, 0, "TB202612160005", "纯棉毛巾", "19.90", "1", "1.20")
        // The order is seeded before the activity is built, so the page's counts include it.
        val activity = Robolectric.buildActivity(MyTeamActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Waits for the inviter's name, which arrives with the rest of the statistics.
        TestServer.await { shownTexts(root).takeIf { "林老师" in it } }
        val texts = shownTexts(root)
        // The inviter's phone is expected masked, next to the "合伙人" level label.
        assertTrue("139*****999" in texts && "合伙人" in texts)
        // Reads the upper text of a two-label tile.
        fun tile(id: Int) = activity.findViewById<UITwoVerticalLabelView>(id).firstTextView.text.toString()
        // Total members, invited businessmen and invited partners.
        assertEquals(listOf("5", "1", "1"), listOf(tile(R.id.vlvUserTotalCount), tile(R.id.vlvInvitedBusinessmanTotalCount), tile(R.id.vlvInvitedPartnerTotalCount)))
        // Skips the first three entries of the activity's fragments and reads the rest as
        // TextViews. The 1 member who ordered plus the 4 who did not add up to the 5 members in
        // total.
        assertEquals(listOf("7日内有出单会员\n1", "7日内未出单会员\n4"), activity.fragments.drop(3).map { (it.view as TextView).text.toString() })

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each tap records one started activity, read back straight away, so the checks must stay
        // in tap order.
        activity.findViewById<View>(R.id.vlvUserTotalCount).performClick()
        assertEquals(TeamMemberActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.tvRankList).performClick()
        assertEquals(MemberRankActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.tvTeamOrder).performClick()
        // The team-order entry opens the order list with selectorIdentity 1.
        assertEquals(1, app.nextStartedActivity.getIntExtra("selectorIdentity", -1)) // the team's orders
    }

    @Test
    fun noInviterHidesTheInviterSection() {
        TestServer.signIn("13900000002")
        val activity = Robolectric.buildActivity(MyTeamActivity::class.java).setup().get()
        val total = activity.findViewById<UITwoVerticalLabelView>(R.id.vlvUserTotalCount).firstTextView
        // Waits until the total reads "0", so the visibility checks run after loading.
        TestServer.await { total.text.toString().takeIf { it == "0" } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.consRecommendUser).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvMyRecommend).visibility)
    }
}
