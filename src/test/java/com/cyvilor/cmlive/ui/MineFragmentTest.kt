package com.cyvilor.cmlive.ui

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.frames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /** The shop's name, category and order counts; its grid has no 提现 (withdrawals start from the assets). */
    @Test
    fun theShopHomeShowsTheShopAndItsOrderCounts() {
        val server = TestServer.use()
        MerchantSignIn.seededShop()
        // As the personal centre stores the merchant: no shop name or logo.
        UserRepository.getInstance().user = UserRepository.getInstance().user!!.copy(shopName = "", shop_logo = "")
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
        server.awaitQuiet()
        frames()
        assertEquals("食品生鲜", activity.findViewById<TextView>(R.id.tvInfo).text.toString())
        // kept for the promotion code, which shows the stored user's shop name
        assertEquals("青禾小铺", UserRepository.getInstance().user!!.shopName)
        val shop = activity.findViewById<RecyclerView>(R.id.rlShop)
        assertEquals(listOf("商品管理", "资产管理", "营销工具", "短视频", "店铺设置"),
            (0 until shop.childCount).map { shop.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })
    }
}
