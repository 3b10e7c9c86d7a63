package com.cyvilor.lexiang.module.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.BeeApplication
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.TestServer

/** Every text shown under [root] (its views that are laid out, hidden ones left out). */
fun textsUnder(root: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The state after the privacy terms were accepted on an earlier run: the outside SDKs are set up. */
fun privacyAccepted() {
    (RuntimeEnvironment.getApplication() as BeeApplication).init3rdSDK()
}

@Config(instrumentedPackages = ["com.umeng"])
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /** B1: the app's main screen opens on the home tab, which shows the icons and goods the server holds. */
    @Test
    fun homeTabShowsIconsGroupBuyAndActiveGoods() {
        TestServer.use()
        privacyAccepted()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView

        // the icon grid is at the top; the group-buy and red-envelope goods further down
        val icons = TestServer.await { textsUnder(root).takeIf { "新手教程" in it } }
        assertTrue(icons.containsAll(listOf("红包商城", "品牌特卖")))
        val feed = activity.findViewById<RecyclerView>(R.id.rv_rank)
        val seen = HashSet<String>()
        TestServer.await {
            seen += textsUnder(root)
            feed.scrollBy(0, 200)
            seen.takeIf { "红包好物2" in it }
        }
        assertTrue(seen.containsAll(listOf("拼团电饭煲", "红包好物1")))
    }
}
