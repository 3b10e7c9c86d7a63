package com.cyvilor.cmlive.ui

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun theShopHomeShowsTheShopAndItsOrderCounts() {
        TestServer.use()
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the personal centre's second page shows it.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MineFragment.newInstance { })
            .commitNow()

        awaitFrames { activity.findViewById<TextView>(R.id.tvState)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("青禾小铺", activity.findViewById<TextView>(R.id.tvShopName).text.toString())
        val orders = activity.findViewById<RecyclerView>(R.id.rlOrder)
        // 待发货, 待收货, 退款中 each hold one of the seeded orders; 已完成 shows no count.
        val counts = awaitFrames {
            (0 until orders.childCount).map { orders.getChildAt(it).findViewById<TextView>(R.id.tvNumber).text.toString() }
                .takeIf { it.size == 4 && it[0].isNotEmpty() }
        }
        assertEquals(listOf("1", "1", "1", ""), counts)
    }
}
