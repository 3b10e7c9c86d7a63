/*
 * Walks the forgotten-password flow inside LoginActivity: the phone step, the code step, then the
 * new-password step, each found as the last child fragment on screen. On the code step it lets the
 * resend countdown run out, then removes the shop from the stub server so that the resend is
 * refused. It restores the shop and types the issued code box by box. After the new password is
 * saved, it calls the password-login API directly to check that the new password works and the old
 * one does not.
 */
package com.cyvilor.cmlive.ui.login

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.widget.VerifyEditText
import com.cyvilor.cmlive.frames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.MerchantApi
import stubserver.TestServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RetrievePasswordTest {

    /**
     * Looks only at the last fragment across the top fragments' child managers and returns it when
     * it is an F with a view, and otherwise null. This keeps awaitFrames polling while a step is
     * still loading or while an earlier step is still last.
     */
    private inline fun <reified F : Fragment> shown(activity: LoginActivity): F? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .lastOrNull()?.takeIf { it is F && it.view != null } as F?

    @Test
    fun aCheckedCodeLetsTheMerchantSetANewPassword() {
        val server = TestServer.use()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        frames()
        activity.findViewById<TextView>(R.id.tvForgetPwd).performClick()

        val phoneStep = awaitFrames { shown<LoginRetrievePasswordFragment>(activity) }
        phoneStep.requireView().findViewById<EditText>(R.id.etPhone).setText(MerchantSignIn.MOBILE)
        frames()
        phoneStep.requireView().findViewById<TextView>(R.id.tvNext).performClick()

        val code = awaitFrames { synchronized(MerchantApi.data(server.store)) { MerchantApi.data(server.store).codes[MerchantSignIn.MOBILE] } }
        val codeStep = awaitFrames { shown<LoginVerificationFragment>(activity) }
        // Once the countdown has run out, 重新发送 asks again; when the server refuses that send,
        // the button takes another tap.
        val resend = codeStep.requireView().findViewById<TextView>(R.id.tvLogin)
        // Advances the main looper's clock by 61 seconds, past the countdown, so that the label
        // changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新发送", resend.text.toString())
        val merchants = MerchantApi.data(server.store)
        // The shop is taken out of the store so that the server refuses the resend. The removed
        // entry is put back after the refusal toast, so the later steps find the shop again.
        val shop = synchronized(merchants) { merchants.shops.remove(MerchantSignIn.MOBILE)!! }
        resend.performClick()
        awaitFrames { ShadowToast.getTextOfLatestToast()?.takeIf { it == "该手机号未注册" } }
        synchronized(merchants) { merchants.shops[MerchantSignIn.MOBILE] = shop }
        assertTrue(resend.isClickable)
        val boxes = codeStep.requireView().findViewById<VerifyEditText>(R.id.verificationCodeInput)
        // Types character i of the issued code into child box i of the code input.
        code.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }

        // The password step is a separate LoginRetrievePasswordFragment instance, told apart from
        // the phone step by identity.
        val passwordStep = awaitFrames { shown<LoginRetrievePasswordFragment>(activity)?.takeIf { it !== phoneStep } }
        // 完成 takes a tap only once a password of six or more is typed
        assertFalse(passwordStep.requireView().findViewById<TextView>(R.id.tvNext).isClickable)
        passwordStep.requireView().findViewById<EditText>(R.id.etPwd).setText("fresh789")
        frames()
        assertTrue(passwordStep.requireView().findViewById<TextView>(R.id.tvNext).isClickable)
        passwordStep.requireView().findViewById<TextView>(R.id.tvNext).performClick()

        // Back on the login page; the new password signs in, the old one no longer does.
        awaitFrames { shown<LoginFragment>(activity) }
        val api = RetrofitHelper.getApiService()
        // Response code 0 for the new password and 1 for the old one is how these calls tell
        // success from refusal.
        assertEquals(0, api.pwdLogin(MerchantSignIn.MOBILE, "fresh789").blockingFirst().code)
        assertEquals(1, api.pwdLogin(MerchantSignIn.MOBILE, MerchantSignIn.PASSWORD).blockingFirst().code)
    }
}
