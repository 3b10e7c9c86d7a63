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

/**
 * The merchant's way into the live pages: signed in, the login screen hands on to the main
 * screen, and the merchant taps the first bottom tab (首页, the live page).
 */
object LiveWayIn {
    fun liveTab(): com.cyvilor.cmlive.LiveMainActivity {
        // The seeded password, whatever an earlier test in this sandbox reset it to.
        val merchants = stubserver.MerchantApi.data(stubserver.TestServer.server.store)
        synchronized(merchants) { merchants.shops.getValue(MerchantSignIn.MOBILE).password = MerchantSignIn.PASSWORD }
        MerchantSignIn.seededShop()
        val login = org.robolectric.Robolectric.buildActivity(com.cyvilor.cmlive.ui.login.LoginActivity::class.java).setup().get()
        val next = shadowOf(login.application).nextStartedActivity
        check(next?.component?.className == com.cyvilor.cmlive.LiveMainActivity::class.java.name) { "login did not open the main screen" }
        val main = org.robolectric.Robolectric.buildActivity(com.cyvilor.cmlive.LiveMainActivity::class.java, next).setup().get()
        val tabs = awaitFrames { main.findViewById<android.view.ViewGroup>(R.id.bottomNavLayout)?.takeIf { it.childCount == 4 } }
        tabs.getChildAt(0).performClick()
        awaitFrames { main.findViewById<android.view.View>(R.id.ivStartLive) }
        return main
    }

    /** The activity the app asked to start last (it starts pages from the application context). */
    fun started(): android.content.Intent? = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
}
