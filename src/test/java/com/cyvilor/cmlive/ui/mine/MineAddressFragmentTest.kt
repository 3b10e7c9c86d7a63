/*
 * Robolectric test of adding a ship-from address through the shop settings. The file also holds
 * pickFirstRegion, which the order tests share to drive the region picker of any address form. The
 * test walks from Settings to the address list and then the edit form, fills and saves the form,
 * and checks both the list and the address the stub server stored. shown takes the last child
 * fragment of the activity's fragments as the page on screen. hasText searches a row's view tree
 * for a label.
 */
package com.cyvilor.cmlive.ui.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.MerchantApi
import stubserver.TestServer

/** Taps the region row (所在省市区) of an address form and takes the picker's first region (确定). */
fun pickFirstRegion(form: View) {
    // The click goes to the label's parent, the row around it. single() makes the helper fail if
    // the form has no such label or has more than one.
    ArrayList<View>().also { form.findViewsWithText(it, "所在省市区", View.FIND_VIEWS_WITH_TEXT) }.single().let { it.parent as View }.performClick()
    // The region picker is a dialog, taken as the latest dialog Robolectric recorded once it is
    // showing.
    val picker = awaitFrames { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    // The confirm button is searched in the dialog's own window and not in the form, because a
    // dialog is not part of the activity's view tree.
    ArrayList<View>().also { picker.window!!.decorView.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
}

@RunWith(RobolectricTestRunner::class)
class MineAddressFragmentTest {

    /**
     * Looks one level down, in the child managers of the activity's fragments, and takes the last
     * of those as the page now shown.
     */
    private fun shown(activity: MineActivity): Fragment? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    /**
     * Recurses through view groups, so a label nested anywhere in a row still matches. Only an
     * exact, full text match counts.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun theMerchantAddsAShipFromAddressInTheShopSettings() {
        val server = TestServer.use()
        MerchantSignIn.seededShop()
        val intent = Intent(RuntimeEnvironment.getApplication(), MineActivity::class.java)
            .putExtra(MineActionFragment.MINE_ACTION_KEY, MineActionFragment.ACTION_MINE_SETTING)
        val activity = Robolectric.buildActivity(MineActivity::class.java, intent).setup().get()

        // Settings → 发货地址 → 新增.
        val rows = awaitFrames { (shown(activity) as? MineSettingsFragment)?.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount > 0 } }
        // Only rows the RecyclerView has bound are its children, so the list is scrolled first and
        // frames() lets the layout run before the search.
        rows.scrollToPosition(5) // the row is below the first screen
        frames()
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { hasText(it, "发货地址") }.performClick()
        // The extra frames() after the list appears lets it finish laying out before its title-bar
        // button is tapped.
        val list = awaitFrames { (shown(activity) as? MineAddressFragment)?.view }
        frames()
        list.findViewById<View>(R.id.tvRight).performClick()

        val form = awaitFrames { (shown(activity) as? MineAddressEditFragment)?.view }
        form.findViewById<EditText>(R.id.etAddressName).setText("张店长")
        form.findViewById<EditText>(R.id.etAddressMoble).setText("13900000009")
        form.findViewById<EditText>(R.id.etAddressDetail).setText("文三路 8 号仓库")
        pickFirstRegion(form)
        // Taking the first region fills the field with the province, city and district names
        // joined without separators.
        assertEquals("上海市上海市黄浦区", form.findViewById<EditText>(R.id.etAddressContent).text.toString())
        frames()
        form.findViewById<View>(R.id.tvRight).performClick()

        // Back on the list, the address the server saved.
        val shownList = awaitFrames {
            (shown(activity) as? MineAddressFragment)?.view?.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 1 }
        }
        assertEquals("13900000009", shownList.getChildAt(0).findViewById<TextView>(R.id.tvPhone).text.toString())
        // The server's copy is read under the store's lock. single() also checks that exactly one
        // address was saved.
        val saved = synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).addresses.single() }
        assertEquals(listOf("张店长", "13900000009", "文三路 8 号仓库"), listOf("name", "phone", "address").map { saved[it].asString })
        // The server stores the region as three codes, one per level, not as the names the form
        // shows.
        assertEquals(listOf("310000", "310100", "310101"), listOf("province", "city", "area").map { saved[it].asString })
    }
}
