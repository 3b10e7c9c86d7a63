/*
 * Opens the history screen from the live tab. It checks that the screen lists the ended live 周末秒杀
 * as 已结束 and leaves out the upcoming 新茶上市专场.
 */
package com.cyvilor.cmlive.ui.live

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.local.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class LiveHistoryActivityTest {

    @Test
    fun theHistoryListsThePastLivesOnly() {
        TestServer.use()
        val main = LiveWayIn.liveTab()
        // The shop page (the first tab shown) has read the shop's audit state by now.
        awaitFrames { UserRepository.getInstance().progressStatus.takeIf { it == 1 } }
        main.findViewById<View>(R.id.tvHistory).performClick()
        // Keeps polling until a started intent names LiveHistoryActivity.
        val open = awaitFrames { LiveWayIn.started()?.takeIf { it.component?.className == LiveHistoryActivity::class.java.name } }
        val history = Robolectric.buildActivity(LiveHistoryActivity::class.java, open).setup().get()
        assertEquals("历史记录", history.findViewById<TextView>(R.id.tvTitle).text.toString())
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = awaitFrames { list.adapter?.takeIf { it.itemCount > 0 } }
        // Each position is scrolled to and its holder awaited, since rows off screen have no view;
        // the resulting map goes from title to status text.
        val rows = (0 until adapter.itemCount).associate { i ->
            list.scrollToPosition(i)
            val row = awaitFrames { list.findViewHolderForAdapterPosition(i)?.itemView }
            row.findViewById<TextView>(R.id.tvTitle).text.toString() to row.findViewById<TextView>(R.id.tvState).text.toString()
        }
        assertEquals("已结束", rows["周末秒杀"])
        // The seeded upcoming live must not appear among the past ones.
        assertFalse(rows.containsKey("新茶上市专场"))
    }
}
