/*
 * Checks that the fans page lists all fans, shows counts on its tabs, and switches to the
 * recommended fans when that tab is tapped. Each tab's list is a FansFragment told apart by its
 * "fansType" argument. Names are read only from visible views, and the test waits in
 * TestServer.await until the server's fans are shown in the expected order.
 */
package com.cyvilor.lexiang.module.personal.team

import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.FansActivity
import com.cyvilor.lexiang.module.personal.FansFragment
import io.github.evnevan.android.widget.NoScrollViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

/** The older fans page (nothing in the app opens it): all fans, and the direct ones by their tab. */
@RunWith(RobolectricTestRunner::class)
class FansActivityTest {

    /**
     * Every seeded fan name starts with "小", so this filter keeps names and drops the other labels
     * on the page.
     */
    private fun names(view: android.view.View) = shownTexts(view).filter { it.startsWith("小") }

    @Test
    fun allFansAndTheDirectOnesByTheirTab() {
        TestServer.signIn("13900000001")
        val activity = Robolectric.buildActivity(FansActivity::class.java).setup().get()
        // Picks the page whose "fansType" argument matches, then returns its view. requireView
        // fails if that fragment has no view yet.
        fun page(type: Int) = activity.supportFragmentManager.fragments.filterIsInstance<FansFragment>()
            .first { it.requireArguments().getInt("fansType") == type }.requireView()
        // The first page must begin with these three names in this order.
        TestServer.await { names(page(0)).takeIf { it.take(3) == listOf("小王", "小李", "小张") } }
        // The tab labels carry the counts of direct and recommended fans.
        assertEquals("直邀(3)", activity.findViewById<TextView>(R.id.tvPromotionReward).text.toString())
        assertEquals("推荐(2)", activity.findViewById<TextView>(R.id.tvStatueExpired).text.toString())

        // Tapping the second label switches the non-swiping pager to page 2, whose list must hold
        // exactly these two names.
        activity.findViewById<TextView>(R.id.tvStatueExpired).performClick()
        assertEquals(2, activity.findViewById<NoScrollViewPager>(R.id.viewPager).currentItem)
        TestServer.await { names(page(2)).takeIf { it == listOf("小赵", "小孙") } }
    }
}
