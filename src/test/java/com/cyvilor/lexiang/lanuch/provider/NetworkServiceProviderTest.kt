/*
 * Checks NetworkServiceProvider's request building and response checking without sending anything.
 * The first test builds a body, undoes the Base64 and RC4 layers with the provider's KEY, and
 * recomputes the sign from the decoded fields. The other tests feed BaseResponse codes to
 * predicate and check which codes pass, which exception each failing code raises, and that -1
 * clears the stored token. Both buildRequest and predicate work on the user held by
 * UserRepository, which each test sets itself.
 */
package com.cyvilor.lexiang.lanuch.provider

import android.provider.Settings
import android.util.Base64
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.exp.ArgumentsParserErrorException
import com.cyvilor.lexiang.data.exp.BeeStatusException
import com.cyvilor.lexiang.data.exp.NotLoginException
import com.cyvilor.lexiang.data.exp.PermissionErrorException
import com.cyvilor.lexiang.data.exp.ResourceErrorException
import com.cyvilor.lexiang.data.exp.SystemErrorException
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.utilities.RC4Utils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class NetworkServiceProviderTest {

    @Test
    fun requestBodyIsSignedAndEncryptedAndReadsBack() {
        // The token in the body comes from this stored user.
        UserRepository.getInstance().update(UserInfoEntity().apply { userId = 7; token = "tok-7" })
        // A device always has an ANDROID_ID; the emulated one has none until it is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")

        val body = NetworkServiceProvider.buildRequest("ids" to "11")

        // Decoding reverses buildRequest: Base64 first, then RC4 with the same key.
        val json = JSONObject(RC4Utils.decryptionRC4(Base64.decode(body, Base64.DEFAULT), NetworkServiceProvider.KEY))
        assertEquals("11", json.getString("ids"))
        assertEquals("tok-7", json.getString("token"))
        assertEquals("android", json.getString("device"))
        assertEquals("3.0.2", json.getString("version"))
        // The sign is the MD5 of every other field, sorted by name, with the sign key appended.
        val joined = json.keys().asSequence().filter { it != "sign" }.sorted()
            .joinToString("") { "$it=${json.get(it)}&" }
        val md5 = MessageDigest.getInstance("MD5").digest("${joined}key=SIGN_KEY_PLACEHOLDER".toByteArray())
            .joinToString("") { "%02X".format(it) }
        assertEquals(md5, json.getString("sign"))
    }

    @Test
    fun responseCodesPassOrFailAsTheirRangesSay() {
        // Codes 0 and 666 both pass, so predicate returns true for them.
        assertTrue(NetworkServiceProvider.predicate(BaseResponse(0, "", null), false))
        assertTrue(NetworkServiceProvider.predicate(BaseResponse(666, "", null), false))
        // Maps each failing code to the exception class expected for it; 1, 5500 and 99500 all
        // expect BeeStatusException.
        val failures = mapOf(
            1 to BeeStatusException::class.java,
            99 to ArgumentsParserErrorException::class.java,
            1500 to SystemErrorException::class.java,
            3000 to ResourceErrorException::class.java,
            4500 to PermissionErrorException::class.java,
            5500 to BeeStatusException::class.java,
            99500 to BeeStatusException::class.java
        )
        for ((code, expected) in failures) {
            // A code that passes reaches fail, whose AssertionError is not an Exception and so
            // escapes the catch.
            try {
                NetworkServiceProvider.predicate(BaseResponse(code, "m", null), false)
                fail("code $code passed")
            } catch (e: Exception) {
                // The code is in the message, so a mismatch names it.
                assertEquals("code $code", expected, e.javaClass)
            }
        }
    }

    @Test
    fun anInvalidTokenSignsTheUserOut() {
        UserRepository.getInstance().update(UserInfoEntity().apply { userId = 7; token = "tok-7" })
        try {
            // Code -1 must throw NotLoginException; any other exception escapes and fails the
            // test.
            NetworkServiceProvider.predicate(BaseResponse(-1, "expired", null), false)
            fail("code -1 passed")
        } catch (e: NotLoginException) {
            // The stored user's token is emptied.
            assertEquals("", UserRepository.getInstance().getUser().token)
        }
    }
}
