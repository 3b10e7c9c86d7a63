package com.cyvilor.cmlive

import android.os.Looper
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.local.UserRepository
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Signs the seeded merchant in through the app's password login and keeps the session as the login screen does. */
object MerchantSignIn {
    const val MOBILE = "13900000001"
    const val PASSWORD = "shop123456"

    fun seededShop() {
        val response = RetrofitHelper.getApiService().pwdLogin(MOBILE, PASSWORD).blockingFirst()
        check(response.code == 0) { response.msg }
        UserRepository.getInstance().user = response.data
    }
}

/**
 * Like TestServer.await, but lets the emulated clock run a frame each round, so pending data
 * bindings and layout passes (posted to the next frame) happen while waiting for the server.
 */
fun <T> awaitFrames(timeoutMillis: Long = 10_000, probe: () -> T?): T {
    val until = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        probe()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting")
}

/** Lets the emulated clock run for a few frames. */
fun frames() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
