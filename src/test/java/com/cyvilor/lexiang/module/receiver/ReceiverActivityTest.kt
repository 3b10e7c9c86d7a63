package com.cyvilor.lexiang.module.receiver

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.module.personal.order.textsOf
import com.cyvilor.lexiang.utilities.routeAddReceiver
import com.cyvilor.lexiang.utilities.routeHistoryReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.GoodsApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ReceiverActivityTest {

    /** E1: an address saved on the add screen is held by the server and listed on the address screen. */
    @Test
    fun savedAddressIsListed() {
        val server = TestServer.use()
        val userId = server.signIn("13800000041")
        val app = RuntimeEnvironment.getApplication()

        routeAddReceiver()
        val add = Robolectric.buildActivity(AddReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        add.model.name.set("李四")
        add.model.phone.set("13800000041")
        add.model.provinceText.set("广东省")
        add.model.cityText.set("广州市")
        add.model.areaText.set("天河区")
        add.model.addressInfo.set("体育西路1号")
        add.findViewById<View>(R.id.btnSave).performClick()

        val saved = TestServer.await { GoodsApi.addressesOf(userId).firstOrNull() }
        assertEquals("李四", saved.get("full_name").asString)
        assertEquals("广东省广州市天河区体育西路1号", saved.get("address_info").asString)

        routeHistoryReceiver(false)
        val list = Robolectric.buildActivity(HistoryReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        val texts = TestServer.await { textsOf(rows).takeIf { it.contains("李四") } }
        assertTrue(texts.contains("广东省广州市天河区体育西路1号"))
    }
}
