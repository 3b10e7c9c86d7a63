/*
 * Runs one test through paying for a friend. It signs in, seeds a good of one's own and saves an
 * address, then opens FriendListActivity and narrows the team by phone. It picks a friend, buys a
 * self-operated good for them through the detail, the spec sheet, the order form, the preview and
 * the pay-way dialog, and finally checks the order the stub server holds. The main looper's clock
 * is advanced a second at a time where refresh animations must settle before the list can be read.
 */
package com.cyvilor.lexiang.module.vip

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.cyvilor.lexiang.R
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.module.detail.GoodBugFragment
import com.cyvilor.lexiang.module.detail.GoodDetailActivity
import com.cyvilor.lexiang.module.detail.PreviewOrderActivity
import com.cyvilor.lexiang.module.detail.ProductionOrderActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.receiver.saveAddress
import com.cyvilor.lexiang.module.search.addOwnGood
import com.cyvilor.lexiang.module.search.opensItsDetail
import com.cyvilor.lexiang.module.search.startedNext
import com.cyvilor.lexiang.module.search.tapRow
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FriendListActivityTest {

    /**
     * The friends a VIP can be paid for are the team members; a phone number narrows them, and
     * the one picked opens the pay page for them, whose self-operated goods bought end in an order
     * placed for that friend.
     */
    @Test
    fun friendIsFoundByPhoneAndAGoodIsBoughtForThem() {
        // Kept for its id, by which the stub server's orders are looked up at the end.
        val me = TestServer.signIn("13900000001")
        addOwnGood("self_goods", "s5002", "s5901", "槐花蜂蜜", "custom_category_id" to "122")
        privacyAccepted()
        // The saved address lets the order form fill in a receiver; the form is later awaited
        // until 张三 shows.
        saveAddress("张三", "体育西路1号", 1)
        val screen = Robolectric.buildActivity(FriendListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // autoRefresh's pull-down
        TestServer.await { textsUnder(screen.window.decorView).takeIf { it.containsAll(listOf("小王", "小李", "小张")) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the header closing after the refresh

        // The input layout is tapped first, then the phone typed and the search sent as
        // IME_ACTION_SEARCH through onEditorAction.
        screen.findViewById<View>(R.id.inputLayout).performClick()
        val input = screen.findViewById<EditText>(R.id.inputSearchPhone)
        input.setText("13700000002")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Waits until 小李 shows and 小王 is gone; 小张 must then be gone too.
        val texts = TestServer.await { textsUnder(screen.window.decorView).takeIf { "小李" in it && "小王" !in it } }
        assertTrue("小张" !in texts)

        val found = ArrayList<View>()
        screen.window.decorView.findViewsWithText(found, "小李", View.FIND_VIEWS_WITH_TEXT)
        (found.first().parent as View).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FriendPayActivity::class.java.name, intent.component?.className)
        // The friend's id 30002 travels as selectedId and must come back as the order's
        // replace_uid.
        assertEquals("30002", intent.extras!!.get("selectedId").toString())

        val pay = Robolectric.buildActivity(FriendPayActivity::class.java, intent).setup().get()
        // Checks the user-added 槐花蜂蜜 opens its own detail, then taps 山茶油礼盒 in the same pay-page
        // list.
        opensItsDetail(pay, "槐花蜂蜜")
        tapRow(pay, "山茶油礼盒")
        val detail = startedNext(GoodDetailActivity::class.java)
        TestServer.await { detail.findViewById<View>(R.id.tvBuyTip).takeIf { textsUnder(detail.window.decorView).any { "山茶油礼盒" in it } } }.performClick()
        // The spec sheet is a fragment tagged with GoodBugFragment's simple name. btnPlus is
        // tapped on its first spec row before the sheet's own buy button.
        val specs = TestServer.await { detail.supportFragmentManager.findFragmentByTag(GoodBugFragment::class.java.simpleName)?.view }
        TestServer.await { specs.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) }.findViewById<View>(R.id.btnPlus).performClick()
        specs.findViewById<View>(R.id.tvBuyTip).performClick()
        val form = startedNext(ProductionOrderActivity::class.java)
        TestServer.await { form.findViewById<View>(R.id.tvBuyTip).takeIf { textsUnder(form.window.decorView).contains("张三") } }.performClick()
        val preview = startedNext(PreviewOrderActivity::class.java)
        preview.findViewById<View>(R.id.tvBuyTip).performClick()
        TestServer.await { preview.supportFragmentManager.findFragmentByTag("DialogSelectorPayWay")?.view }.findViewById<View>(R.id.btnSure).performClick()
        // singleOrNull is null for none or several orders, so this waits until exactly one order
        // exists for the user.
        val order = TestServer.await { GoodsApi.ordersOf(me.id).singleOrNull() }
        assertEquals(listOf("30002", "山茶油礼盒"), listOf("replace_uid", "title").map { order.get(it).asString })
    }
}
