/*
 * Checks that the order hub's platform entry opens the matching order list. The hub is built from
 * the intent that routeOrderManagerActivity records. Its platform row list is then laid out by
 * hand so that rows exist to find and tap, and the intent that tap records is checked for its
 * target and extras.
 */
package com.cyvilor.lexiang.module.personal.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.routeOrderManagerActivity
import com.cyvilor.lexiang.widget.OrderManagerItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderMangerActivityTest {

    /** The hub's "拼多多" entry of the platform orders opens the PDD order list, my orders, all. */
    @Test
    fun platformEntryOpensThatPlatformsOrderList() {
        val app = RuntimeEnvironment.getApplication()
        routeOrderManagerActivity()
        val hub = Robolectric.buildActivity(OrderMangerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // The platform rows live in the RecyclerView that the orderItemA widget provides.
        val platforms = hub.findViewById<OrderManagerItem>(R.id.orderItemA).providerRecyclerView()
        // A RecyclerView creates child rows only during layout. The test therefore measures it
        // exactly at 1080 by 400 and lays it out, or childCount would stay 0.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        platforms.layout(0, 0, 1080, 400)
        // first() fails the test if no laid-out row reads "拼多多".
        val pdd = (0 until platforms.childCount).map { platforms.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.tvPlatform).text == "拼多多" }
        pdd.findViewById<ViewGroup>(R.id.root).performClick()

        val list = shadowOf(app).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, list.component!!.className)
        // The extras are the platform code, the identity selector and the starting status that the
        // PDD entry is expected to pass to the list, read with -1 as the absent default.
        assertEquals(3, list.getIntExtra("platform", -1))
        assertEquals(0, list.getIntExtra("selectorIdentity", -1))
        assertEquals(0, list.getIntExtra("currentStatus", -1))
    }
}
