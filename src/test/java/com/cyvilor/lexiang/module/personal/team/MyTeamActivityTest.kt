package com.cyvilor.lexiang.module.personal.team

import android.view.View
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
import stubserver.TestServer

/** K4 the older team statistics page (nothing in the app opens it): counts, inviter, and where its tiles lead. */
@RunWith(RobolectricTestRunner::class)
class MyTeamActivityTest {

    @Test
    fun teamCountsAndInviterThenTilesOpenTheirLists() {
        TestServer.signIn("13900000001")
        val activity = Robolectric.buildActivity(MyTeamActivity::class.java).setup().get()
        val root = activity.window.decorView
        TestServer.await { shownTexts(root).takeIf { "林老师" in it } }
        val texts = shownTexts(root)
        assertTrue("139*****999" in texts && "合伙人" in texts)
        assertEquals("5", activity.findViewById<UITwoVerticalLabelView>(R.id.vlvUserTotalCount).firstTextView.text.toString())

        val app = shadowOf(RuntimeEnvironment.getApplication())
        activity.findViewById<View>(R.id.vlvUserTotalCount).performClick()
        assertEquals(TeamMemberActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.tvRankList).performClick()
        assertEquals(MemberRankActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.tvTeamOrder).performClick()
        assertEquals(1, app.nextStartedActivity.getIntExtra("selectorIdentity", -1)) // the team's orders
    }

    @Test
    fun noInviterHidesTheInviterSection() {
        TestServer.signIn("13900000002")
        val activity = Robolectric.buildActivity(MyTeamActivity::class.java).setup().get()
        val total = activity.findViewById<UITwoVerticalLabelView>(R.id.vlvUserTotalCount).firstTextView
        TestServer.await { total.text.toString().takeIf { it == "0" } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.consRecommendUser).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvMyRecommend).visibility)
    }
}
