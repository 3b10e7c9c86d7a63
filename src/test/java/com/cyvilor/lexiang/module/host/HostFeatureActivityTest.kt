/*
 * Opens HostFeatureActivity for a signed-in user and checks its two code lists. Each tab's page is
 * read from the activity's fragment list by index, 0 for the valid tab and 1 for the expired one.
 * The test also checks the clipboard text that the copy button leaves.
 */
package com.cyvilor.lexiang.module.host

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.home.textsUnder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class HostFeatureActivityTest {

    /** The valid tab lists the user's usable codes with a copy button; the expired tab lists the used one without. */
    @Test
    fun validAndExpiredCodesAreListed() {
        TestServer.signIn("13800001501")
        val screen = Robolectric.buildActivity(HostFeatureActivity::class.java).setup().get()
        val valid = screen.supportFragmentManager.fragments[0].requireView()
        TestServer.await { textsUnder(valid).takeIf { it.containsAll(listOf("SEQ-7701-一键改序", "SEQ-7702-VIP升级")) } }
        assertTrue("SEQ-7600-一键改序" !in textsUnder(valid))
        // findViewById returns the first tvcopy in the tree, which belongs to the SEQ-7701 row.
        // Its click copies only the code, without the title that follows it.
        valid.findViewById<View>(R.id.tvcopy).performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SEQ-7701", clipboard.primaryClip!!.getItemAt(0).text.toString())

        screen.tabLayout.getTabAt(1)!!.select()
        val expired = screen.supportFragmentManager.fragments[1].requireView()
        val texts = TestServer.await { textsUnder(expired).takeIf { "SEQ-7600-一键改序" in it } }
        // The expired page must show neither a 复制 button nor any valid code.
        assertTrue("复制" !in texts && "SEQ-7701-一键改序" !in texts)
    }
}
