/*
 * Tests the redeem-code screen InputFeatureDialog against TestServer by entering a code, tapping
 * 确定 (tvSure) and reading the user's VIP level back from VipApi. A refused code shows an
 * explanation and keeps the screen open. An accepted code finishes the activity and raises the
 * level on the server. The second test repeats a redemption and expects the same result both
 * times, which depends on each TestServer.signIn call giving a fresh server built from its seeds.
 */
package com.cyvilor.lexiang.module.dialog

import android.widget.EditText
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import stubserver.TestServer
import stubserver.VipApi

/** The redeem-code screen PersonalFragment's "chargeCdkey" opens. */
@RunWith(RobolectricTestRunner::class)
class InputFeatureDialogTest {


    @Test
    fun aValidCodeUpgradesTheUserAndAnUnknownOneIsRefused() {
        // signIn returns the user that VipApi.account looks up afterwards.
        val user = TestServer.signIn("13800000301")
        val activity = Robolectric.buildActivity(InputFeatureDialog::class.java).setup().get()
        val code = activity.findViewById<EditText>(R.id.etFeature)
        val sure = activity.findViewById<TextView>(R.id.tvSure)
        val explain = activity.findViewById<TextView>(R.id.tvExp)

        code.setText("NO-SUCH-CODE")
        sure.performClick()
        // The refusal shows in the explanation line; the screen stays.
        TestServer.await { (explain.visibility == android.view.View.VISIBLE).takeIf { it } }
        assertFalse(activity.isFinishing)
        // The refused code leaves the level at 0.
        assertEquals(0, VipApi.account(user).vipLevel)

        code.setText("UPGRADE-2024-B")
        sure.performClick()
        // On success the screen finishes itself; this waits for that.
        TestServer.await { activity.isFinishing.takeIf { it } }
        assertEquals(2, VipApi.account(user).vipLevel)
    }

    /** A code is used up on the server it was redeemed on: a server started again from its seeds takes it again. */
    @Test
    fun aFreshServerTakesACodeRedeemedBefore() {
        // Both rounds expect level 1, so the second round passes only if the code is unused again
        // and the account starts from its seed level.
        repeat(2) {
            val user = TestServer.signIn("13800000302")
            val activity = Robolectric.buildActivity(InputFeatureDialog::class.java).setup().get()
            activity.findViewById<EditText>(R.id.etFeature).setText("UPGRADE-2024-A")
            activity.findViewById<TextView>(R.id.tvSure).performClick()
            TestServer.await { activity.isFinishing.takeIf { it } }
            assertEquals(1, VipApi.account(user).vipLevel)
        }
    }
}
