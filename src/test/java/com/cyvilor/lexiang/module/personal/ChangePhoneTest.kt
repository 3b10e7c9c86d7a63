/*
 * Moves an account to a new phone number in two SMS-checked steps. signIn writes the server's id,
 * token and phone for a number into UserRepository. next takes the intent the last tap started,
 * checks which screen it names and builds that screen from it. enterCode asks the server for a
 * code and types in the one issued. The full flow must end with the account under the new number,
 * no user under the old one and the stored phone updated. A wrong code for the old number must
 * start no further screen.
 */
package com.cyvilor.lexiang.module.personal

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.widget.UIBindInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AccountApi
import stubserver.TestServer

/** Change the phone: Settings → verify the old number by code → set the new one by code. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest {

    /**
     * A getter, so each use reads the store of the server the current test uses.
     */
    private val store get() = TestServer.server.store

    private fun signIn(phone: String) {
        val user = TestServer.use().store.userByPhone(phone, true)!!
        UserRepository.getInstance().update(UserInfoEntity().apply {
            userId = user.id.toInt()
            token = user.token
            this.phone = phone
        })
    }

    /**
     * nextStartedActivity removes the intent it returns. Calling next twice therefore yields the
     * two screens in the order they were started.
     */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Asks for a code for [phone] on [activity] and types the one the server issued into [field]. */
    private fun enterCode(activity: Activity, phone: String, field: Int) {
        activity.findViewById<TextView>(R.id.tvGetCode).performClick()
        // codeFor is null until the server issues a code for that phone, so this waits for the
        // request started by tvGetCode.
        val code = TestServer.await { AccountApi.codeFor(store, phone) }
        activity.findViewById<UIBindInfoView>(field).getInputView().setText(code)
    }

    @Test
    fun theAccountMovesToTheNewNumberOnceBothCodesCheck() {
        signIn("13800000701")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.setProfilePhone).performClick()

        val verify = next(VerificationPersonalActivity::class.java)
        // The code is requested for the old number first. Only once that check passes may the
        // screen for the new number open.
        enterCode(verify, "13800000701", R.id.bindGetCode)
        verify.findViewById<android.view.View>(R.id.tvRightText).performClick()

        val modify = next(ModifyPhoneActivity::class.java)
        modify.findViewById<UIBindInfoView>(R.id.bindPhoneNumber).getInputView().setText("13800000702")
        enterCode(modify, "13800000702", R.id.bindPhoneNumberCode)
        modify.findViewById<android.view.View>(R.id.tvRightText).performClick()

        TestServer.await { modify.isFinishing.takeIf { it } }
        // After the move, the store finds the account by its new number, and the old number finds
        // nothing.
        assertEquals("13800000702", store.userByPhone("13800000702", false)!!.phone)
        assertNull(store.userByPhone("13800000701", false))
        assertEquals("13800000702", UserRepository.getInstance().user.phone)
        // The verification screen closes as well once the new number is set.
        assert(verify.isFinishing)
    }

    @Test
    fun aWrongCodeForTheOldNumberGoesNoFurther() {
        signIn("13800000703")
        val verify = Robolectric.buildActivity(VerificationPersonalActivity::class.java).setup().get()
        verify.findViewById<TextView>(R.id.tvGetCode).performClick()
        val code = TestServer.await { AccountApi.codeFor(store, "13800000703") }
        // Makes a code that differs from the issued one. For example, "4821" becomes "4822", and
        // "9999" wraps to 0, which is padded with '1' to "1110".
        val wrong = ((code.toInt() + 1) % 10000).toString().padStart(4, '1')
        verify.findViewById<UIBindInfoView>(R.id.bindGetCode).getInputView().setText(wrong)
        verify.findViewById<android.view.View>(R.id.tvRightText).performClick()

        Thread.sleep(300)
        // The refusal is a toast from the server's answer, so it is awaited.
        TestServer.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
        // No intent was started, so the new-number screen never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
