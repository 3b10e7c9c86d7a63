package com.cyvilor.lexiang.module.detail

import android.os.Looper
import com.cyvilor.lexiang.data.entity.good.ApplyPreviewOrderEntity
import com.cyvilor.lexiang.data.entity.good.CargoX
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.order.OrderActivity
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.utilities.routeQueryPayResult
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class QueryPayResultActivityTest {

    /**
     * D9: after an order is created the result page keeps waiting while the server says unpaid;
     * once the server's pay status is paid it opens the self-operated order list.
     */
    @Test
    fun waitsWhileUnpaidAndOpensTheOrdersOncePaid() {
        val server = TestServer.use()
        server.signIn("13800000031")
        val app = RuntimeEnvironment.getApplication()
        val alibaba = getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
        val order = alibaba.createOrder(
            NetworkServiceProvider.buildRequest(
                "order_data" to listOf(
                    ApplyPreviewOrderEntity("学府路1号", "南岗区", listOf(CargoX("s5001", "2", "sp1")), "哈尔滨市",
                        "张三", "13800000031", "黑龙江省", "")
                ),
                "pay_way" to 1, "total_amount" to "118.00"
            )
        ).blockingFirst().data
        assertEquals("118.00", order.price)

        routeQueryPayResult(order.orderId)
        Robolectric.buildActivity(QueryPayResultActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        val until = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertNull(shadowOf(app).nextStartedActivity)

        assertTrue(GoodsApi.settlePayment(order.orderId))
        val next = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(OrderActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("platform", -1))
    }
}
