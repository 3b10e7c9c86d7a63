package com.cyvilor.lexiang.module.personal.team

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.TestServer

/** K3 fan ranking (T4 "排行", Jump 19): ranked by estimated envelopes, narrowed by kind of fan. */
@RunWith(RobolectricTestRunner::class)
class MemberRankActivityTest {

    /** The list refreshes through the refresh layout's animation: let its time pass. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun names(root: View) = shownTexts(root).filter { it.startsWith("小") }

    /** Picks row [row] of the filter dialog [tag] shown in [manager] and confirms it. */
    private fun pick(manager: () -> androidx.fragment.app.FragmentManager, tag: String, row: Int) {
        val dialog = TestServer.await { manager().findFragmentByTag(tag) as DialogFragment? }
        val rows = TestServer.await { dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > row } }
        rows.getChildAt(row).findViewById<TextView>(R.id.tvContent).performClick()
        dialog.requireView().findViewById<TextView>(R.id.tvSure).performClick()
    }

    @Test
    fun rankedByEnvelopesAndNarrowedToNormalFans() {
        TestServer.signIn("13900000001")
        val activity = Robolectric.buildActivity(MemberRankActivity::class.java).setup().get()
        val root = activity.window.decorView
        TestServer.await { idle(); names(root).takeIf { it.take(3) == listOf("小王", "小李", "小赵") } }
        assertTrue("总预估红包：88.00" in shownTexts(root) && "主播(专属)" in shownTexts(root))

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MemberRankFragment>().first()
        fragment.requireView().findViewById<TextView>(R.id.tvFilterResult).performClick()
        pick({ fragment.childFragmentManager }, "MemberRankFilterFragment", 1) // 普通粉丝
        TestServer.await { idle(); names(root).takeIf { it == listOf("小赵", "小孙") } }
    }
}
