/*
 * Signs in, opens MainActivity on bottom tab 3, then logs out from SettingActivity and advances
 * the main looper past the delayed return to home. It checks that isLogin turns false and that the
 * bottom bar is back at position 0. It also checks that tapping tab 4 afterwards keeps position 0
 * and starts LoginSelectorActivity instead.
 */
package com.cyvilor.lexiang.module.login

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.personal.SettingActivity
import android.os.Looper
import com.cyvilor.lexiang.utilities.isLogin
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

/** Log out: Settings "退出登录" → the "login_out" broadcast → MainActivity.loginOut. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun loggingOutClearsTheSignInAndReturnsToTheHomeTab() {
        val user = TestServer.signIn("13800000801")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Signed in, tapping child 3 moves the bar to position 3; after logout, tapping child 4
        // leaves it at 0.
        main.bottomLayout.getChildAt(3).performClick()
        assertEquals(3, main.bottomLayout.getCurrentPosition())

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.tvLoginOut).performClick()

        // the home tab comes back 800 ms later; the signed-in tabs ask for a sign-in again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertFalse(isLogin())
        assertEquals(0, main.bottomLayout.getCurrentPosition())
        main.bottomLayout.getChildAt(4).performClick()
        assertEquals(0, main.bottomLayout.getCurrentPosition())
        assertEquals(LoginSelectorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
