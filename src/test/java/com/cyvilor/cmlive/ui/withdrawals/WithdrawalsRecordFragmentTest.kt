/*
 * Opens the withdrawals screen for a seeded shop and reads the money and status texts of the two
 * rows the server holds. It then adds four pending withdrawals to the server's store, reloads the
 * record fragment, and scrolls through the list collecting every row. The map is keyed by money
 * text, so it keeps rows in first-seen order and drops repeats. Scrolling until six distinct
 * amounts appear therefore covers both old and new rows, even as RecyclerView reuses row views.
 */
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
import stubserver.MerchantAssetApi
import stubserver.TestServer
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames

@RunWith(RobolectricTestRunner::class)
class WithdrawalsRecordFragmentTest {

    @Test
    fun listsTheShopsWithdrawalsNewestFirstWithTheirOutcome() {
        val server = TestServer.use()
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(WithdrawalsActivity::class.java).setup().get()
        val list = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        val rows = (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            listOf(R.id.tvMoney, R.id.tvStatus).map { row.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf(listOf("200.00", "提现失败"), listOf("500.00", "提现成功")), rows)

        // Withdrawals under way show no outcome, also on rows that scrolling hands over from
        // finished ones.
        val withdrawals = MerchantAssetApi.assets(server.store).withdrawals
        // The store's list is locked while four copies of the row with id 72 are appended, each
        // with its own id, time, price and status 1.
        synchronized(withdrawals) {
            (0..3).forEach { i ->
                withdrawals.add(withdrawals.first { it["id"].asString == "72" }.deepCopy().apply {
                    addProperty("id", "8$i"); addProperty("createtime", "2026-11-0${i + 1} 09:00:00"); addProperty("price", "8$i.00"); addProperty("status", "1")
                })
            }
        }
        // Finds the single record fragment among the activity's child fragments and reloads its
        // binder so the new rows are fetched.
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WithdrawalsRecordFragment>().single().binder.reload()
        val seen = LinkedHashMap<String, String>()
        awaitFrames {
            (0 until list.childCount).map { list.getChildAt(it) }.forEach { seen[it.findViewById<TextView>(R.id.tvMoney).text.toString()] = it.findViewById<TextView>(R.id.tvStatus).text.toString() }
            list.scrollBy(0, 40)
            seen.takeIf { it.size == 6 }
        }
        // Rows with status 1 must show an empty status text, even in views reused from finished
        // rows.
        assertEquals(listOf("提现失败", "提现成功", "", "", "", ""), seen.values.toList())
    }
}
