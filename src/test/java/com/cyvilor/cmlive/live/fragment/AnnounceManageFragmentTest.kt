/*
 * Runs the announcement manager and the announcement record list against the stub server with the
 * seeded shop signed in. Each fragment is added straight into a bare FragmentActivity and its rows
 * are read. Both tests go through rows, which waits for an exact row count, so each test states
 * how many lives the seeded data should give that list. The manager test then taps a row and
 * inspects the start that the click records.
 */
package com.cyvilor.cmlive.live.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.ui.live.LiveDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

/** The older announcement manager and record list: nothing opens them, so they are started directly. */
@RunWith(RobolectricTestRunner::class)
class AnnounceManageFragmentTest {

    private fun rows(page: Fragment, list: Int, count: Int): List<View> {
        TestServer.use()
        MerchantSignIn.seededShop()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // takeIf accepts the list only at exactly count children, so a list with more or fewer
        // rows is never handed back.
        val view = awaitFrames { host.findViewById<RecyclerView>(list).takeIf { it.childCount == count } }
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    private fun View.title() = findViewById<TextView>(R.id.tvLiveTitle).text.toString()

    @Test
    fun theManagerListsTheShopsLivesAndOpensOne() {
        val rows = rows(AnnounceManageFragment.newInstance(), R.id.recyclerViewAnnounceList, 2)
        // Empties anything started() already reports, so the intent read after the click is the
        // one the click made.
        while (LiveWayIn.started() != null) Unit
        rows.first { it.title() == "新茶上市专场" }.performClick()
        val open = LiveWayIn.started()!!
        assertEquals(LiveDetailActivity::class.java.name, open.component!!.className)
        assertEquals("3001", open.getStringExtra("announceId"))
    }

    @Test
    fun theRecordListMarksAnEndedLive() {
        // Only lives that are over are records: the announced one is not among them.
        val rows = rows(AnnounceRecordListFragment.newInstance(), R.id.recyclerView, 1)
        assertEquals(listOf("周末秒杀" to "已结束"), rows.map { it.title() to it.findViewById<TextView>(R.id.tvLiveState).text.toString() })
    }
}
