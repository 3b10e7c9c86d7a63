package com.cyvilor.lexiang.module.vip

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.common.ui.PayResultDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import stubserver.TestServer
import stubserver.VipApi

// The served analytics jar fails the JVM's bytecode verification (no stackmap frames); loaded through
// Robolectric's instrumenting class loader its frames are computed again.
@RunWith(RobolectricTestRunner::class)
class VipFragmentTest {

    /** A user of the server, signed in on the device as the app stores a login. */

    /** The VIP tab as MainActivity shows it: the fragment added to its host activity. */
    private fun showVipTab(turned: Boolean = false): Pair<AppCompatActivity, VipFragment> {
        VipBindings.register()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, VipFragment()).commitNow()
        if (turned) controller.recreate() // the tab is made anew; its model stays
        val activity = controller.get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<VipFragment>().single()
    }

    private fun cards(fragment: VipFragment): List<Int> =
        (fragment.requireView().findViewById<ViewPager>(R.id.vipTopCards).adapter as VipTopCardAdapter).cardResIds.toList()

    @Test
    fun showsTheCurrentAndNextLevelTheServerHolds() {
        val user = TestServer.signIn("13800000201")
        VipApi.account(user).vipLevel = 2

        val (_, fragment) = showVipTab()

        val shown = TestServer.await { cards(fragment).takeIf { it.first() != R.drawable.vip_card_1 } }
        assertEquals(listOf(R.drawable.vip_card_3, R.drawable.vip_card_4), shown)
    }

    @Test
    fun anUpgradeOrderStaysUnpaidUntilThePaymentIsConfirmed() {
        val user = TestServer.signIn("13800000202")
        val (activity, fragment) = showVipTab(turned = true)
        TestServer.await { cards(fragment).takeIf { it.first() == R.drawable.vip_card_1 } }

        // Upgrade now, pay by WeChat (the pay-way dialog's default choice).
        fragment.requireView().findViewById<android.view.View>(R.id.vipUpgradeNow).performClick()
        val payWay = TestServer.await {
            activity.supportFragmentManager.findFragmentByTag(DialogSelectorPayWay::class.java.simpleName) as DialogSelectorPayWay?
        }
        TestServer.await { payWay.view?.findViewById<Button>(R.id.btnSure) }.performClick()
        val order = TestServer.await { VipApi.ordersOf(user).firstOrNull() }
        assertEquals("WX", order.payType)
        TestServer.await { activity.supportFragmentManager.findFragmentByTag(PayResultDialogFragment::class.java.name) }

        // Back from the payment app: the status is polled; unpaid, the level stays.
        fragment.onHiddenChanged(false)
        Thread.sleep(300)
        TestServer.await { cards(fragment).takeIf { it.first() == R.drawable.vip_card_1 } }
        assertEquals(VipApi.PAY_UNPAID, order.status)
        assertEquals(0, VipApi.account(user).vipLevel)

        // The payment provider confirms; the next poll shows the new level.
        VipApi.markPaid(order.id)
        fragment.onHiddenChanged(false)
        val shown = TestServer.await { cards(fragment).takeIf { it.first() != R.drawable.vip_card_1 } }
        assertEquals(listOf(R.drawable.vip_card_2, R.drawable.vip_card_3), shown)
    }
}
