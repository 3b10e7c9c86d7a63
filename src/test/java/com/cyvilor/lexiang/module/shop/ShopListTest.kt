/*
 * Tests the shop tab of MainActivity against the stub server. Each test signs in, accepts privacy,
 * places the device location, selects bottom position 1 and waits for the ShopListFragment's view.
 * The near-shops list is read by scrolling and collecting the names in NAMES, so its order can be
 * checked. Shop and takeout details are built from the intent the tapped row started.
 */
package com.cyvilor.lexiang.module.shop

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.home.placeDeviceAt
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.personal.order.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ShopListTest {

    /** The nearby-stores tab lists the shops near the device, nearest first, and searches them by keyword. */
    @Test
    fun listsTheShopsNearTheDeviceAndSearchesThem() {
        val server = TestServer.use()
        server.signIn("13800000701")
        privacyAccepted()
        val app = RuntimeEnvironment.getApplication()
        // Granting both location permissions and enabling the GPS provider lets the tab read a
        // location without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        // Position 1 selects the shop tab. Its fragment is added afterwards, so its view is
        // awaited.
        activity.bottomLayout.setCurrentPosition(1)
        val tab = TestServer.await { activity.supportFragmentManager.fragments.firstOrNull { it is ShopListFragment }?.view }
        val list = tab.findViewById<android.view.View>(R.id.shopListView)
        // The device knows no location yet; once it does, coming back to the app lists the shops near it.
        shadowOf(Looper.getMainLooper()).idle()
        placeDeviceAt(22.5431, 114.0579)
        screen.pause().resume()

        // Scrolling 100 px at a time shows some rows more than once. The linked set drops the
        // repeats and keeps first-seen order, so it ends up equal to the list's order.
        val shops = LinkedHashSet<String>()
        TestServer.await {
            shops += textsUnder(list).filter { it in NAMES }
            list.scrollBy(0, 100)
            // Stops once the last expected shop, 老街理发, has been seen. The equality check then also
            // proves 北京烤鸭店, listed in NAMES, never showed.
            shops.takeIf { "老街理发" in it }
        }
        assertEquals(listOf("街角咖啡", "福田水果店", "老街理发"), shops.toList())
        // The location label fills in asynchronously, so a non-empty text is awaited before
        // comparing it to the district of the placed coordinates.
        assertEquals("深圳市福田区", TestServer.await { tab.findViewById<TextView>(R.id.tvLocation).takeIf { it.text.isNotEmpty() } }.text.toString())

        val search = tab.findViewById<EditText>(R.id.shopSearchText)
        search.setText("水果")
        // Only a key-down ENTER is sent to the field; this test expects that alone to start the
        // keyword search.
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Filtering by NAMES ignores the other texts in each row, so only the shop names are
        // compared.
        val found = TestServer.await { textsUnder(list).filter { it in NAMES }.takeIf { it == listOf("福田水果店") } }
        assertEquals(listOf("福田水果店"), found)
    }

    /** A shop of the list opens its menu; its contact button dials the shop. */
    @Test
    fun aShopOpensItsMenuAndDialsTheShop() {
        val server = TestServer.use()
        server.signIn("13800000703")
        privacyAccepted()
        placeDeviceAt(22.5431, 114.0579)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bottomLayout.setCurrentPosition(1)
        val tab = TestServer.await { activity.supportFragmentManager.fragments.firstOrNull { it is ShopListFragment }?.view }
        val list = tab.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shopListView)
        // Waits until the first row holds 街角咖啡, the nearest shop, and taps that row.
        TestServer.await { list.getChildAt(0)?.takeIf { "街角咖啡" in textsUnder(it) } }.performClick()

        val intent = TestServer.await { shadowOf(app).nextStartedActivity }
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java, intent).setup().get()
        val menu = TestServer.await { textsUnder(detail.window.decorView).takeIf { "拿铁" in it } }
        assertTrue(menu.containsAll(listOf("街角咖啡", "营业中 09:00-21:00")))

        detail.findViewById<android.view.View>(R.id.shopContact).performClick()
        // Read without await, so the contact click must start the dial intent synchronously.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0755-80000001", dial.dataString)
    }

    /** The takeout list, ordered by monthly sales, opens a takeout shop's menu. */
    @Test
    fun takeoutShopsByMonthlySalesOpenTheirMenu() {
        val server = TestServer.use()
        server.signIn("13800000704")
        privacyAccepted()
        placeDeviceAt(22.5431, 114.0579)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bottomLayout.setCurrentPosition(1)
        val tab = TestServer.await { activity.supportFragmentManager.fragments.firstOrNull { it is ShopListFragment }?.view }
        // The takeout view uses its own list, shopListView2.
        tab.findViewById<android.view.View>(R.id.shopTakeout).performClick()
        val list = tab.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shopListView2)
        // the tab's first load (nearest first) is in before the sort asks again
        TestServer.await { list.getChildAt(0) }
        // Per this test, shopOrderBy4 is the monthly-sales sort. It is clicked only after the
        // first load, so the sorted reply is what is waited for next.
        tab.findViewById<android.widget.RadioButton>(R.id.shopOrderBy4).performClick()
        // 福田水果店 sells most this month; the barber shop does no takeout
        val first = TestServer.await { list.getChildAt(0)?.takeIf { "福田水果店" in textsUnder(it) } }
        first.performClick()

        val intent = TestServer.await { shadowOf(app).nextStartedActivity }
        val detail = Robolectric.buildActivity(TakeoutDetailActivity::class.java, intent).setup().get()
        TestServer.await { textsUnder(detail.window.decorView).takeIf { "苹果" in it } }

        // 商家 shows the shop's details (its date) in place of the menu; 商品 brings the menu back
        val tabs = listOf(R.id.shopTabGoods, R.id.shopTabDetail).map { detail.findViewById<TextView>(it) }
        assertEquals(listOf("商品", "商家"), tabs.map { it.text.toString() })
        val date = detail.findViewById<TextView>(R.id.shopDate)
        tabs[1].performClick()
        // isShown requires the date and all its parents to be visible, so it tells whether the 商家
        // panel is on screen.
        assertTrue(date.isShown && date.text.isNotEmpty() && "苹果" !in textsUnder(detail.window.decorView))
        tabs[0].performClick()
        assertTrue(!date.isShown && "苹果" in textsUnder(detail.window.decorView))
    }

    /**
     * The shop names the tests look for. Texts outside this set are ignored when lists are read.
     */
    companion object {
        val NAMES = setOf("街角咖啡", "福田水果店", "老街理发", "北京烤鸭店")
    }
}
