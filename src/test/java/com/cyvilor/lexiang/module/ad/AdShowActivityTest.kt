/*
 * Drives the ad flow with Robolectric against the stub server. openAd launches the ad list, waits
 * for its rows, taps the ad with the given title and builds AdShowActivity from the intent that
 * tap started. The first test starts the countdown by hand and moves the main looper past the
 * watch time. It then claims the envelope, checks the counter and the server's store, and opens
 * the goods panel and one product page. The second test seeds three claims for the user first, so
 * the envelope never becomes clickable. Each test signs in before openAd, because the counter
 * shows that user's claims.
 */
package com.cyvilor.lexiang.module.ad

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.team.shownTexts
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AdApi
import stubserver.TestServer

/** The ads to watch (Jump 15's list) → one ad: its envelope after a full watch, its goods. */
@RunWith(RobolectricTestRunner::class)
class AdShowActivityTest {

    /** Opens the list of ads to watch and the ad titled [title] from it. */
    private fun openAd(title: String): AdShowActivity {
        // setup() takes the activity through create, start and resume, so its list request goes
        // out here.
        val list = Robolectric.buildActivity(AdListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.adListView)
        // Waits until a row shows 农家土蜂蜜, which marks the list as loaded before the ended ad is
        // checked to be absent.
        val texts = TestServer.await { shownTexts(rows).takeIf { "农家土蜂蜜" in it } }
        assertFalse("春季上新" in texts) // ended
        // Only rows laid out as RecyclerView children are searched, so the wanted ad must be among
        // those bound on screen.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in shownTexts(it) }
        row.performClick()
        // Robolectric records the started activity instead of launching it, so the test builds it
        // from the recorded intent.
        val intent = TestServer.await { shadowOf(list).nextStartedActivity }
        return Robolectric.buildActivity(AdShowActivity::class.java, intent).setup().get()
    }

    @Test
    fun aFullWatchUnlocksTheEnvelopeAndTheGoodsOpenTheirPage() {
        val user = TestServer.signIn("13800003001")
        val show = openAd("乐享好物推荐")
        val count = show.findViewById<TextView>(R.id.adShowClickCount)
        // 0/3 shows the counter has loaded for this user before the countdown starts.
        TestServer.await { count.text.takeIf { it == "0/3" } }

        // The player's first frame starts the countdown (no video decoder here: the test does what that frame does).
        show.startCountdown()
        val envelope = show.findViewById<AdCountdownView>(R.id.adCountdown)
        assertFalse(envelope.isClickable)
        // 2100 ms covers the 2 s watch time plus a margin, so the timer's last tick has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)) // watch_time 2 s
        assertTrue(envelope.isClickable)
        envelope.performClick()
        // The counter reaching 1/3 shows the claim went to the server and its reply reached the
        // page.
        TestServer.await { count.text.takeIf { it == "1/3" } }
        val store = TestServer.server.store
        assertEquals(1, AdApi.claimed(store, user))
        // The claim also changes the ad's own record in the store, not only the per-user count.
        assertEquals("4", AdApi.of(store).ads.first { it.get("id").asString == "5001" }.get("use_red_packet").asString)

        // the goods of the ad; one opens its product page
        show.findViewById<TextView>(R.id.adShopBag).performClick()
        assertEquals("可购买商品(2)", show.findViewById<TextView>(R.id.adGoodQuantity).text.toString())
        val goods = show.findViewById<RecyclerView>(R.id.adGoodList)
        // Waits until both goods rows are bound before tapping the first one.
        TestServer.await { goods.takeIf { it.childCount == 2 } }.getChildAt(0).performClick()
        val page = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertTrue(page.extras.toString().contains("https://h5.app.example/jifen_h5/#/shibo/productDetails?pid=8801"))
    }

    @Test
    fun noCountdownOnceTodaysEnvelopesAreUsedUp() {
        val user = TestServer.signIn("13800003002")
        // Three claims stored under the user's key use up today's allowance before the page asks
        // for it.
        AdApi.of(TestServer.server.store).claims[AdApi.key(user)] = 3
        val show = openAd("农家土蜂蜜")
        TestServer.await { show.findViewById<TextView>(R.id.adShowClickCount).text.takeIf { it == "3/3" } }
        show.startCountdown()
        // 11 s runs past the full 10 s watch time, so a countdown that had run would have made the
        // envelope clickable by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)) // watch_time 10 s
        assertFalse(show.findViewById<AdCountdownView>(R.id.adCountdown).isClickable)
    }
}
