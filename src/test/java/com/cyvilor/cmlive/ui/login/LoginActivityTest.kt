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

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val phone = "13900000002"

    @Test
    fun smsCodeLoginOpensTheMerchantHomeAndStoresTheToken() {
        val server = TestServer.use()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        TestServer.await { activity.findViewById<TextView>(R.id.tvLoginMode) }

        // Switch to the code login, ask for a code for the number.
        activity.findViewById<TextView>(R.id.tvLoginMode).performClick()
        activity.findViewById<EditText>(R.id.etPhone).setText(phone)
        activity.findViewById<TextView>(R.id.tvVerificationCode).performClick()
        val code = TestServer.await { synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).codes[phone] } }

        activity.findViewById<EditText>(R.id.etVerificationCode).setText(code)
        activity.findViewById<CheckBox>(R.id.cbCheck).isChecked = true
        activity.findViewById<TextView>(R.id.tvLogin).performClick()

        val started = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(LiveMainActivity::class.java.name, started.component?.className)
        val token = UserRepository.getInstance().getToken()
        assertEquals(server.store.userByPhone(phone, create = false)!!.token, token)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongCodeSignsNobodyIn() {
        val server = TestServer.use()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tvLoginMode).performClick()
        activity.findViewById<EditText>(R.id.etPhone).setText("13900000003")
        activity.findViewById<TextView>(R.id.tvVerificationCode).performClick()
        val code = TestServer.await { synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).codes["13900000003"] } }
        val wrong = if (code == "1000") "1001" else "1000"
        activity.findViewById<EditText>(R.id.etVerificationCode).setText(wrong)
        activity.findViewById<CheckBox>(R.id.cbCheck).isChecked = true
        activity.findViewById<TextView>(R.id.tvLogin).performClick()
        // The server keeps the code it issued and makes no user for the number.
        Thread.sleep(500)
        TestServer.await { true }
        assertEquals(null, server.store.userByPhone("13900000003", create = false))
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == LiveMainActivity::class.java.name })
    }
}
