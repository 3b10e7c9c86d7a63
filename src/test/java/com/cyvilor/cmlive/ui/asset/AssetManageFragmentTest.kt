/*
 * Opens AssetManageActivity for the seeded shop and checks its settled balance and the amount
 * already withdrawn. Only tvPaymentSettled is waited for, while tvWithdrawnPayment is read at
 * once, so the same load must fill both fields.
 */
package com.cyvilor.cmlive.ui.asset

import android.widget.TextView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames

@RunWith(RobolectricTestRunner::class)
class AssetManageFragmentTest {

    @Test
    fun showsTheShopsBalanceAndWhatWasCashedOut() {
        TestServer.use()
        MerchantSignIn.seededShop()
        val activity = Robolectric.buildActivity(AssetManageActivity::class.java).setup().get()
        val settled = awaitFrames { activity.findViewById<TextView>(R.id.tvPaymentSettled)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("1280.5", settled.text.toString())
        // Only the paid withdrawal counts as cashed out.
        assertEquals("500", activity.findViewById<TextView>(R.id.tvWithdrawnPayment).text.toString())
    }
}
