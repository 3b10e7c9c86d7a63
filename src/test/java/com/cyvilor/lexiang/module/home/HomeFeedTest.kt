package com.cyvilor.lexiang.module.home

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.BeeApplication
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.message.ConsumerMessageActivity
import com.cyvilor.lexiang.module.message.MessageActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.HomeApi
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

/** Every text [page]'s list shows while it is scrolled through, once [done] holds for them. */
fun textsOfList(page: View, done: (Set<String>) -> Boolean): Set<String> {
    val list = page.findViewById<RecyclerView>(R.id.recyclerView)
    val seen = HashSet<String>()
    return TestServer.await {
        seen += textsUnder(page)
        list.scrollBy(0, 200)
        seen.takeIf(done)
    }
}

/** The state after the privacy terms were accepted on an earlier run: the outside SDKs are set up. */
fun privacyAccepted() {
    (RuntimeEnvironment.getApplication() as BeeApplication).init3rdSDK()
}

/** The device's position: location allowed, GPS on, its last fix at [lat], [lng]. */
fun placeDeviceAt(lat: Double, lng: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 10f
    })
}

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /** The app's main screen opens on the home tab, which shows the icons and goods the server holds. */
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

    /** After a turn of the phone, pulling the home down shows the icons the server holds then. */
    @Test
    fun aTurnedHomeShowsTheIconsOfARefresh() {
        TestServer.use()
        privacyAccepted()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestServer.await { textsUnder(screen.get().window.decorView).takeIf { "新手教程" in it } }
        val turned = screen.recreate().get()
        TestServer.await { textsUnder(turned.window.decorView).takeIf { "新手教程" in it } }

        val icons = TestServer.server.store.seedArray("home_icons")
        icons.add(icons.first { it.asJsonObject.get("icon_name").asString == "红包商城" }.deepCopy().apply { asJsonObject.addProperty("icon_name", "限时秒杀") })
        val feed = turned.findViewById<RecyclerView>(R.id.rv_rank)
        val refresh = generateSequence(feed.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().first()
        TestServer.await {
            refresh.autoRefresh() // pulled again while the page was still busy
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // autoRefresh's pull-down
            textsUnder(turned.window.decorView).takeIf { "限时秒杀" in it }
        }
    }

    /** The address the home title shows for a device at [lat], [lng], location allowed. */
    private fun addressShownAt(lat: Double, lng: Double): String {
        TestServer.use()
        privacyAccepted()
        placeDeviceAt(lat, lng)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = TestServer.await { activity.supportFragmentManager.fragments.firstOrNull { it is NewHomeContainerFragment }?.view }
        val location = home.findViewById<TextView>(R.id.tvLocation)
        return TestServer.await { location.text.toString().takeIf { it.isNotEmpty() } }
    }

    /** With location allowed, the home title shows the address the server gives for the device's position. */
    @Test
    fun homeShowsTheAddressOfTheDevicesPosition() {
        assertEquals("北京市东城区", addressShownAt(39.9040, 116.4070))
    }

    /** A device far from every place the server knows is not placed in another city: the home title says so. */
    @Test
    fun aDeviceFarFromEveryPlaceGetsNoAddress() {
        assertEquals("定位失败", addressShownAt(31.2304, 121.4737))
    }

    /** A signed-in user with unread messages sees the badge on the home message icon; its tap opens the message centre. */
    @Test
    fun unreadMessagesShowTheBadgeAndOpenTheMessageCentre() {
        val user = TestServer.signIn("13800001101")
        HomeApi.unread(TestServer.server.store).let { synchronized(it) { it[user.id] = 2 } }
        privacyAccepted()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = TestServer.await { activity.supportFragmentManager.fragments.firstOrNull { it is NewHomeContainerFragment }?.view }
        val badge = home.findViewById<View>(R.id.tvMessageStatue)
        TestServer.await { badge.takeIf { it.visibility == View.VISIBLE } }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        home.findViewById<View>(R.id.ivMessage).performClick()
        val intent = TestServer.await { app.nextStartedActivity }
        assertEquals(MessageActivity::class.java.name, intent.component?.className)
        // The centre shows the latest income message; its consumer logistics row opens that list
        val centre = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
        TestServer.await { textsUnder(centre.window.decorView).takeIf { "您获得一笔普通佣金" in it && "系统将于今晚 2 点维护" in it } }
        centre.findViewById<View>(R.id.messageConsumer).performClick()
        assertEquals(ConsumerMessageActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }
}
