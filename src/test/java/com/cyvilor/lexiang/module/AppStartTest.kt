/*
 * Tests the lexiang launch path from SplashActivity under Robolectric. The stored privacy flag
 * picks the branch. When it is false, the ProtocolDialog is shown: agreeing saves the flag and
 * starts MainActivity, and declining kills the process. When it is true, the splash reads the ad
 * zone and starts AdActivity with the zone's ad, or MainActivity when the zone holds none. Each
 * test sets the flag itself and follows the started intents, building the next activity from the
 * same intent.
 */
package com.cyvilor.lexiang.module

import android.content.Intent
import android.os.Process
import android.view.MotionEvent
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.dialog.ProtocolDialog
import com.cyvilor.lexiang.module.guide.AdActivity
import com.cyvilor.lexiang.module.home.NewHomeContainerFragment
import com.cyvilor.lexiang.module.login.LoginSelectorActivity
import com.cyvilor.lexiang.utilities.SPUtils
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import stubserver.TestServer

/** The app's start from the launcher screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Waits until an activity start is recorded and returns it, removing it from the shadow's
     * queue.
     */
    private fun nextStartedActivity(): Intent =
        TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun firstStartAsksForPrivacyConsentThenOpensTheMainScreenOnTheHomeTab() {
        TestServer.use()
        SPUtils.getInstance().put("pref_agree_privacy", false) // the prefs object outlives a test
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The dialog is looked up by its class's simple name as tag, and the call waits until it
        // has been added.
        val dialog = TestServer.await { splash.supportFragmentManager.findFragmentByTag(ProtocolDialog::class.java.simpleName) }

        dialog.requireView().findViewById<TextView>(R.id.tvKnow).performClick()

        // Agreeing writes the flag as true.
        assertTrue(SPUtils.getInstance().getBoolean("pref_agree_privacy", false))
        val next = nextStartedActivity()
        assertEquals(MainActivity::class.java.name, next.component?.className)

        // The main screen: five tabs, home shown; a tab other than home needs a signed-in user.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<BottomTabLayout>(R.id.bottomLayout)
        assertEquals(5, tabs.getBottomTabAdapter()!!.count)
        assertNotNull(TestServer.await { main.supportFragmentManager.fragments.firstOrNull { it is NewHomeContainerFragment } })
        // A touch-down on tab index 3 while signed out starts the login selector, and the
        // selection stays on position 0.
        tabs.getChildAt(3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(LoginSelectorActivity::class.java.name, nextStartedActivity().component?.className)
        assertEquals(0, tabs.getCurrentPosition())
    }

    @Test
    fun decliningThePrivacyTermsEndsTheApp() {
        TestServer.use()
        SPUtils.getInstance().put("pref_agree_privacy", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = TestServer.await { splash.supportFragmentManager.findFragmentByTag(ProtocolDialog::class.java.simpleName) }

        dialog.requireView().findViewById<TextView>(R.id.tvUnKnow).performClick()

        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Declining leaves the flag false.
        assertEquals(false, SPUtils.getInstance().getBoolean("pref_agree_privacy", false))
    }

    @Test
    fun laterStartsShowTheSplashAdTheServerHoldsAndSkipOpensTheMainScreen() {
        TestServer.use()
        SPUtils.getInstance().put("pref_agree_privacy", true)

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        val next = nextStartedActivity()
        assertEquals(AdActivity::class.java.name, next.component?.className)
        // The zone arrives as a JSON string extra; its tag_id must match the value held in the
        // server data.
        val section = JsonParser.parseString(next.getStringExtra("section")).asJsonObject
        assertEquals("1101", section["tag_id"].asString)
        val ad = Robolectric.buildActivity(AdActivity::class.java, next).setup().get()
        // Tapping the countdown text skips the ad.
        ad.findViewById<TextView>(R.id.tvTime).performClick()
        assertEquals(MainActivity::class.java.name, nextStartedActivity().component?.className)
    }

    /** A splash-ad zone holding no ad opens the main screen straight away. */
    @Test
    fun anEmptySplashAdZoneOpensTheMainScreen() {
        // Empties tags_list of the zone with tag_zone_id 11 in the server's seed data before the
        // splash reads it.
        TestServer.use().store.seedArray("zones").map { it.asJsonObject }.first { it["tag_zone_id"].asString == "11" }.add("tags_list", JsonArray())
        SPUtils.getInstance().put("pref_agree_privacy", true)

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, nextStartedActivity().component?.className)
    }
}
