package com.cyvilor.cmlive.ui.shortvideo

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout
import com.cyvilor.cmlive.ui.MineFragment
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.ShortVideoApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ShortVideoListTest {

    /** The shop home's 短视频 entry opens the merchant's videos. */
    private fun openFromShopHome(): ShortVideoActivity {
        MerchantSignIn.seededShop()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance { }).commitNow()
        val shop = awaitFrames { home.findViewById<RecyclerView>(R.id.rlShop)?.takeIf { it.childCount == 6 } }
        shop.getChildAt(3).performClick()
        return Robolectric.buildActivity(ShortVideoActivity::class.java, LiveWayIn.started()).setup().get()
    }

    @Test
    fun myVideosAreListedNewestFirstAndATapPlaysOne() {
        val server = TestServer.use()
        val activity = openFromShopHome()
        val list = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("手工红糖熬制", "高山绿茶采摘"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })

        list.getChildAt(0).performClick()
        val player = awaitFrames { activity.findViewById<PlayerView>(R.id.playerView)?.player }
        assertEquals("http://video.example/sv/802.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // The server counted the play.
        assertEquals(431, ShortVideoApi.videos(server.store).first { it["id"].asString == "802" }["play_times"].asInt)
    }

    @Test
    fun aShopWithoutVideosShowsTheEmptyPage() {
        val server = TestServer.use()
        ShortVideoApi.videos(server.store).clear()
        val activity = openFromShopHome()
        awaitFrames { activity.findViewById<PomeloPageStateLayout>(R.id.pageStateLayout)?.takeIf { it.pageState == PageState.EMPTY_DATA } }
    }
}
