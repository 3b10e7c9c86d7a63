package com.cyvilor.lexiang.module.personal.team

import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.TestServer

/** K3 fan ranking (T4 "排行", Jump 19): fans ranked by estimated envelopes. */
@RunWith(RobolectricTestRunner::class)
class MemberRankActivityTest {

    /** The list refreshes through the refresh layout's animation: let its time pass. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun names(root: View) = shownTexts(root).filter { it.startsWith("小") }

    @Test
    fun rankedByEstimatedEnvelopes() {
        TestServer.signIn("13900000001")
        val activity = Robolectric.buildActivity(MemberRankActivity::class.java).setup().get()
        val root = activity.window.decorView
        TestServer.await { idle(); names(root).takeIf { it.take(3) == listOf("小王", "小李", "小赵") } }
        assertTrue("总预估红包：88.00" in shownTexts(root) && "主播(专属)" in shownTexts(root))
    }
}
