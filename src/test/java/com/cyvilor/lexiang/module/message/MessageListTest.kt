package com.cyvilor.lexiang.module.message

import android.os.Looper
import android.view.View
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.home.textsUnder
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageListTest {

    /** The consumer logistics screen pulls itself to refresh and lists the user's messages of that kind from the server. */
    @Test
    fun consumerMessagesAreListed() {
        TestServer.signIn("13800001101")
        val screen = Robolectric.buildActivity(ConsumerMessageActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pull-down animation of autoRefresh
        val texts = TestServer.await { textsUnder(screen.window.decorView).takeIf { "您的订单已签收" in it } }
        assertTrue("您的订单已发货" in texts && "自营交易物流" in texts)
        assertTrue("买家已付款" !in texts)
    }

    /** A user with no messages of the kind sees the empty-message page instead of a list. */
    @Test
    fun noMerchantMessagesShowTheEmptyPage() {
        TestServer.signIn("13800001199")
        val screen = Robolectric.buildActivity(MerchantMessageActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val state = screen.findViewById<PageStateLayout>(R.id.pageStateLayout)
        TestServer.await { state.pageState.takeIf { it == PageState.NO_DATA } }
        assertTrue(screen.findViewById<View>(R.id.recyclerView).visibility != View.VISIBLE)
    }

    /** A user the server holds no income or system message for sees the placeholder texts in the message centre. */
    @Test
    fun noMessagesShowThePlaceholders() {
        TestServer.signIn("13800001199")
        val centre = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        TestServer.await { textsUnder(centre.window.decorView).takeIf { "暂无收益消息" in it && "暂无系统消息" in it } }
    }

    /** Commission messages by tab: order commissions and withdrawals, after-sale deductions, activity rewards. */
    @Test
    fun commissionMessagesAreListedByTab() {
        TestServer.signIn("13800001101")
        val screen = Robolectric.buildActivity(CommissionMessageActivity::class.java).setup().get()
        val common = TestServer.await { textsUnder(screen.fragments[0].requireView()).takeIf { "佣金提现已到账" in it } }
        assertTrue(common.containsAll(listOf("TB20260105001", "获得普通佣金:", "3.50元", "提现金额", "50.00元", "佣金结算")))
        assertTrue("失效佣金:" !in common)
        TestServer.await { textsUnder(screen.fragments[2].requireView()).takeIf { "失效佣金:" in it && "TB20251220009" in it } }
        TestServer.await { textsUnder(screen.fragments[3].requireView()).takeIf { "邀请好友活动奖励 10 元" in it } }
    }
}
