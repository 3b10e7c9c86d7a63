/*
 * Drives the order list screen under Robolectric against the in-process test server. Each test
 * signs a user in, seeds orders through GoodsApi or the app's own order services, asks the app to
 * route to the list, and builds the activity from the intent that routing recorded. Rows fill only
 * after the server answers, so each check first waits in TestServer.await until the expected order
 * number or dialog shows up. Seeding comes before the screen is built, so its first load can
 * already find the orders.
 */
package com.cyvilor.lexiang.module.personal.order

import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.ActivityLauncher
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

    /** The order list the app just asked for, set up. */
    private fun openList(): OrderActivity {
        // nextStartedActivity takes the intent the preceding route call recorded on the shadow
        // application. If nothing was started, reading its component fails the test here rather
        // than building the wrong screen.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, intent.component!!.className)
        // setup() drives the activity through create, start and resume, so its views exist and
        // loading has begun before the caller looks up the list.
        return Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
    }

    /** The Taobao order list shows the orders the server holds for the signed-in user, each with its reward. */
    @Test
    fun listsTheUsersPlatformOrdersFromTheServer() {
        val server = TestServer.use()
        // signIn writes this server user's id and token into UserRepository, the same way a
        // finished login does, and returns the id so orders can be attached to it.
        val userId = server.signIn("13800000021")
        GoodsApi.addPlatformOrder(userId, 0, "TB202612160001", "夏季纯棉短袖T恤", "39.90", "1", "3.50")
        // A second user's order is held by the server at the same time; the last assertion relies
        // on it to show that the list filters by the signed-in user.
        GoodsApi.addPlatformOrder("someone-else", 0, "TB202612160002", "别人的订单", "9.90", "1", "0.80")

        routeOrderActivity(id = 0)
        val list = openList().findViewById<RecyclerView>(R.id.recyclerView)

        // The block returns null until the user's own order number is on screen; await keeps
        // retrying until then, so the assertions below run on a loaded list.
        val texts = TestServer.await { textsOf(list).takeIf { t -> t.any { it.contains("TB202612160001") } } }
        // "奖励：3.50" must come from the reward value passed last to addPlatformOrder above.
        assertTrue(texts.containsAll(listOf("已付款", "奖励：3.50")))
        assertTrue(texts.none { it.contains("TB202612160002") })
    }

    /** The team page's 团队订单 lists the orders of the team's members, not others'. */
    @Test
    fun theTeamTabListsTheMembersOrders() {
        val server = TestServer.use()
        server.signIn("13900000001")
        // This order belongs to the user with phone 13700000004, whose order the team list is
        // expected to show. The next order belongs to a user whose order must stay off the list.
        GoodsApi.addPlatformOrder(server.store.userByPhone("13700000004", true)!!.id, 0, "TB202612160003", "纯棉毛巾", "19.90", "1", "1.20")
        GoodsApi.addPlatformOrder(server.store.userByPhone("13800000022", true)!!.id, 0, "TB202612160004", "外人的订单", "9.90", "1", "0.80")

        // openTeamOrder leads to OrderActivity as well, which openList asserts before building it.
        ActivityLauncher.openTeamOrder()
        val list = openList().findViewById<RecyclerView>(R.id.recyclerView)

        val texts = TestServer.await { textsOf(list).takeIf { t -> t.any { it.contains("TB202612160003") } } }
        assertTrue(texts.contains("奖励：1.20"))
        assertTrue(texts.none { it.contains("TB202612160004") })
    }

    /** A shipped order with an after-sale application confirms receipt through the confirmation dialog. */
    @Test
    fun receiptOfAnOrderUnderRefundAsksFirst() {
        val server = TestServer.use()
        server.signIn("13800000023")
        // The order is placed, paid, shipped with one tracking step, and then given an after-sale
        // application for one bag. Each step depends on the one before it.
        val orderId = placeRiceOrder("13800000023")
        GoodsApi.settlePayment(orderId)
        GoodsApi.ship(orderId, "顺丰速运", "SF100200401", listOf("2026-12-16 09:00:00" to "已揽收"))
        applyForReturn(orderId)

        routeOrderActivity(id = 5)
        val list = openList()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the adapter has laid out a first row, then taps its receipt button.
        TestServer.await { rows.getChildAt(0) }.findViewById<android.view.View>(R.id.tvReceipt).performClick()
        // The test passes once a fragment tagged "ConfirmReceiptDialog" exists. The wait itself is
        // the assertion.
        TestServer.await { list.supportFragmentManager.findFragmentByTag("ConfirmReceiptDialog") }
    }
}
