/*
 * Exercises the form that announces a live, which opens from the live tab's create-announcement
 * button. The first test fills every part of the form and submits it, then checks the room and
 * goods the stub server stored. Its cover comes back from a faked picker result and its goods from
 * CheckLiveGoodsDialog. The second test declines the permission request and checks that no picture
 * picker was started. Both tests call TestServer.use() and then the shared openForm.
 */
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
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.dialog.CheckLiveGoodsDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.LiveApi
import stubserver.MerchantApi
import stubserver.TestServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddAnnounceActivityTest {

    /**
     * Opens the live tab and clears earlier started intents so that the next one comes from the
     * click. It then asserts the started class and builds AddAnnounceActivity from that intent.
     */
    private fun openForm(): AddAnnounceActivity {
        val main = LiveWayIn.liveTab()
        // Busy-waits, discarding started intents until none is left.
        while (LiveWayIn.started() != null) Unit
        main.findViewById<View>(R.id.ivCreateForecast).performClick()
        // Read without waiting, so the click must start the activity at once, or the !! fails the
        // test.
        val open = LiveWayIn.started()!!
        assertEquals(AddAnnounceActivity::class.java.name, open.component!!.className)
        return Robolectric.buildActivity(AddAnnounceActivity::class.java, open).setup().get()
    }

    @Test
    fun theMerchantAnnouncesALiveWithCoverTimeTitleAndIntroduction() {
        val server = TestServer.use()
        // Granting both permissions up front lets the cover tap open the picker directly, unlike
        // in the second test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val form = openForm()
        assertEquals("创建预告", form.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The create button starts dimmed at half alpha; the test later waits for full alpha once
        // the form is complete.
        assertEquals(0.5f, form.findViewById<View>(R.id.tvCreateAnnounce).alpha)

        // The cover: the album (an outside picker) hands back a cropped picture, which is uploaded.
        form.findViewById<View>(R.id.clAddCoverContainer).performClick()
        val picker = awaitFrames { shadowOf(form).nextStartedActivityForResult }
        val photo = File(form.cacheDir, "announce.jpg").apply { writeBytes(byteArrayOf(5, 6, 7, 8)) }
        // Hands the picker's result back as RESULT_OK, with both the cropped path and the original
        // path set to the four-byte file.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { cutPath = photo.path; path = photo.path })))
        awaitFrames { form.findViewById<View>(R.id.ivCover).takeIf { it.visibility == View.VISIBLE } }

        // The time: the picker's first slot, confirmed.
        form.findViewById<View>(R.id.tvLiveTime).performClick()
        // Confirms the latest dialog without moving the picker, so its first slot is taken.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOkBtn).performClick()
        val time = form.findViewById<TextView>(R.id.tvLiveTime).text.toString()
        // Month, day, hour and minute, two digits each; the shown text is the failure message, so
        // a mismatch reports it.
        assertTrue(time, Regex("\\d\\d月\\d\\d日\\d\\d时\\d\\d分").matches(time))

        // Goods: the merchant adds a platform good from the picker; the form shows it in its strip.
        form.findViewById<View>(R.id.tvGoods).performClick()
        val goods = awaitFrames { form.supportFragmentManager.fragments.filterIsInstance<CheckLiveGoodsDialog>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerViewGoods)?.takeIf { it.childCount == 2 } }
        (0 until 2).map { goods.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvGoodName).text.trim() == "山核桃仁 200g" }.findViewById<View>(R.id.tvAddGoodBtn).performClick()
        awaitFrames { form.findViewById<RecyclerView>(R.id.rlGoods).takeIf { it.childCount == 1 } }

        form.findViewById<EditText>(R.id.etLiveTitle).setText("新茶品鉴")
        form.findViewById<EditText>(R.id.etLiveIntroduce).setText("周末一起品新茶")
        awaitFrames { form.findViewById<View>(R.id.tvCreateAnnounce).takeIf { it.alpha == 1f } }
        form.findViewById<View>(R.id.tvCreateAnnounce).performClick()

        awaitFrames { form.isFinishing.takeIf { it } }
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())
        // Looks up the stored room by its title; single fails if no room or several rooms have it.
        val room = synchronized(MerchantApi.data(server.store)) { LiveApi.live(server.store).rooms.single { it["zbName"].asString == "新茶品鉴" } }
        assertEquals("周末一起品新茶", room["content"].asString)
        assertEquals(0, room["state"].asInt)
        assertTrue(room["logoUrl"].asString.contains("/uploads/"))
        assertTrue(room.has("ygTime"))
        // roomGoods is keyed by the room's integer id; 503 is the id that the live-start flow
        // reports for 山核桃仁 200g.
        assertEquals(listOf("503"), LiveApi.live(server.store).roomGoods[room["id"].asInt])
    }

    @Test
    fun withoutCameraAndStoragePermissionsNoPickerOpens() {
        TestServer.use()
        val form = openForm()
        form.findViewById<View>(R.id.clAddCoverContainer).performClick()
        // The merchant declines the system's permission question.
        val asked = awaitFrames { shadowOf(form).lastRequestedPermission }
        // -1 is PackageManager.PERMISSION_DENIED, and it is given for every requested permission.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        awaitFrames { ShadowToast.getTextOfLatestToast()?.takeIf { it == "建议您打开所有权限,获得更好的体验" } }
        // The permission question was asked, no picture picker opened.
        val started = generateSequence { shadowOf(form).nextStartedActivityForResult }.map { it.intent }.toList()
        // The list serves as the failure message; no started intent may name a class in the
        // com.luck.picture package.
        assertTrue(started.toString(), started.none { it.component?.className.orEmpty().startsWith("com.luck.picture") })
        // The add-cover button still showing means that no cover was set.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tvAddFrontCoverBtn).visibility)
    }
}
