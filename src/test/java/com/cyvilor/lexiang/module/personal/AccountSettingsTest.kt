/*
 * Covers two personal-page screens against the stub server. BindWxNumberActivity sends the entered
 * WeChat id and must store it both in the server's profile and in the local UserRepository before
 * it closes. ServiceActivity shows the service account the server assigns to the user, along with
 * the public account name.
 */
package com.cyvilor.lexiang.module.personal

import android.widget.EditText
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import stubserver.TestServer
import stubserver.AccountApi
import stubserver.VipApi

/** Bind my WeChat id, my customer-service WeChat: screens the settings and the personal page open. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {


    @Test
    fun theWeChatIdEnteredIsBoundOnTheServerAndOnTheDevice() {
        // signIn returns the server's user record, whose id and profile the assertions use.
        val user = TestServer.signIn("13800000501")
        val activity = Robolectric.buildActivity(BindWxNumberActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.etBindWx).setText("wx_zhang_san")
        activity.findViewById<TextView>(R.id.tvSure).performClick()

        // The screen finishes only after the server accepts the id, so both copies are compared
        // after it closes.
        TestServer.await { activity.isFinishing.takeIf { it } }
        assertEquals("wx_zhang_san", AccountApi.profile(TestServer.server.store, user).wxNumber)
        assertEquals("wx_zhang_san", UserRepository.getInstance().user.wxNumber)
    }

    @Test
    fun theServiceScreenShowsTheServiceAccountTheServerAssigns() {
        val user = TestServer.signIn("13800000502")
        // The test expects the account to follow the parity of the user id. For example, id 7 is
        // odd and gives demo_support_02, while id 8 gives demo_support_01.
        val expected = if (user.id.toInt() % 2 == 0) "demo_support_01" else "demo_support_02"
        val activity = Robolectric.buildActivity(ServiceActivity::class.java).setup().get()
        val wechatId = activity.findViewById<TextView>(R.id.wechatId)

        // The id field stays empty until the server answers, so the text is awaited before it is
        // compared.
        assertEquals(expected, TestServer.await { wechatId.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("示例服务号", activity.findViewById<TextView>(R.id.publicName).text.toString())
    }
}
