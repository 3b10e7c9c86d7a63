/*
 * Pays for a new video ad end to end under Robolectric. payNewAd signs in, grants camera and
 * storage permissions, and registers an Alipay handler. It then opens AdManagerActivity, adds an
 * ad, answers the image and video pickers, fills the form and taps pay. When the terms box is
 * ticked, it also picks Alipay in the pay-way dialog. The tests then find the order in the server
 * store through AdApi, settle it paid or unpaid, and pause and resume the activity so it polls the
 * order. The user field and the server store link payNewAd to the assertions.
 */
package com.cyvilor.lexiang.module.ad

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.cyvilor.lexiang.BeeApplication
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.common.ui.PayResultDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import com.cyvilor.lexiang.module.personal.team.shownTexts
import com.luck.picture.lib.entity.LocalMedia
import java.io.ByteArrayInputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.AdApi
import stubserver.Store
import stubserver.TestServer

/** My video ads, a new ad paid for (AdManagerActivity → AdNewFragment → pay-way → Alipay). */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    /**
     * Set by payNewAd and read afterwards to find that user's orders.
     */
    private lateinit var user: Store.User
    /**
     * A getter, so each read reaches the store of the server TestServer currently holds.
     */
    private val store get() = TestServer.server.store

    /** My ads open; the new-ad page is filled in (cover, video, title, the 500-envelope meal) and paid by Alipay. */
    private fun payNewAd(agree: Boolean, turnFirst: Boolean = false): Pair<ActivityController<AdManagerActivity>, AdNewFragment> {
        user = TestServer.signIn("13900000001")
        val app = RuntimeEnvironment.getApplication()
        (app as BeeApplication).init3rdSDK() // privacy agreed before

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the Alipay app is installed
        val alipay = ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.LauncherActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(alipay)
        // The filter matches VIEW intents with the alipays scheme, so resolving such an intent
        // finds the registered activity.
        shadowOf(app.packageManager).addIntentFilterForActivity(alipay, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("alipays")
        })
        val controller = Robolectric.buildActivity(AdManagerActivity::class.java).setup()
        // Waits until the ad list shows the server's seeded ad text before add is tapped.
        TestServer.await { shownTexts(controller.get().window.decorView).takeIf { "乐享好物推荐" in it } }

        controller.get().findViewById<View>(R.id.buttonAdd).performClick()
        // With turnFirst, the activity is recreated before the new-ad fragment is looked up, so
        // the fragment found is the rebuilt one.
        if (turnFirst) controller.recreate() // the page is made anew; its model stays
        val activity = controller.get()
        // The new-ad page is the first child of the primary navigation fragment, and the call
        // waits until it exists.
        val fragment = TestServer.await {
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? AdNewFragment
        }
        val view = fragment.requireView()
        // Waits until the second interval option has been filled from the server with the text
        // 500.
        TestServer.await { view.findViewById<RadioButton>(R.id.adIntervalRadio2).takeIf { it.text == "500" } }

        // the gallery gives a cover (compressed copy) and a video
        val cover = File(app.cacheDir, "cover.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val video = Uri.parse("content://media/external/video/7")
        // Reading the video URI yields these four bytes, which the first test expects to find in
        // the server's stored upload.
        shadowOf(app.contentResolver).registerInputStreamSupplier(video) { ByteArrayInputStream(byteArrayOf(9, 8, 7, 6)) }
        // Each picker gets its own LocalMedia: the cover through compressPath and the video
        // through path.
        for ((picker, media) in listOf(R.id.adNewImagePicker to LocalMedia().apply { compressPath = cover.path },
            R.id.adNewVideoPicker to LocalMedia().apply { path = video.toString() })) {
            Thread.sleep(850) // the picker library ignores a second tap within 0.8 s (of real time)
            view.findViewById<View>(picker).performClick()
            // The picker starts an activity for result, which is answered with RESULT_OK and a
            // one-item media list under extra_result_media.
            val gallery = TestServer.await { shadowOf(activity).nextStartedActivityForResult }
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(media)))
        }
        view.findViewById<EditText>(R.id.adNewTitle).setText("我的新广告")
        view.findViewById<RadioButton>(R.id.adIntervalRadio2).isChecked = true
        // With the second option checked the fee reads 45.00, the same amount the first test
        // expects in the QR code.
        assertEquals("45.00元", view.findViewById<TextView>(R.id.adNewFee).text.toString())
        view.findViewById<CheckBox>(R.id.adAgree).isChecked = agree
        view.findViewById<View>(R.id.buttonPay).performClick()
        TestServer.await { true }
        if (agree) {
            val payWay = TestServer.await {
                activity.supportFragmentManager.findFragmentByTag(DialogSelectorPayWay::class.java.simpleName) as DialogSelectorPayWay?
            }
            // Waits for the Alipay button, because the dialog's view may not exist yet.
            TestServer.await { payWay.view?.findViewById<Button>(R.id.btnZFB) }.performClick()
            payWay.requireView().findViewById<Button>(R.id.btnSure).performClick()
        }
        return controller to fragment
    }

    /** The intent that hands the payment to Alipay (the gallery's went before it). */
    private fun awaitAlipay(): Intent =
        TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.data?.scheme == "alipayqr" } }

    @Test
    fun aNewAdPaidForIsListedUnderReview() {
        val (controller, _) = payNewAd(agree = true)
        // Takes the signed-in user's first order once the server has stored it.
        val order = TestServer.await { AdApi.ordersOf(store, user).firstOrNull() }
        assertEquals("我的新广告", order.ad.get("title").asString)
        assertEquals("520", order.ad.get("red_packet_count").asString)
        // The path of video_url keys the store's files, and the stored bytes must equal those the
        // content resolver gave.
        assertEquals(listOf(9, 8, 7, 6), store.files.getValue(Uri.parse(order.ad.get("video_url").asString).path!!).second.map { it.toInt() })
        // handed to Alipay with the order's QR code
        assertTrue(awaitAlipay().data.toString().endsWith("qrcode=https://qr.alipay.example/${order.id}?amount=45.00"))

        // paid; back from Alipay the order is polled and the page closes
        AdApi.settle(store, order.id, paid = true)
        // Pausing and resuming stands for the return from Alipay that makes the page poll the
        // order.
        controller.pause().resume()
        // Waits until the activity reports it is finishing.
        TestServer.await { controller.get().isFinishing.takeIf { it } }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())

        val mine = Robolectric.buildActivity(AdManagerActivity::class.java).setup().get()
        val texts = TestServer.await { shownTexts(mine.window.decorView).takeIf { "我的新广告" in it } }
        // The new ad is listed with the under-review label and 0/520.
        assertTrue("审核中" in texts && "0/520" in texts)
    }

    @Test
    fun aFailedPaymentKeepsThePage() {
        // turnFirst recreates the page before the form is used, so payment runs on a rebuilt page.
        val (controller, _) = payNewAd(agree = true, turnFirst = true)
        val order = TestServer.await { AdApi.ordersOf(store, user).firstOrNull() }
        awaitAlipay()
        AdApi.settle(store, order.id, paid = false)
        controller.pause().resume()
        // Waits for the failure toast after the poll.
        TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "支付失败" } }
        assertFalse(controller.get().isFinishing)

        // The pay dialog stays, with the order's payment, through a turn of the phone.
        val turned = controller.recreate().get()
        // The dialog may sit in the activity's manager or in a fragment's child manager, so both
        // levels are searched.
        val pay = TestServer.await {
            turned.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<PayResultDialogFragment>().firstOrNull()
        }
        // pay_type ZFB matches the btnZFB choice made in payNewAd.
        assertEquals("ZFB", pay.payData.pay_type)
    }

    @Test
    fun withoutAgreeingToTheTermsNoOrderIsPlaced() {
        payNewAd(agree = false)
        // Without agreement no pay-way dialog is used, and the latest toast asks for the terms.
        assertEquals("请先同意《星桥视频广告推广服务协议》", ShadowToast.getTextOfLatestToast())
        // The sleep gives any stray order request time to reach the server before the store is
        // checked for none.
        Thread.sleep(300)
        assertTrue(AdApi.ordersOf(store, user).isEmpty())
    }
}
