package com.cyvilor.cmlive.ui.withdrawals

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames

@RunWith(RobolectricTestRunner::class)
class WithdrawalsRecordFragmentTest {

    @Test
    fun listsTheShopsWithdrawalsNewestFirstWithTheirOutcome() {
        TestServer.use()
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(WithdrawalsActivity::class.java).setup().get()
        val list = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        val rows = (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            listOf(R.id.tvMoney, R.id.tvStatus).map { row.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf(listOf("200.00", "提现失败"), listOf("500.00", "提现成功")), rows)
    }
}
