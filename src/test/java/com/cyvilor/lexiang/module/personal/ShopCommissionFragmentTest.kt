/*
 * A Robolectric test that hosts ShopCommissionFragment of type TYPE_SHOP_COMMISSION in a bare
 * AppCompatActivity. It checks the figures the stub server returns for the signed-in agent
 * 13900000001. It then checks that withdrawing, for this user with no bank card, starts
 * BindBankInfoActivity.
 */
package com.cyvilor.lexiang.module.personal

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyvilor.lexiang.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

/**
 * The merchant commission page (its host, the agent centre, stays out of the build, so the
 * page is started on its own): the agent's figures, and withdrawing without a bank card.
 */
@RunWith(RobolectricTestRunner::class)
class ShopCommissionFragmentTest {

    @Test
    fun agentFiguresThenWithdrawAsksForABankCard() {
        TestServer.signIn("13900000001")
        // An empty AppCompatActivity only supplies android.R.id.content and a fragment manager.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be searched straight
        // away.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ShopCommissionFragment.newInstance(ShopCommissionFragment.TYPE_SHOP_COMMISSION)).commitNow()
        fun text(id: Int) = host.findViewById<TextView>(id).text.toString()
        // tvIncome reaching "1280.00" shows the figures have been bound, so the three counts below
        // are read directly.
        TestServer.await { text(R.id.tvIncome).takeIf { it == "1280.00" } }
        assertEquals(listOf("32.10", "210.00", "5600.00"), listOf(text(R.id.tvPendSettlementCount), text(R.id.tvSettledCount), text(R.id.tvHistoryIncomeCount)))
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.conIncome).visibility)
        // For this commission type the promotion-reward view is GONE while conIncome stays
        // VISIBLE.
        assertEquals(View.GONE, host.findViewById<View>(R.id.tvPromotionReward).visibility)

        host.findViewById<View>(R.id.tvWithdrawal).performClick()
        // The start is read from the application's shadow, which records activities started
        // through the application.
        assertEquals(BindBankInfoActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
