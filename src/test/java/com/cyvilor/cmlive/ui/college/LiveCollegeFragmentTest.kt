/*
 * Hosts LiveCollegeFragment as a child of CollegeHost, a plain fragment whose only view is a
 * FrameLayout with the container id, inside a bare FragmentActivity. titles waits until a lesson
 * page's list has rows and returns their titles. The first test reads the beginner page, then
 * clicks the second tab and reads the advanced page. The second test clears the signed-in user so
 * that the first page's load is refused.
 */
package com.cyvilor.cmlive.ui.college

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

/** Nothing in the app opens the native college (the main screen's 学院 tab is the H5 one): the test nests it in a page of its own, as it asks to be. */
class CollegeHost : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }
}

@RunWith(RobolectricTestRunner::class)
class LiveCollegeFragmentTest {

    private fun openCollege(): LiveCollegeFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = CollegeHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The college goes into the host's child fragment manager, not the activity's, and
        // commitNow gives it a view before it is returned.
        return LiveCollegeFragment().also { host.childFragmentManager.beginTransaction().add(R.id.container, it).commitNow() }
    }

    private fun titles(page: LiveCollegeListFragment) =
        awaitFrames { page.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount > 0 } }
            .let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() } }

    @Test
    fun listsTheBeginnerAndAdvancedLessonsUnderTheBanner() {
        TestServer.use()
        MerchantSignIn.seededShop()
        val college = openCollege()
        // The banner's adapter being set marks the college page as loaded before the lesson lists
        // are read.
        awaitFrames { college.requireView().findViewById<Banner<*, *>>(R.id.banner).adapter }
        assertEquals(listOf("商品上架与定价", "三分钟开好第一场直播"), titles(college.fragments[0]))
        val tabs = college.requireView().findViewById<ViewGroup>(R.id.tabLayout)
        assertEquals("进阶课堂", (tabs.getChildAt(1) as TextView).text.toString())
        tabs.getChildAt(1).performClick()
        assertEquals(listOf("直播间留人技巧"), titles(college.fragments[1]))
    }

    @Test
    fun aRefusedLoadShowsTheErrorPage() {
        TestServer.use()
        // No shop is seeded and the stored user is cleared, so the server refuses the lesson
        // request.
        UserRepository.getInstance().user = null
        val page = openCollege().fragments[0]
        awaitFrames { page.view?.findViewById<PomeloPageStateLayout>(R.id.pageStateLayout)?.takeIf { it.pageState == PageState.LOAD_ERROR } }
    }
}
