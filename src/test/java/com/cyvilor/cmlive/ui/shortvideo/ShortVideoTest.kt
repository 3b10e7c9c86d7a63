/*
 * Robolectric tests of the short video screens. They cover listing the merchant's videos and
 * playing one, posting a picked video with a cover and a product, keeping the goods picker open
 * when the activity is recreated, and refusing to post without a cover. openFromShopHome signs in,
 * shows the shop home, taps its fourth cell and builds ShortVideoActivity from
 * LiveWayIn.started(), keeping the controller in screen for recreate(). pickAVideo registers a
 * three-second video with Robolectric's media shadows and answers the album request itself.
 * goodsPicker searches every fragment level for the goods dialog.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.live.dialog.GoodsSelectDialog
import com.cyvilor.cmlive.ui.MineFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubserver.ShortVideoApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {

    /** The shop home's 短视频 entry opens the merchant's videos. */
    private fun openFromShopHome(): ShortVideoActivity {
        MerchantSignIn.seededShop()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance { }).commitNow()
        // All five shop cells must be bound before the fourth, at index 3, is tapped.
        val shop = awaitFrames { home.findViewById<RecyclerView>(R.id.rlShop)?.takeIf { it.childCount == 5 } }
        shop.getChildAt(3).performClick()
        // The activity is built from LiveWayIn.started() and its controller stored in screen.
        // Tests that call recreate() rely on this having run first.
        screen = Robolectric.buildActivity(ShortVideoActivity::class.java, LiveWayIn.started()).setup()
        return screen.get()
    }

    /**
     * Set only by openFromShopHome. Reading it before that throws, as with any lateinit property.
     */
    private lateinit var screen: ActivityController<ShortVideoActivity>

    /** The goods picker's list, once it shows [rows] goods. */
    private fun goodsPicker(activity: FragmentActivity, rows: Int): RecyclerView? {
        // Recurses through every child manager, so the dialog is found at any depth.
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Stays null until the dialog has a view and its list shows exactly rows goods, which
        // keeps awaitFrames waiting.
        return all(activity.supportFragmentManager).firstNotNullOfOrNull { (it as? GoodsSelectDialog)?.view?.findViewById<RecyclerView>(R.id.recyclerViewGoods) }
            ?.takeIf { it.childCount == rows }
    }

    @Test
    fun myVideosAreListedNewestFirstAndATapPlaysOne() {
        val server = TestServer.use()
        val activity = openFromShopHome()
        // The two seeded videos are expected with the newer one first.
        val list = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("手工红糖熬制", "高山绿茶采摘"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })

        list.getChildAt(0).performClick()
        val player = awaitFrames { activity.findViewById<PlayerView>(R.id.playerView)?.player }
        // The player's current item must be the tapped video's address on the server.
        assertEquals("http://video.example/sv/802.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // The server counted the play.
        assertEquals(431, ShortVideoApi.videos(server.store).first { it["id"].asString == "802" }["play_times"].asInt)
    }

    /** 发布短视频: picks a (three-second) video in the album and goes on from its preview to the post screen. */
    private fun pickAVideo(activity: ShortVideoActivity): File {
        // 64 bytes counting up from 0 give the file known content to compare with what is
        // uploaded.
        val video = File(activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The shadow retriever decodes nothing, so the duration and a first frame are registered
        // for the path; 3000 ms makes the three seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        ShadowMediaMetadataRetriever.addFrame(video.path, 0, Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888))
        // The post button is awaited until it is visible, and it opens the album.
        awaitFrames { activity.findViewById<TextView>(R.id.tvRight)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // The album is started for a result, and the test answers it with one LocalMedia for the
        // file.
        val album = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = video.path })))
        // tv_confirm leaves the preview. The post screen has arrived once tvVideoPush exists.
        awaitFrames { activity.findViewById<View>(R.id.tv_confirm) }.performClick()
        awaitFrames { activity.findViewById<View>(R.id.tvVideoPush) }
        return video
    }

    @Test
    fun aPickedVideoIsPostedWithItsCoverAndGoods() {
        val server = TestServer.use()
        val activity = openFromShopHome()
        val video = pickAVideo(activity)

        activity.findViewById<View>(R.id.viewVideoGoods).performClick()
        // Two goods are offered. Tapping the first fills the hot goods name before the picker is
        // confirmed.
        val goods = awaitFrames { goodsPicker(activity, 2) }
        goods.getChildAt(0).performClick()
        assertEquals("高山绿茶 250g", activity.findViewById<TextView>(R.id.tvVideoHotGoodsName).text.toString())
        (goods.rootView.findViewById<View>(R.id.tvConfirm)).performClick()

        activity.findViewById<View>(R.id.ivVideoIcon).performClick()
        // The cover picker offers the single frame registered for the file. Tapping it and
        // confirming sets the cover image.
        awaitFrames { activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 1 } }.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.ivConfirm).performClick()
        assertNotNull(awaitFrames { activity.findViewById<ImageView>(R.id.ivVideoIcon)?.drawable })

        activity.findViewById<View>(R.id.tvVideoPush).performClick()
        // Back on my videos, the new one first.
        awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 3 } }
        // The new record is taken as the last one appended to the store.
        val posted = ShortVideoApi.videos(server.store).last()
        assertEquals("501", posted["product_ids"].asString)
        // The file key is the video address with the server base removed. The stored bytes must
        // equal those of the picked file.
        val file = server.store.files.getValue(posted["video_url"].asString.removePrefix(server.baseUrl.trimEnd('/')))
        assertEquals(video.readBytes().toList(), file.second.toList())
    }

    /** The goods picker stays open through a turn of the phone. */
    @Test
    fun theGoodsPickerStaysThroughATurnOfThePhone() {
        TestServer.use()
        val activity = openFromShopHome()
        pickAVideo(activity)
        activity.findViewById<View>(R.id.viewVideoGoods).performClick()
        awaitFrames { goodsPicker(activity, 2) }
        // recreate() rebuilds the activity as a rotation does, and the picker must show again in
        // the new instance.
        val turned = screen.recreate().get()
        awaitFrames { goodsPicker(turned, 2) }
    }

    @Test
    fun postingWithoutACoverAsksForOne() {
        val server = TestServer.use()
        val activity = openFromShopHome()
        pickAVideo(activity)
        activity.findViewById<View>(R.id.tvVideoPush).performClick()
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast())
        // No post reached the server: the store still holds only the two seeded videos.
        assertEquals(2, ShortVideoApi.videos(server.store).size)
    }
}
