/*
 * Saves a new nickname against the stub server. The test writes a session with an old nickname
 * into UserRepository, and ModifyNameActivity must show that nickname when it opens. After a new
 * name is typed and the right-hand title button is tapped, the screen closes only once the server
 * and the stored user both hold the new name.
 */
package com.cyvilor.lexiang.module.personal

import android.widget.EditText
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.AccountApi

/** The nickname screen Settings opens (routeModifyNameActivity). */
@RunWith(RobolectricTestRunner::class)
class ModifyNameActivityTest {

    @Test
    fun theNewNicknameIsSavedOnTheServerAndOnTheDevice() {
        val user = TestServer.use().store.userByPhone("13800000401", true)!!
        // The stored nickname is what the screen pre-fills, which the next assertion checks.
        UserRepository.getInstance().update(UserInfoEntity().apply {
            userId = user.id.toInt()
            token = user.token
            nickName = "旧名字"
        })
        val activity = Robolectric.buildActivity(ModifyNameActivity::class.java).setup().get()
        val name = activity.findViewById<EditText>(R.id.etNickName)
        assertEquals("旧名字", name.text.toString())

        name.setText("新名字")
        // The save action sits in the title bar's right container rather than a button in the
        // form.
        activity.findViewById<android.view.View>(R.id.flRightContainer).performClick()

        // The screen finishes after the save request, so the server and local copies are compared
        // once it has closed.
        TestServer.await { activity.isFinishing.takeIf { it } }
        assertEquals("新名字", AccountApi.profile(TestServer.server.store, user).nickName)
        assertEquals("新名字", UserRepository.getInstance().user.nickName)
    }
}
