/*
 * Follows my team → a fan's arrow → the profile dialog, and checks the fields it shows for one
 * fan. The member list is found inside the first TeamMemberFragment. A row is chosen by its
 * visible text, and the dialog is read once its name field shows that fan.
 */
package com.cyvilor.lexiang.module.personal.team

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.FansDetailsDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

/** One fan's profile: my team → a fan's arrow → the profile the server holds. */
@RunWith(RobolectricTestRunner::class)
class FansDetailsDialogTest {

    @Test
    fun aFansArrowShowsTheirProfile() {
        TestServer.signIn("13900000001")
        val activity = Robolectric.buildActivity(TeamMemberActivity::class.java).setup().get()
        // The member list is the RecyclerView inside the first TeamMemberFragment the activity
        // holds.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<TeamMemberFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Returns null until a laid-out row shows "小李", so await waits for the list to load.
        val row = TestServer.await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "小李" in shownTexts(it) } }
        row.findViewById<android.view.View>(R.id.ivRight).performClick()

        // The cast to a nullable type keeps the result null until the dialog is added under
        // "fansDetailsDialog".
        val dialog = TestServer.await { activity.supportFragmentManager.findFragmentByTag("fansDetailsDialog") as FansDetailsDialog? }
        // The dialog can exist before its data arrives, so the test waits until the name field
        // reads "小李".
        val view = TestServer.await { dialog.view?.takeIf { it.findViewById<TextView>(R.id.tvName).text == "小李" } }
        // The profile fields are expected to show, in order, the fan's code, an empty-WeChat
        // placeholder, an amount, and a register time carrying its label.
        assertEquals("L002", view.findViewById<TextView>(R.id.tvAA).text.toString())
        assertEquals("未填写", view.findViewById<TextView>(R.id.tvBB).text.toString()) // no WeChat number given
        assertEquals("3.20", view.findViewById<TextView>(R.id.tvCC).text.toString())
        assertEquals("注册时间:2026-05-12 14:30:00", view.findViewById<TextView>(R.id.tvRegisterDate).text.toString())
    }
}
