/*
 * Checks two screens of AssetManageActivity: the shop income page, reached by tapping its 店铺收支
 * cell, and the per-order money detail, reached through the activity's navigation controller.
 * texts and pickers walk a view tree depth-first, collecting every TextView's text or every
 * NumberPicker in layout order, and the rows and the month dialog are read through them.
 * openIncome writes 2026-12 into the summary's month field before anything reads the list. The
 * income test therefore starts on that month and later switches to January through the dialog.
 */
package com.cyvilor.cmlive.ui.asset

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.MerchantApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class AssetIncomeFragmentTest {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun pickers(v: View): List<NumberPicker> = when (v) {
        is NumberPicker -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { pickers(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openIncome(): AssetManageActivity {
        TestServer.use()
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(AssetManageActivity::class.java).setup().get()
        val cell = awaitFrames {
            activity.findViewById<RecyclerView>(R.id.recyclerView)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "店铺收支" in texts(it) }
            }
        }
        cell.performClick()
        val pager = awaitFrames { activity.findViewById<ViewPager>(R.id.viewPager) }
        // The month the merchant picked (the picker writes its text into the summary's month field).
        ((pager.parent as android.view.ViewGroup).getChildAt(0) as TextView).text = "2026-12"
        return activity
    }

    @Test
    fun showsTheShopsIncomePerDayOfThePickedMonth() {
        val activity = openIncome()
        val rows = awaitFrames {
            val list = activity.findViewById<ViewPager>(R.id.viewPager).findViewById<RecyclerView>(R.id.rlContent)
            list?.takeIf { it.childCount == 3 }?.let { l -> (0 until 3).map { texts(l.getChildAt(it)) } }
        }
        // Each row holds the date, the order count, the amount and an empty text: on 2026-12-03
        // one order paid 39.00.
        assertEquals(listOf("2026-12-03", "1", "39.00", ""), rows[0])
        assertEquals(3, rows.size)

        // A month before October on the picker, which sends it unpadded ("2026-1"): only the day of the order paid then.
        val year = java.time.Year.now().value
        synchronized(MerchantApi.data(TestServer.server.store)) {
            MerchantApi.data(TestServer.server.store).orders.add(JsonObject().apply {
                addProperty("shop_mobile", MerchantSignIn.MOBILE); addProperty("pay_time", "$year-01-20 09:30:00"); addProperty("real_amount", "12.50")
            })
        }
        (activity.findViewById<ViewPager>(R.id.viewPager).parent as android.view.ViewGroup).getChildAt(0).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // The second picker is the month column, and its value is set to the index of the 1月 label
        // in its displayed values.
        pickers(picker.window!!.decorView)[1].apply { value = displayedValues.indexOf("1月") }
        picker.findViewById<View>(R.id.tvOkBtn).performClick()
        val january = awaitFrames {
            activity.findViewById<ViewPager>(R.id.viewPager).findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 1 }?.let { texts(it.getChildAt(0)) }
        }
        assertEquals(listOf("$year-01-20", "1", "12.50", ""), january)
    }

    @Test
    fun anOrdersMoneyDetailShowsItsFeesAndSettlement() {
        TestServer.use()
        MerchantSignIn.seededShop()
        // Nothing in the app leads to the order's money detail: it is opened on the asset screens' own navigation.
        val activity = Robolectric.buildActivity(AssetManageActivity::class.java).setup().get()
        // Set on the activity-scoped model before navigating, because this model is the only way
        // the test gives the detail screen its order number.
        ViewModelProvider(activity)[AssetManageModel::class.java].otherOrderNo = "SO20261201001"
        Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.fragment_asset_order_details)
        val rows = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.adapter?.itemCount == 10 } }
        // The list has no size while off-screen, so it is measured and laid out tall enough for
        // all ten items to become child views before they are read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        val shown = (0 until rows.childCount).associate { texts(rows.getChildAt(it)).let { t -> t[0] to t[1] } }
        // The settlement is the paid amount less both fees: 78 − 0.78 − 0.47 = 76.75.
        assertEquals(listOf("78", "0.78", "0.47", "76.75"), listOf("实付金额(元)", "积分服务费(元)", "提现手续费(元)", "结算金额(元)").map { shown[it] })
    }
}
