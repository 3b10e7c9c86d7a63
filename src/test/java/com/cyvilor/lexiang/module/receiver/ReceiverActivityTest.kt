/*
 * Drives the saved-address screens: adding an address through the form and its region picker,
 * recreating the list, and editing and deleting an address. Screens are built from the intents the
 * app records. Form fields are set through the activity's model, and results are checked both on
 * screen and in the server's address records through GoodsApi. saveAddress seeds addresses through
 * the app's own service with a fixed Guangdong, Guangzhou, Tianhe region.
 */
package com.cyvilor.lexiang.module.receiver

import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.module.personal.order.textsOf
import com.cyvilor.lexiang.module.search.tapRow
import com.cyvilor.lexiang.utilities.routeHistoryReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.GoodsApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ReceiverActivityTest {

    /** 添加收货地址 on the address screen opens the form; an address with its region picked is held by the server and listed. */
    @Test
    fun savedAddressIsListed() {
        val server = TestServer.use()
        val userId = server.signIn("13800000041")
        val app = RuntimeEnvironment.getApplication()
        // Records the intent for the address list, which the next line builds.
        routeHistoryReceiver(false)
        val list = Robolectric.buildActivity(HistoryReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        tapRow(list, "添加收货地址")
        val add = Robolectric.buildActivity(AddReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The form's observable fields are set directly instead of typing into the views.
        add.model.name.set("李四")
        add.model.phone.set("13800000041")
        // Opens the region picker dialog, which pick reads from.
        add.findViewById<View>(R.id.etReceiverCity).performClick()
        // Province, city and district are picked in order; pick waits for each name, so a level
        // can load after the one before it.
        listOf("广东省", "广州市", "天河区").forEach { pick(it) }
        add.model.addressInfo.set("体育西路1号")
        tapRow(add, "保存")

        // Waits until the server holds an address for the user, then checks the stored name and
        // the full address.
        val saved = TestServer.await { GoodsApi.addressesOf(userId).firstOrNull() }
        assertEquals("李四", saved.get("full_name").asString)
        // The stored address_info joins the three picked regions with the street text, with no
        // separators.
        assertEquals("广东省广州市天河区体育西路1号", saved.get("address_info").asString)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The list screen built earlier must show the new address after the form saves.
        val texts = TestServer.await { textsOf(rows).takeIf { it.contains("李四") } }
        assertTrue(texts.contains("广东省广州市天河区体育西路1号"))
    }

    /** Turned, the address screen lists what the server holds now, not only what it showed before. */
    @Test
    fun turnedScreenListsAnAddressSavedMeanwhile() {
        TestServer.use().signIn("13800000043")
        // Saved as the default address, before the screen is first built.
        saveAddress("王五", "体育西路1号", 1)
        routeHistoryReceiver(false)
        // The controller is kept rather than the activity, because recreate replaces the activity
        // instance.
        val screen = Robolectric.buildActivity(HistoryReceiverActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        TestServer.await { textsOf(screen.get().findViewById(R.id.recyclerView)).takeIf { "王五" in it } }
        // Saved after the first load, so only a fresh load can show it.
        saveAddress("赵六", "体育西路2号", 0)
        // recreate destroys and rebuilds the activity as a configuration change does; the new
        // instance must list 赵六.
        screen.recreate()
        TestServer.await { textsOf(screen.get().findViewById(R.id.recyclerView)).takeIf { "赵六" in it } }
    }

    /** Taps [name] in the region picker's list. */
    private fun pick(name: String) {
        val row = TestServer.await {
            // Collects views in the latest dialog's window whose text matches the name, and keeps
            // one that sits directly in a ListView. The result is null until the list has loaded,
            // so await retries.
            ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
                .firstOrNull { it.parent is ListView }
        }
        val regions = row.parent as ListView
        // Goes through the ListView's item-click path, as a real tap would.
        regions.performItemClick(row, regions.getPositionForView(row), 0)
    }

    /** A row's edit icon opens the address; a change saved is listed, and 删除 removes it from the server. */
    @Test
    fun editedAddressIsListedAndDeletedOneIsGone() {
        val server = TestServer.use()
        val userId = server.signIn("13800000042")
        saveAddress("王五", "体育西路1号", 1)
        val app = RuntimeEnvironment.getApplication()
        routeHistoryReceiver(false)
        val list = Robolectric.buildActivity(HistoryReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)

        // Waits for the first row, then opens its edit form.
        TestServer.await { rows.getChildAt(0) }.findViewById<View>(R.id.tvEdit).performClick()
        val edit = Robolectric.buildActivity(AddReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The edit form is expected to be filled from the saved address.
        assertEquals("王五", edit.model.name.get())
        edit.model.addressInfo.set("体育西路9号")
        edit.findViewById<View>(R.id.btnSave).performClick()
        // The list shows the full address, while the server's info field holds only the street
        // part.
        TestServer.await { textsOf(rows).takeIf { "广东省广州市天河区体育西路9号" in it } }
        assertEquals("体育西路9号", GoodsApi.addressesOf(userId).single().get("info").asString)

        // The first row is reused after the refresh.
        rows.getChildAt(0).findViewById<View>(R.id.tvEdit).performClick()
        val again = Robolectric.buildActivity(AddReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        again.findViewById<View>(R.id.tvDelete).performClick()
        // takeIf gives true only once the list is empty and null before that, so await waits for
        // the deletion to reach the server.
        TestServer.await { GoodsApi.addressesOf(userId).isEmpty().takeIf { it } }
    }
}

/** Saves an address through the app's own address service, as the add-address screen does. */
fun saveAddress(name: String, info: String, default: Int) {
    // Calls addReceiver and blocks for its first response, so the address is held before the
    // caller goes on.
    val resp = NetworkServiceProvider.getService(AlibabaService::class.java).addReceiver(
        NetworkServiceProvider.buildRequest(
            "action" to "address_add", "province_text" to "广东省", "city_text" to "广州市", "area_text" to "天河区",
            "info" to info, "mobile" to "13800000752", "full_name" to name, "sex" to true, "is_default" to default
        )
    ).blockingFirst()
    // A non-zero code throws with the server's message, so the test fails at seeding instead of at
    // a later screen check.
    check(resp.code == 0) { resp.msg }
}
