/*
 * Checks the gate in front of starting a live for a shop that is not yet open. It sets the seeded
 * shop's progressStatus to 2 on the stub server, signs in, hosts MineFragment in a bare
 * FragmentActivity, and waits until the state text is filled. Tapping the first live entry must
 * raise a ThemeDialog asking to open the shop, and its positive button must start WebviewActivity
 * with the register URL and nothing more.
 */
package com.cyvilor.cmlive.common.utils

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.ui.MineFragment
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.MerchantApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class AuthDialogUtilTest {

    @Test
    fun aShopNotYetOpenedIsSentToTheRegisterPageInsteadOfStartingALive() {
        val server = TestServer.use()
        val merchants = MerchantApi.data(server.store)
        // Changed on the server before sign-in and before the fragment is added, so every request
        // the test makes sees the unopened status.
        synchronized(merchants) { merchants.shops.getValue(MerchantSignIn.MOBILE).progressStatus = 2 }
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views can be searched right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance { }).commitNow()
        // Waiting for tvState to get text means the fragment has bound the shop's data before the
        // live entry is tapped.
        awaitFrames { activity.findViewById<TextView>(R.id.tvState)?.takeIf { it.text.isNotEmpty() } }

        // 开始直播 (the first live entry): the gate asks to open the shop first.
        awaitFrames { activity.findViewById<RecyclerView>(R.id.rlLive).getChildAt(0) }.performClick()
        val gate = awaitFrames { activity.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().firstOrNull()?.view }
        assertEquals("您还未开通店铺 请前往开通", gate.findViewById<TextView>(R.id.message_tv).text.toString())
        gate.findViewById<TextView>(R.id.positive_tv).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, next.component!!.className)
        assertEquals(CmConstant.REGISTER_URL, next.getStringExtra(WebviewActivity.KEY_URL))
        // A second read returns null, so the confirmation started only the register page and no
        // live screen.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
