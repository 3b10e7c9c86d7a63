package com.cyvilor.lexiang.module.personal.order

import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.routeOrderActivity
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
class OrderActivityTest {

    /** F2: the Taobao order list shows the orders the server holds for the signed-in user. */
    @Test
    fun listsTheUsersPlatformOrdersFromTheServer() {
        val server = TestServer.use()
        val userId = server.signIn("13800000021")
        GoodsApi.addPlatformOrder(userId, 0, "TB202612160001", "夏季纯棉短袖T恤", "39.90", "1")
        GoodsApi.addPlatformOrder("someone-else", 0, "TB202612160002", "别人的订单", "9.90", "1")

        routeOrderActivity(id = 0)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        val texts = TestServer.await { textsOf(list).takeIf { t -> t.any { it.contains("TB202612160001") } } }
        assertTrue(texts.contains("已付款"))
        assertTrue(texts.none { it.contains("TB202612160002") })
    }
}
