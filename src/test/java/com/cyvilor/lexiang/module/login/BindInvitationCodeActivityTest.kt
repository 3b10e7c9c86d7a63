/*
 * Binds an invitation code on BindInvitationCodeActivity for a freshly signed-in user. Typing a
 * code makes the screen show the inviter's name from the server, and the bind button then records
 * that account as the user's inviter in the server store before the screen finishes. A code naming
 * no account leaves the name empty, the button disabled and the screen open.
 */
package com.cyvilor.lexiang.module.login

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.cyvilor.lexiang.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AccountApi
import stubserver.TestServer

/** A new user binds the inviter an 11-character code (the inviter's number) names. */
@RunWith(RobolectricTestRunner::class)
class BindInvitationCodeActivityTest {

    @Test
    fun theCodeShowsTheInviterAndBindsThem() {
        val user = TestServer.signIn("13700000006")
        val store = TestServer.server.store
        AccountApi.state(store) // the seeded accounts
        // The inviter's record supplies the id that the user's profile must carry after binding.
        val inviter = store.userByPhone("13900000001", false)!!
        val screen = Robolectric.buildActivity(BindInvitationCodeActivity::class.java).setup().get()

        screen.findViewById<EditText>(R.id.etInputInvitationCode).setText("13900000001")
        // The name comes from the server, so the block waits until tvUserName is non-empty.
        assertEquals("邀请人:小蜜蜂", TestServer.await { screen.findViewById<TextView>(R.id.tvUserName).text.toString().takeIf { it.isNotEmpty() } })
        screen.findViewById<Button>(R.id.btnLogin).performClick()

        TestServer.await { screen.isFinishing.takeIf { it } }
        assertEquals(inviter.id, AccountApi.profile(store, user).inviterId)
    }

    @Test
    fun aCodeNamingNobodyCannotBeBound() {
        TestServer.signIn("13700000007")
        val screen = Robolectric.buildActivity(BindInvitationCodeActivity::class.java).setup().get()
        val button = screen.findViewById<Button>(R.id.btnLogin)
        // The button is enabled by hand first, so the later wait for a disabled button proves the
        // screen disabled it after the unknown code was typed.
        button.isEnabled = true

        screen.findViewById<EditText>(R.id.etInputInvitationCode).setText("13100000000")

        TestServer.await { (!button.isEnabled).takeIf { it } }
        assertFalse(screen.isFinishing)
        assertTrue(screen.findViewById<TextView>(R.id.tvUserName).text.isEmpty())
    }
}
