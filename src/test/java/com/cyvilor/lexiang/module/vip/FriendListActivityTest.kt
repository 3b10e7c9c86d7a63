package com.cyvilor.lexiang.module.vip

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.home.textsUnder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FriendListActivityTest {

    /** I3: the friends a VIP can be paid for are the team members; a phone number narrows them, and one picked opens the pay page for them. */
    @Test
    fun friendIsFoundByPhoneAndPicked() {
        TestServer.signIn("13900000001")
        val screen = Robolectric.buildActivity(FriendListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // autoRefresh's pull-down
        TestServer.await { textsUnder(screen.window.decorView).takeIf { it.containsAll(listOf("小王", "小李", "小张")) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the header closing after the refresh

        screen.findViewById<View>(R.id.inputLayout).performClick()
        val input = screen.findViewById<EditText>(R.id.inputSearchPhone)
        input.setText("13700000002")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val texts = TestServer.await { textsUnder(screen.window.decorView).takeIf { "小李" in it && "小王" !in it } }
        assertTrue("小张" !in texts)

        val found = ArrayList<View>()
        screen.window.decorView.findViewsWithText(found, "小李", View.FIND_VIEWS_WITH_TEXT)
        (found.first().parent as View).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FriendPayActivity::class.java.name, intent.component?.className)
        assertEquals("30002", intent.extras!!.get("selectedId").toString())
    }
}
