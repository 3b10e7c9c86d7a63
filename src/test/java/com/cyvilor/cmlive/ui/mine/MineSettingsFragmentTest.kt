/*
 * Robolectric tests of the shop settings page: changing the shop logo through the photo picker and
 * signing out, and a logo upload that the server refuses. settings() grants camera and storage
 * permissions, shows the shop home in a bare activity, follows its open-shop click into
 * MineActivity and waits for the settings rows. row() finds a row by its left label. pickLogo
 * drives the choose-photo dialog and hands a file back as the picker's result. The shop getter
 * reads the seeded shop from the stub server's store, and the tests read it under the store's
 * lock.
 */
package com.cyvilor.cmlive.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.frames
import com.cyvilor.cmlive.ui.MineFragment
import com.cyvilor.cmlive.ui.login.LoginActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.MerchantApi
import stubserver.TestServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineSettingsFragmentTest {

    /**
     * A getter rather than a stored value, so every read sees the store's current shop record.
     * getValue throws if no shop is seeded for that number.
     */
    private val shop get() = MerchantApi.data(TestServer.server.store).shops.getValue(MerchantSignIn.MOBILE)

    /** Shop home → 店铺设置; the settings rows once shown. */
    private fun settings(): Pair<MineActivity, RecyclerView> {
        // Granted before any screen opens, so permission checks in the photo flow find both
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        MerchantSignIn.seededShop()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the shop home at once, so its openShop view exists for the click that
        // follows.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance { }).commitNow()
        home.findViewById<View>(R.id.openShop).performClick()
        // Robolectric records started intents without launching them, so the activity the home
        // asked for is built here from the recorded intent.
        val activity = Robolectric.buildActivity(MineActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val rows = awaitFrames {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MineSettingsFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount > 0 }
        }
        return activity to rows
    }

    /**
     * Only rows bound so far are searched. first throws if none of them has the label.
     */
    private fun row(rows: RecyclerView, label: String): View =
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvLeft).text == label }

    /** 店铺头像 → album: the picker hands back [photo]. */
    private fun pickLogo(activity: MineActivity, rows: RecyclerView, photo: ByteArray) {
        row(rows, "店铺头像").performClick()
        val choose = awaitFrames { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChoosePhotoDialog>().firstOrNull()?.view }
        Thread.sleep(850) // the picker library ignores a second open within 800 ms
        choose.findViewById<View>(R.id.tvTakeByAlbum).performClick()
        // Choosing the album starts the picker for a result, and the test answers that request
        // itself with receiveResult.
        val picker = awaitFrames { shadowOf(activity).nextStartedActivityForResult }
        val file = File(activity.cacheDir, "logo.png").apply { writeBytes(photo) }
        // The result holds one LocalMedia whose compressed path and original path both point to
        // the written file. Whichever path the page reads, it gets these bytes.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = file.path; path = file.path })))
    }

    @Test
    fun theMerchantChangesTheShopLogoAndLogsOut() {
        val server = TestServer.use()
        val (activity, rows) = settings()
        assertEquals("青禾小铺", row(rows, "店铺名称").findViewById<TextView>(R.id.tvRight).text.toString())

        pickLogo(activity, rows, byteArrayOf(7, 7, 7))
        // The picture is uploaded and the shop's logo is its address on the server.
        val logo = awaitFrames { synchronized(MerchantApi.data(server.store)) { shop.logoUrl.ifEmpty { null } } }
        // The logo is the server's base URL plus a path. Trimming the trailing slash from the base
        // keeps the leading slash on the path, and that is the key the store files it under.
        val path = logo.removePrefix(server.baseUrl.trimEnd('/'))
        assertTrue(synchronized(server.store.files) { server.store.files.getValue(path).second.contentEquals(byteArrayOf(7, 7, 7)) })

        // 退出登录: the page closes, and the shop home signs the merchant out: the server ends the
        // token, the session is cleared and the login screen opens as a new task.
        val token = UserRepository.getInstance().token
        activity.findViewById<View>(R.id.tvExit).performClick()
        assertTrue(activity.isFinishing)
        // Each read takes one started intent off the queue, so repeated reads pass over other
        // activities until the login intent comes.
        val login = awaitFrames { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name } }
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast())
        assertNull(UserRepository.getInstance().user)
        assertNotEquals(token, server.store.userByPhone(MerchantSignIn.MOBILE, false)!!.token)
    }

    @Test
    fun aPictureTheServerRefusesLeavesTheLogo() {
        val server = TestServer.use()
        val (activity, rows) = settings()
        // ByteArray(0) writes an empty file, which this test expects the server to refuse.
        pickLogo(activity, rows, ByteArray(0))
        // No change on screen can be awaited, so the test waits for the server to go quiet and for
        // pending frames before it checks that nothing was stored.
        server.awaitQuiet()
        frames()
        assertEquals("", synchronized(MerchantApi.data(server.store)) { shop.logoUrl })
        assertTrue(synchronized(server.store.files) { server.store.files.isEmpty() })
    }
}
