/*
 * Runs the lexiang app with native graphics and saves a PNG plus a printed text list for each
 * screen. The run goes from the splash screen through the privacy dialog, the main screen, a
 * signed-out tab tap, an SMS-code sign-in and then tabs 1 to 4. show drains the main looper, lays
 * out a view that has no size yet, prints its visible texts and draws it into a bitmap written
 * under out. Each step waits on TestServer.await for the intent, fragment or data the previous
 * step produces, so the steps must run in this order.
 */
package com.cyvilor.lexiang

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.SplashActivity
import com.cyvilor.lexiang.module.dialog.ProtocolDialog
import com.cyvilor.lexiang.module.home.placeDeviceAt
import com.cyvilor.lexiang.module.login.PhoneLoginActivity
import com.cyvilor.lexiang.utilities.SPUtils
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.AccountApi
import stubserver.TestServer
import java.io.File

/**
 * The start command (see README): runs the app from its launcher screen against the stand-in server
 * and walks what a user sees: the privacy dialog, agree, the main screen and each tab (signed out the
 * tabs past home ask for sign-in; signed in by SMS code they show). Prints each screen's texts and
 * writes a PNG of it into target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartWalk {

    /**
     * The folder and its parents are created on construction, so show can write into it without
     * checking.
     */
    private val out = File("target/start").apply { mkdirs() }

    /**
     * Waits until a recorded activity start is available; each read removes that start from the
     * application shadow's queue.
     */
    private fun nextStarted(): Intent = TestServer.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * Collects texts depth-first in child order. A view that is not VISIBLE hides its whole
     * subtree, and blank TextViews are skipped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun show(name: String, root: View) {
        // Twenty rounds of idling the main looper with 50 ms sleeps give background work time to
        // post its results before the screen is read.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // A view never laid out has width 0, and createBitmap rejects a zero size, so the view is
        // first measured and laid out at exactly 1080 by 1920.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        println("== $name: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Each run overwrites the PNG of the same name.
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun Activity.screen(): View = window.decorView

    @Test
    fun walk() {
        TestServer.use()
        // Resets the consent flag and the stored user so the walk starts unconsented and signed
        // out, whatever an earlier test left in these singletons.
        SPUtils.getInstance().put("pref_agree_privacy", false)
        UserRepository.getInstance().update(UserInfoEntity())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val privacy = TestServer.await { splash.supportFragmentManager.findFragmentByTag(ProtocolDialog::class.java.simpleName) as ProtocolDialog? }
        show("1-privacy", privacy.requireDialog().window!!.decorView)
        // Taps the agree button of the privacy dialog.
        privacy.requireView().findViewById<TextView>(R.id.tvKnow).performClick()
        // The user allows the location the app asks for; the device stands in Futian, Shenzhen.
        placeDeviceAt(22.5431, 114.0579)

        // The main screen is built from the intent the splash started after consent.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        show("2-main-home", main.screen())
        val tabs = main.findViewById<BottomTabLayout>(R.id.bottomLayout)
        // A bare ACTION_DOWN on the fifth tab is dispatched; while signed out, this starts another
        // activity.
        tabs.getChildAt(4).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The started class is loaded by name, so whatever screen the app chose is built and
        // captured.
        show("3-sign-in", Robolectric.buildActivity(Activity::class.java.classLoader!!.loadClass(nextStarted().component!!.className).asSubclass(Activity::class.java)).setup().get().screen())

        // Sign in by SMS code with the number the server holds, as a user does.
        val phone = "13900000001"
        // The login screen is opened directly in phone-login mode, not through the screen captured
        // above.
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity::class.java).putExtra("type", PhoneLoginActivity.TYPE_LOGIN_PHONE)).setup().get()
        login.findViewById<EditText>(R.id.etInputPhone).setText(phone)
        login.findViewById<TextView>(R.id.tvGetCode).performClick()
        // Waits until the server has issued a code for this phone after the get-code tap.
        val code = TestServer.await { AccountApi.codeFor(TestServer.server.store, phone) }
        login.findViewById<EditText>(R.id.etVerificationCode).setText(code)
        login.findViewById<Button>(R.id.btnLogin).performClick()
        // Sign-in counts as done once the stored user carries this phone.
        TestServer.await { UserRepository.getInstance().getUser().takeIf { it.phone == phone } }

        for (position in 1..4) {
            tabs.setCurrentPosition(position)
            // Tab 1 fills its shop list from the server, so the capture waits for at least one
            // row.
            if (position == 1) TestServer.await { main.findViewById<ViewGroup>(R.id.shopListView)?.takeIf { it.childCount > 0 } }
            show("4-main-tab-$position", main.screen())
        }
        println("PNGs in ${out.absolutePath}")
    }
}
