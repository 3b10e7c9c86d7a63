/*
 * Signs in through the SMS-code mode of LoginActivity against the stub server. Each test switches
 * modes, types a number, asks for a code and reads the code the server issued. The first test
 * enters that code and expects LiveMainActivity to start, with the stored token matching the
 * server's user. The second enters a different code and expects no user to be created and no start
 * of LiveMainActivity.
 */
package com.cyvilor.cmlive.ui.login

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.cyvilor.cmlive.LiveMainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.local.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.MerchantApi
import stubserver.TestServer
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val phone = "13900000002"

    @Test
    fun smsCodeLoginOpensTheMerchantHomeAndStoresTheToken() {
        val server = TestServer.use()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Runs pending frames, then waits for the mode switch to exist before it is tapped.
        frames()
        awaitFrames { activity.findViewById<TextView>(R.id.tvLoginMode) }

        // Switch to the code login, ask for a code for the number.
        activity.findViewById<TextView>(R.id.tvLoginMode).performClick()
        activity.findViewById<EditText>(R.id.etPhone).setText(phone)
        frames()
        activity.findViewById<TextView>(R.id.tvVerificationCode).performClick()
        // Waits until the server has issued a code for this number; the codes map is read under
        // the merchant-data lock.
        val code = awaitFrames { synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).codes[phone] } }

        activity.findViewById<EditText>(R.id.etVerificationCode).setText(code)
        frames()
        activity.findViewById<CheckBox>(R.id.cbCheck).isChecked = true
        activity.findViewById<TextView>(R.id.tvLogin).performClick()

        val started = awaitFrames { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(LiveMainActivity::class.java.name, started.component?.className)
        val token = UserRepository.getInstance().getToken()
        // create = false keeps the lookup from making a user; the !! fails if the login made none.
        assertEquals(server.store.userByPhone(phone, create = false)!!.token, token)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongCodeSignsNobodyIn() {
        val server = TestServer.use()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        frames()
        activity.findViewById<TextView>(R.id.tvLoginMode).performClick()
        activity.findViewById<EditText>(R.id.etPhone).setText("13900000003")
        frames()
        activity.findViewById<TextView>(R.id.tvVerificationCode).performClick()
        val code = awaitFrames { synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).codes["13900000003"] } }
        // Always differs from the issued code: for "1000" the test enters "1001", and for any
        // other code, such as "4821", it enters "1000".
        val wrong = if (code == "1000") "1001" else "1000"
        activity.findViewById<EditText>(R.id.etVerificationCode).setText(wrong)
        frames()
        activity.findViewById<CheckBox>(R.id.cbCheck).isChecked = true
        activity.findViewById<TextView>(R.id.tvLogin).performClick()
        // The server keeps the code it issued and makes no user for the number.
        Thread.sleep(500)
        awaitFrames { true }
        assertEquals(null, server.store.userByPhone("13900000003", create = false))
        // Passes when nothing was started or when the next start is some other screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == LiveMainActivity::class.java.name })
    }
}
