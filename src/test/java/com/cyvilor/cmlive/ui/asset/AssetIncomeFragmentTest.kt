package com.cyvilor.cmlive.ui.asset

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
class AssetIncomeFragmentTest {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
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
        assertEquals(listOf("2026-12-03", "1", "39.00", ""), rows[0])
        assertEquals(3, rows.size)
    }
}
