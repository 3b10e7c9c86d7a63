/*
 * Hosts HostContainerFragment in a bare AppCompatActivity and checks its two tabs against the
 * server's lives. The first tab shows only followed shops' lives, the second shows all of them. A
 * client set through ShareSDK.setStandInClient records each WeChat path it is asked to open, and
 * @After passes null to reset it.
 */
package com.cyvilor.lexiang.module.host

import androidx.appcompat.app.AppCompatActivity
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.home.textsUnder
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import android.view.View

@RunWith(RobolectricTestRunner::class)
class HostContainerFragmentTest {

    @After
    fun tearDown() = ShareSDK.setStandInClient(null)

    /**
     * The host centre (no screen of the app shows it, so a bare activity holds it) lists on 关注 the lives
     * of the shops the user follows and on 直播 all lives; tapping one opens it in the WeChat mini program.
     */
    @Test
    fun followedAndAllLivesAreListedAndOneOpens() {
        TestServer.signIn("13800001601")
        val opened = ArrayList<String>()
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any>? = null
            // ArrayList.add returns true, so every share call reports success and records its
            // wxPath.
            override fun share(platformName: String, params: Platform.ShareParams): Boolean = opened.add(params.wxPath)
        })
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HostContainerFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the following
        // lines.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val follow = TestServer.await { textsUnder(fragment.requireView()).takeIf { "春季新品首发" in it } }
        assertTrue("夏日清凉专场" !in follow && "直播中" in follow)

        fragment.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        TestServer.await { textsUnder(fragment.requireView()).takeIf { it.containsAll(listOf("春季新品首发", "夏日清凉专场")) } }

        val found = ArrayList<View>()
        fragment.requireView().findViewsWithText(found, "夏日清凉专场", View.FIND_VIEWS_WITH_TEXT)
        // Both tab pages may hold this title, so the first visible match is taken.
        var row = found.first { it.isShown }
        // Climbs to the row view with id root, which is the view that takes the click.
        while (row.id != R.id.root) row = row.parent as View
        row.performClick()
        TestServer.await { opened.takeIf { it.isNotEmpty() } }
        // single also checks that the tap opened exactly one path.
        assertEquals("pages/playerLive/playerLive?shopId=s702&zbId=802", opened.single())
    }
}
