/*
 * Drives PhoneLoginActivity in its TYPE_LOGIN_PHONE mode against TestServer. startLogin empties
 * the local user record and launches the screen. requestCode types a phone, taps 获取验证码 and reads
 * back the code the server store issued. With that the tests sign in with the issued code, with a
 * wrong one, or as a new user who binds WeChat and moves on to BindInvitationCodeActivity. Success
 * is checked through the local user record and the account in the store.
 */
package com.cyvilor.lexiang.module.login

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.search.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AccountApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {

    private val seedPhone = "13900000001"

    private fun startLogin(): PhoneLoginActivity {
        UserRepository.getInstance().update(UserInfoEntity())
        // The type extra selects the phone sign-in mode of the screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity::class.java)
            .putExtra("type", PhoneLoginActivity.TYPE_LOGIN_PHONE)
        return Robolectric.buildActivity(PhoneLoginActivity::class.java, intent).setup().get()
    }

    /**
     * tapRow clicks the 获取验证码 entry, and the code is then read from the server store rather than
     * from the screen.
     */
    private fun PhoneLoginActivity.requestCode(phone: String): String {
        findViewById<EditText>(R.id.etInputPhone).setText(phone)
        tapRow(this, "获取验证码")
        val store = TestServer.server.store
        // the countdown starts once the server has answered
        TestServer.await { AccountApi.codeFor(store, phone)?.takeIf { findViewById<TextView>(R.id.tvGetCode).text.startsWith("重新获取") } }
        // The !! holds because the await above returned only once a code existed for the phone.
        return AccountApi.codeFor(store, phone)!!
    }

    @Test
    fun signsInWithTheCodeTheServerIssued() {
        val server = TestServer.use()
        val activity = startLogin()
        // 登录 takes no tap until a phone and a code are typed
        assertFalse(activity.findViewById<Button>(R.id.btnLogin).isClickable)

        val code = activity.requestCode(seedPhone)
        activity.findViewById<EditText>(R.id.etVerificationCode).setText(code)
        assertTrue(activity.findViewById<Button>(R.id.btnLogin).isClickable)
        // Finds the views whose text contains 登录 and clicks the first Button among them, since
        // other views may contain the same characters.
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "登录", View.FIND_VIEWS_WITH_TEXT) }.first { it is Button }.performClick()

        val user = server.store.userByPhone(seedPhone, false)!!
        // Waits until the local record holds the phone, then checks that it carries the stored
        // account's token and id.
        TestServer.await { UserRepository.getInstance().getUser().takeIf { it.phone == seedPhone } }
        assertEquals(user.token, UserRepository.getInstance().getUser().token)
        assertEquals(user.id.toInt(), UserRepository.getInstance().getUser().userId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewUserBindsWeChatToThePhone() {
        val server = TestServer.use()
        // showUser supplies the WeChat profile that the new user binds.
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any> = hashMapOf(
                "openid" to "wx-open-a5", "unionid" to "wx-union-a5", "nickname" to "新用户", "headimgurl" to "http://127.0.0.1/a5.png", "sex" to 1)

            override fun share(platformName: String, params: Platform.ShareParams) = false
        })
        val phone = "13700000005"
        val activity = startLogin()

        val code = activity.requestCode(phone)
        activity.findViewById<EditText>(R.id.etVerificationCode).setText(code)
        activity.findViewById<Button>(R.id.btnLogin).performClick()
        // a new user binds WeChat first
        val dialog = TestServer.await { activity.supportFragmentManager.findFragmentByTag("OnlineDialogFragment")?.view }
        // btnNewBind binds the WeChat profile to the new number.
        dialog.findViewById<Button>(R.id.btnNewBind).performClick()

        val next = TestServer.await { shadowOf(activity).nextStartedActivity }
        // The class has no @After, so the client is cleared here, before the asserts that could
        // throw.
        ShareSDK.setStandInClient(null)
        assertEquals(BindInvitationCodeActivity::class.java.name, next.component!!.className)
        val user = server.store.userByPhone(phone, false)!!
        // The store's profile for the new account now carries the WeChat unionid, and the local
        // record carries the WeChat nickname.
        assertEquals("wx-union-a5", AccountApi.profile(server.store, user).unionid)
        assertEquals(user.token, UserRepository.getInstance().getUser().token)
        assertEquals("新用户", UserRepository.getInstance().getUser().nickName)
    }

    @Test
    fun aCodeOtherThanTheIssuedOneSignsNobodyIn() {
        TestServer.use()
        val activity = startLogin()

        val code = activity.requestCode(seedPhone)
        // Adds 1 modulo 1000000 and pads with '1' to six digits, so the result differs from the
        // code: 123456 gives 123457, 999999 gives 0 and then 111110, and 012345 gives 12346 and
        // then 112346.
        val wrong = ((code.toInt() + 1) % 1000000).toString().padStart(6, '1')
        activity.findViewById<EditText>(R.id.etVerificationCode).setText(wrong)
        activity.findViewById<Button>(R.id.btnLogin).performClick()

        // the server's refusal shows as its message
        TestServer.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
        assertEquals("", UserRepository.getInstance().getUser().token)
        assertTrue(!activity.isFinishing)
    }
}
