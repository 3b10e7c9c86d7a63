package com.cyvilor.cmlive.ui.live

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.LiveWayIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.live.dialog.CheckLiveGoodsDialog
import com.cyvilor.cmlive.live.activity.CameraAnchorActivity
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.LiveApi
import stubserver.MerchantApi
import stubserver.TestServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LiveStartActivityTest {

    @Test
    fun aTitleAndAnUploadedCoverStartTheLive() {
        val server = TestServer.use()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val main = LiveWayIn.liveTab()
        // The shop page (the first tab shown) has read the shop's audit state by now.
        awaitFrames { UserRepository.getInstance().progressStatus.takeIf { it == 1 } }
        main.findViewById<View>(R.id.ivStartLive).performClick()
        val open = LiveWayIn.started()!!
        assertEquals(LiveStartActivity::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(LiveStartActivity::class.java, open).setup()
        var start = screen.get()

        start.findViewById<EditText>(R.id.etLiveName).setText("春茶直播")
        // No cover yet: the page asks for one.
        start.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("请先上传封面", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // The cover: the album (an outside picker) hands back a picture, which is uploaded.
        start.findViewById<View>(R.id.ivIcon).performClick()
        val choose = awaitFrames { start.supportFragmentManager.fragments.filterIsInstance<ChoosePhotoDialog>().firstOrNull()?.view }
        choose.findViewById<TextView>(R.id.tvTakeByAlbum).performClick()
        val picker = shadowOf(start).nextStartedActivityForResult
        val photo = File(start.cacheDir, "cover.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(start).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = photo.path; path = photo.path })))
        val cover = awaitFrames { start.findViewById<View>(R.id.tvShowHide).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(cover.visibility == View.VISIBLE)
        // The server keeps the picture the page sent.
        assertTrue(synchronized(server.store.files) { server.store.files.values.any { it.second.contentEquals(byteArrayOf(1, 2, 3, 4)) } })

        // Goods: the picker lists the shop's goods on sale, a platform good with its tag; the merchant adds that one.
        start.findViewById<View>(R.id.tvLiveGoods).performClick()
        val goods = awaitFrames { start.supportFragmentManager.fragments.filterIsInstance<CheckLiveGoodsDialog>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerViewGoods)?.takeIf { it.childCount == 2 } }
        val row = (0 until 2).map { goods.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvGoodName).text.trim() == "山核桃仁 200g" }
        assertEquals("优选", row.findViewById<TextView>(R.id.tvTag).text.toString())
        row.findViewById<View>(R.id.tvAddGoodBtn).performClick()
        // Turning the phone keeps the picker open on the same goods.
        start = screen.recreate().get()
        awaitFrames { start.supportFragmentManager.fragments.filterIsInstance<CheckLiveGoodsDialog>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerViewGoods)?.takeIf { it.childCount == 2 } }

        while (LiveWayIn.started() != null) Unit // the picker, already answered
        start.findViewById<View>(R.id.tvNext).performClick()
        val live = awaitFrames { LiveWayIn.started() }
        assertEquals(CameraAnchorActivity::class.java.name, live.component!!.className)
        val data = JsonParser.parseString(live.getStringExtra("liveData")).asJsonObject
        assertEquals("春茶直播", data["mLiveTitleLiveData"].asString)
        assertTrue(data["mLiveCoverUrl"].asString.contains("/uploads/product/"))
        assertEquals(listOf("503"), JsonParser.parseString(data["mCheckLiveGoodList"].asString).asJsonArray.map { it.asJsonObject["id"].asString })
        assertTrue(start.isFinishing)

        // In the room, 开始直播 opens the live on the server; no LiteAV licence is set, so the push is refused
        // and the room closes.
        val room = Robolectric.buildActivity(CameraAnchorActivity::class.java, live).setup().get()
        room.findViewById<View>(R.id.tvStartLiveBtn).performClick()
        awaitFrames { room.takeIf { it.isFinishing } }
        assertEquals("License 校验失败, 推流失败", ShadowToast.getTextOfLatestToast())
        assertEquals(1, synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).rooms.single { it["zbName"].asString == "春茶直播" }["state"].asInt })
    }
}
