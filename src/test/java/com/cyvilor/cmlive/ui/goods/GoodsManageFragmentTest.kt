/*
 * Runs the goods-management screen against the stub server with a seeded shop. It waits for the
 * on-sale list to hold exactly two rows and checks their titles in order. It then takes the first
 * row off the shelf through its more menu and waits for both the server record and the list to
 * change. titles reads the laid-out rows, and findText locates the menu entry inside nested
 * fragment views.
 */
package com.cyvilor.cmlive.ui.goods

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.MerchantApi
import stubserver.MerchantGoodsApi
import stubserver.TestServer
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames

@RunWith(RobolectricTestRunner::class)
class GoodsManageFragmentTest {

    /**
     * Reads only the rows currently attached as children, so it depends on the layout pass before
     * it; titles are trimmed before they are compared.
     */
    private fun titles(list: RecyclerView): List<String> = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString().trim()
    }

    @Test
    fun listsTheShopsGoodsOnSaleAndTakesOneOffTheShelf() {
        val server = TestServer.use()
        MerchantSignIn.seededShop()
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodsActivity::class.java)
            .putExtra(GoodsActivity.KEY_ACTION, GoodsActivity.ACTION_GOODS_MANAGE)
        val activity = Robolectric.buildActivity(GoodsActivity::class.java, intent).setup().get()

        // On sale: on the shelf with stock (the sold-out and warehouse items are in other lists).
        val list = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        // Forces a measure and layout at a fixed 1080 by 4000 size before the rows' titles are
        // read.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals(listOf("高山绿茶 250g", "山核桃仁 200g"), titles(list))

        // The row's "more" menu: 下架 takes the item off the shelf on the server.
        val row = list.getChildAt(0)
        row.findViewById<View>(R.id.viewMoreBg).performClick()
        // The screen shows the menu in its own fragment manager (the navigation host's).
        val off = awaitFrames { findText(activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.mapNotNull { it.view }, "下架") }
        off.performClick()
        val goods = MerchantGoodsApi.goods(server.store)
        // Waits until item 501 has status "0", reading the store under the merchant-data lock;
        // first throws if the store has no item 501.
        awaitFrames { synchronized(MerchantApi.data(server.store)) { goods.goods.first { it["id"].asString == "501" }["status"].asString.takeIf { it == "0" } } }
        awaitFrames { list.takeIf { it.childCount == 1 } }
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null when no view in the trees matches.
     */
    private fun findText(roots: List<View>, text: String): View? {
        for (root in roots) {
            if (root is TextView && root.text.toString() == text) return root
            if (root is android.view.ViewGroup) {
                findText((0 until root.childCount).map { root.getChildAt(it) }, text)?.let { return it }
            }
        }
        return null
    }
}
