/*
 * Exercises LoginSelectorActivity's two routes, one-tap sign-in with the carrier number and WeChat
 * sign-in, against TestServer. The carrier number comes from
 * OneKeyLoginManager.setStandInPhoneNumber. The WeChat profile comes from a client passed to
 * ShareSDK.setStandInClient, whose showUser answers with an openid, unionid and profile, or null
 * to decline; @After clears both. start empties the local user record before launching, and the
 * tests then check the stored token, the account in the server store, or which screen comes next.
 */
package com.cyvilor.lexiang.module.login

import android.Manifest
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class LoginSelectorActivityTest {

    /**
     * This number is already held by the server store, so both routes sign into an existing
     * account.
     */
    private val seedPhone = "13900000001"

    /** Plays the WeChat app: the user authorises with this profile. */
    private fun weChatUser(openid: String, unionid: String) = ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
        override fun showUser(platformName: String, account: String?): HashMap<String, Any> = hashMapOf(
            "openid" to openid, "unionid" to unionid, "nickname" to "微信用户", "headimgurl" to "http://127.0.0.1/h.png", "sex" to 1)

        // share returns false for every call.
        override fun share(platformName: String, params: Platform.ShareParams) = false
    })

    @After
    fun tearDown() {
        ShareSDK.setStandInClient(null)
        OneKeyLoginManager.getInstance().setStandInPhoneNumber(null)
    }

    private fun start(): LoginSelectorActivity {
        // An empty UserInfoEntity makes the activity start with nobody signed in locally.
        UserRepository.getInstance().update(UserInfoEntity())
        return Robolectric.buildActivity(LoginSelectorActivity::class.java).setup().get()
    }

    @Test
    fun oneTapSignInWithTheCarrierNumber() {
        val server = TestServer.use()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        OneKeyLoginManager.getInstance().setStandInPhoneNumber(seedPhone)
        val activity = start()

        activity.findViewById<TextView>(R.id.tvPhoneLogin).performClick()
        // The one-tap page shows as a dialog, and the block takes the latest dialog that is
        // showing.
        val page = TestServer.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Uses the exact-match findViewWithText defined below, searching the dialog's window
        // rather than the activity's.
        val button = TestServer.await { page.window!!.decorView.findViewWithText("本机号码一键登录") }
        button.performClick()

        // The activity finishes once sign-in succeeds, and the local record then holds the seeded
        // account's token and phone.
        TestServer.await { activity.takeIf { it.isFinishing } }
        assertEquals(server.store.userByPhone(seedPhone, false)!!.token, UserRepository.getInstance().getUser().token)
        assertEquals(seedPhone, UserRepository.getInstance().getUser().phone)
    }

    /** A new number whose user declines WeChat stays new: on the retry, WeChat bound, the inviter page follows. */
    @Test
    fun aNewUserWhoDeclinedWeChatIsStillNewOnTheRetry() {
        val server = TestServer.use()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        OneKeyLoginManager.getInstance().setStandInPhoneNumber("13800000831")
        // showUser returns null, so the WeChat step of the first try fails.
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any>? = null
            override fun share(platformName: String, params: Platform.ShareParams) = false
        })
        val activity = start()
        fun oneTap() {
            activity.findViewById<TextView>(R.id.tvPhoneLogin).performClick()
            val page = TestServer.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            TestServer.await { page.window!!.decorView.findViewWithText("本机号码一键登录") }.performClick()
        }

        oneTap()
        TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "微信授权失败" } }
        // The declined try created no account for the number, so the retry still counts as a new
        // user.
        assertNull(server.store.userByPhone("13800000831", false))
        // Now WeChat answers with a profile, and the second one-tap leads to
        // BindInvitationCodeActivity.
        weChatUser("wx-open-a3", "wx-union-a3")
        oneTap()

        val next = TestServer.await { shadowOf(activity).nextStartedActivity }
        assertEquals(BindInvitationCodeActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun signInWithWeChatBoundToAPhone() {
        val server = TestServer.use()
        // With this unionid the server signs in the seeded account, as the token check below
        // shows.
        weChatUser("wx-open-13900000001", "wx-union-13900000001")
        val activity = start()

        activity.findViewById<TextView>(R.id.tvWXLogin).performClick()

        TestServer.await { activity.takeIf { it.isFinishing } }
        assertEquals(server.store.userByPhone(seedPhone, false)!!.token, UserRepository.getInstance().getUser().token)
    }

    @Test
    fun aWeChatBoundToNoPhoneIsAskedForOne() {
        TestServer.use()
        // A unionid that no account in the store holds.
        weChatUser("wx-open-new", "wx-union-new")
        val activity = start()

        activity.findViewById<TextView>(R.id.tvWXLogin).performClick()

        // Instead of finishing, the screen starts PhoneLoginActivity with TYPE_BIND_PHONE and the
        // unionid, and no token is stored locally.
        val next = TestServer.await { shadowOf(activity).nextStartedActivity }
        assertEquals(PhoneLoginActivity::class.java.name, next.component!!.className)
        assertEquals(PhoneLoginActivity.TYPE_BIND_PHONE, next.getIntExtra("type", -1))
        assertEquals("wx-union-new", next.getStringExtra("unionid"))
        assertEquals("", UserRepository.getInstance().getUser().token)
        assertTrue(!activity.isFinishing)
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, unlike
     * findViewsWithText's case-insensitive substring match; returns null when there is none.
     */
    private fun android.view.View.findViewWithText(text: String): android.view.View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewWithText(text)?.let { return it }
        return null
    }
}
