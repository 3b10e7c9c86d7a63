/*
 * Drives the after-sale (refund) application against the in-process stub server. Each test signs a
 * user in, places, pays for and ships a rice order, opens that order's detail screen through the
 * route helper, taps its after-sale button and builds ApplySaleOutActivity from the intent the tap
 * started. openApplication keeps the user and order ids in fields, and the tests use them
 * afterwards to read the server's copy of the order through GoodsApi.ordersOf. fill sets the
 * received answer and the reason through the screen's model rather than its widgets. It waits for
 * the reasons list before picking one, because that list fills only after the received answer is
 * set. Each test signs in with its own phone number.
 */
package com.cyvilor.lexiang.module.order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.order.OrderDetailActivity
import com.cyvilor.lexiang.module.personal.order.placeRiceOrder
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.module.personal.order.textsOf
import com.cyvilor.lexiang.utilities.routeOrderDetailsActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.GoodsApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ApplySaleOutActivityTest {

    /**
     * A getter, so each use reads the application of the test that is running when it is called.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by openApplication; reading this or orderId before openApplication runs throws, since
     * both are lateinit.
     */
    private lateinit var userId: String
    private lateinit var orderId: String

    /** The detail of a paid and shipped rice order (two bags, 118.00), and its after-sale button tapped. */
    private fun openApplication(phone: String): Pair<OrderDetailActivity, ApplySaleOutActivity> {
        // The imported signIn returns the id the server gave the user. The assertions later use it
        // to fetch this user's orders.
        userId = TestServer.use().signIn(phone)
        orderId = placeRiceOrder(phone)
        // The order is paid before it is shipped; only once both have happened do the tests wait
        // for the detail screen to show the after-sale button.
        GoodsApi.settlePayment(orderId)
        GoodsApi.ship(orderId, "顺丰速运", "SF100200399", listOf("2026-12-16 09:00:00" to "已揽收"))
        // The route helper starts the detail screen through the application. nextStartedActivity
        // removes that intent from the queue, so the detail screen is built with the same extras
        // the route set.
        routeOrderDetailsActivity(orderId)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The detail screen loads the order from the server after setup, so the button becomes
        // visible some time later. Until then the takeIf yields null, and the click happens only
        // once it is visible.
        TestServer.await { detail.findViewById<TextView>(R.id.tvApplyReturn).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The after-sale screen is opened with the order under the lower-case key "order_id"; the
        // older order screen uses "order_ID".
        assertEquals(orderId, intent.getStringExtra("order_id"))
        val apply = Robolectric.buildActivity(ApplySaleOutActivity::class.java, intent).setup().get()
        // The goods list fills from the server after setup. Submitting before it arrives would
        // send no goods, which the quantity check below relies on not happening.
        TestServer.await { apply.model.goodList.takeIf { it.isNotEmpty() } }
        return detail to apply
    }

    /** Fills the form: whether the goods arrived, a reason the server gives for that, the amount. */
    private fun fill(apply: ApplySaleOutActivity, received: Boolean, reason: String, price: String) {
        // The reasons depend on whether the goods arrived, so they are awaited only after this
        // answer is set.
        apply.model.isReceiver.value = received
        TestServer.await { apply.model.reasons.takeIf { it.isNotEmpty() } }
        // first throws NoSuchElementException if the server offers no reason with that name for
        // the chosen answer.
        apply.model.selectorReturnReason.value = apply.model.reasons.first { it.name == reason }
        apply.findViewById<EditText>(R.id.etPrice).setText(price)
    }

    /**
     * A refund for goods received, with a reason the server gives, is held by the server and shown on the order;
     * Receipt of the refund order is then confirmed in the dialog (确认).
     */
    @Test
    fun refundApplicationIsHeldAndShownOnTheOrder() {
        // Storage permissions are granted before any screen is built, so a runtime check for them
        // finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (detail, apply) = openApplication("13800000061")

        apply.model.isReceiver.value = true // the picker's "是"
        TestServer.await { apply.model.reasons.takeIf { it.isNotEmpty() } }
        // Tapping the reason row opens ReturnReasonDialog. It is looked up by its tag, and the
        // test waits until its list holds the two reasons offered for received goods.
        apply.findViewById<View>(R.id.reason).performClick()
        val dialog = TestServer.await { apply.supportFragmentManager.findFragmentByTag("ReturnReasonDialog") as? ReturnReasonDialog }
        val rows = TestServer.await { dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 2 } }
        (0 until 2).map { rows.getChildAt(it) }.first { "七天无理由退货" in textsOf(it) }.performClick()
        apply.findViewById<EditText>(R.id.etPrice).setText("49.00")
        apply.findViewById<EditText>(R.id.etReasonExp).setText("尺码不合适")
        apply.findViewById<View>(R.id.tvApply).performClick()

        // getAsJsonObject returns null while the order has no "refund" member, so await keeps
        // trying until the server holds the application.
        val refund = TestServer.await { GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.getAsJsonObject("refund") }
        assertEquals("49.00", refund.get("refund_price").asString)
        assertEquals("七天无理由退货", refund.get("refund_reason_info").asString)
        assertEquals("尺码不合适", refund.get("refund_reason").asString)
        // The quantity is 2, both bags of the order, even though the amount asked is 49.00 of the
        // 118.00.
        assertEquals(2, refund.get("refund_goods_num").asInt)
        // The detail screen refreshes after the application is submitted, and its list then shows
        // "退款申请中".
        TestServer.await { textsOf(detail.recyclerView).takeIf { "退款申请中" in it } }
        assertEquals(View.VISIBLE, detail.findViewById<TextView>(R.id.tvRevokeReturn).visibility)
        assertTrue(apply.isFinishing)

        // Receipt is confirmed on the detail screen while the refund is still pending. Status "4"
        // is the completed order, one step on from the shipped status "3" checked in the receipt
        // tests.
        detail.findViewById<TextView>(R.id.tvReceipt).performClick()
        val ask = TestServer.await { detail.supportFragmentManager.findFragmentByTag("ConfirmReceiptDialog")?.view }
        // findViewsWithText matches substrings and ignores case, so the result is filtered to the
        // view whose text is exactly "确认".
        ArrayList<View>().also { ask.findViewsWithText(it, "确认", View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text == "确认" }.performClick()
        TestServer.await { GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.get("status").asString.takeIf { it == "4" } }
    }

    /** A refund whose reason asks for proof, with a photo taken: the photo is uploaded and kept with the refund. */
    @Test
    fun aRefundWithAPhotoIsHeldWithThePhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, apply) = openApplication("13800000064")
        fill(apply, true, "商品质量问题", "59.00")

        // the add slot offers the camera beside the gallery; the camera writes its photo where the app asked
        TestServer.await { apply.findViewById<View>(R.id.ivAddImage) }.performClick()
        // The add slot starts a chooser for a result. The intent that started it is taken here so
        // the result can be delivered against it.
        val chooser = TestServer.await { shadowOf(apply).nextStartedActivityForResult }.intent
        // The first initial intent of the chooser is the camera. Its EXTRA_OUTPUT is the URI where
        // the app expects the photo to be written.
        @Suppress("DEPRECATION")
        val output = (chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent).getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A blank 240 by 180 PNG, encoded to bytes in memory.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // When the app opens the output URI, it reads these bytes, as if the camera had written
        // them there.
        shadowOf(apply.contentResolver).registerInputStreamSupplier(output) { ByteArrayInputStream(photo) }
        // RESULT_OK with null data is how a camera result arrives here, so the app must read the
        // photo from its own output URI.
        shadowOf(apply).receiveResult(chooser, Activity.RESULT_OK, null)
        // Exactly one image must be in the model before submitting; otherwise the voucher list
        // could be sent empty.
        TestServer.await { apply.model.images.takeIf { it.size == 1 } }
        apply.findViewById<View>(R.id.tvApply).performClick()

        val refund = TestServer.await { GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.getAsJsonObject("refund") }
        assertEquals("商品质量问题", refund.get("refund_reason_info").asString)
        // single() fails unless exactly one voucher is held. The URL's path is the key under which
        // the stub server stores the uploaded file.
        val voucher = Uri.parse(refund.getAsJsonArray("refund_vouchers").single().asString)
        assertTrue(TestServer.server.store.files.getValue(voucher.path!!).second.isNotEmpty())
        TestServer.await { apply.isFinishing.takeIf { it } }
    }

    /** Revoking the application on the detail withdraws it at the server; after-sales may be applied for again. */
    @Test
    fun revokingTheApplicationWithdrawsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (detail, apply) = openApplication("13800000062")
        // An answer of "not received" with the full 118.00, which is the order's whole amount.
        fill(apply, false, "不想要了", "118.00")
        apply.findViewById<View>(R.id.tvApply).performClick()
        // The revoke button appears only once the detail screen shows the pending application, so
        // waiting for it also waits for the submission.
        TestServer.await { detail.findViewById<TextView>(R.id.tvRevokeReturn).takeIf { it.visibility == View.VISIBLE } }.performClick()

        // After revoking, the after-sale button returns. The server no longer holds a refund, and
        // the revoke button is hidden again.
        TestServer.await { detail.findViewById<TextView>(R.id.tvApplyReturn).takeIf { it.visibility == View.VISIBLE } }
        assertNull(GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.get("refund"))
        assertEquals(View.GONE, detail.findViewById<TextView>(R.id.tvRevokeReturn).visibility)
    }

    /** Applying before saying whether the goods arrived asks for that first and sends nothing. */
    @Test
    fun applyingWithoutTheReceivedAnswerAsksForIt() {
        // No form is filled and no permission is granted, so the received answer is still unset
        // when Apply is tapped.
        val (_, apply) = openApplication("13800000063")
        apply.findViewById<View>(R.id.tvApply).performClick()

        // The toast is checked without waiting, which shows the check happens on tap, before any
        // request.
        assertEquals("请选择收到货物", ShadowToast.getTextOfLatestToast())
        assertNull(GoodsApi.ordersOf(userId).first { it.get("order_id").asString == orderId }.get("refund"))
    }
}
