package com.cyvilor.lexiang.module.detail

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.common.ui.NativeWebViewActivity
import com.cyvilor.lexiang.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.utilities.routeDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer
import java.util.concurrent.TimeUnit

/**
 * Whether a user counts as authorised is decided only by the signed-in user's data; the tests set
 * that data before opening any screen.
 */
@RunWith(RobolectricTestRunner::class)
class TaoBaoBuyTest {

    /**
     * This is a getter, not a stored value, so it returns the application of the test that is
     * running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Tests that set no client rely on this reset, because without a client the Taobao login fails
     * with the reason checked in withoutTaobaoTheAuthorisationFails.
     */
    @After
    fun noTaobao() = AlibcLogin.setStandInClient(null)

    /** The main screen once home has loaded (its pop-up steps done, so queued dialogs may show). */
    private fun home(): MainActivity {
        privacyAccepted()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // takeIf turns false into null, so the block yields nothing, and await keeps waiting until
        // both DialogManager flags are set.
        TestServer.await { (DialogManager.activeLoaded.get() && DialogManager.versionLoaded.get()).takeIf { it } }
        return main
    }

    /** The Taobao authorisation dialog once [activity] shows it. */
    private fun authDialog(activity: FragmentActivity): View = TestServer.await {
        // The dialog is looked up by its class's simple name as the tag; view stays null until the
        // fragment has been shown.
        activity.supportFragmentManager.findFragmentByTag(TaoBaoAuthDialogFragment::class.java.simpleName)?.view
    }

    /** Taps the control of the authorisation dialog that shows [word]. */
    private fun tapInDialog(activity: FragmentActivity, word: String) =
        ArrayList<View>().also { authDialog(activity).findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

    /**
     * After sign-in a user who has not authorised Taobao is asked to; signing in to Taobao
     * opens the authorisation page for this user.
     */
    @Test
    fun afterLoginTaobaoSignInOpensTheAuthorisationPage() {
        val userId = TestServer.use().signIn("13800000771")
        AlibcLogin.setStandInClient { arrayOf("tb771", "淘宝用户771") }
        val main = home()
        // This broadcast is what makes the home screen ask a not-yet-authorised user to authorise
        // Taobao.
        RxBroadcast(main).sendBordCast("login_finish")
        // Runs the main-thread tasks posted up to 800 ms ahead, so the dialog has time to appear
        // before the tap.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS)
        // tapInDialog uses single(), so it fails if no control, or more than one, shows the word.
        tapInDialog(main, "淘宝授权")

        val page = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(NativeWebViewActivity::class.java.name, page.component?.className)
        assertEquals("淘宝授权", page.getStringExtra("title"))
        // The expected link carries the id that signIn returned at the start of this test.
        assertEquals("https://api.example/user/authorization?app_key=YOUR_APP_KEY&user_id=$userId&state=3", page.getStringExtra("url"))
    }

    /** Without the Taobao app the authorisation fails with its reason and the dialog stays until 关闭. */
    @Test
    fun withoutTaobaoTheAuthorisationFails() {
        TestServer.use().signIn("13800000772")
        val main = home()
        // Drops whatever the home screen started, so the check below sees only what the tap
        // starts.
        shadowOf(app).clearNextStartedActivities()
        RxBroadcast(main).sendBordCast("login_finish")
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS)
        tapInDialog(main, "淘宝授权")
        assertEquals("淘宝授权失败 : 淘宝登录不可用", TestServer.await { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(app).nextStartedActivity)
        // After the failure the dialog is still attached, because only 关闭 removes it.
        assertNotNull(main.supportFragmentManager.findFragmentByTag(TaoBaoAuthDialogFragment::class.java.simpleName))
        tapInDialog(main, "关闭")
        // Waits until the fragment manager no longer holds the dialog.
        TestServer.await { (main.supportFragmentManager.findFragmentByTag(TaoBaoAuthDialogFragment::class.java.simpleName) == null).takeIf { it } }
    }

    /** An authorised user's 领券 on a Taobao item opens its coupon link, handed to Taobao (a VIEW of the link). */
    @Test
    fun authorisedUsersCouponOpensInTaobao() {
        TestServer.use().signIn("13800000773")
        // A specialId on the stored user is what makes this user count as authorised; the test at
        // the end of the file leaves it unset and gets the dialog instead.
        UserRepository.getInstance().update(UserRepository.getInstance().user.apply { specialId = "sp773" })
        privacyAccepted()
        routeDetail("tb1001", 0)
        val detail = Robolectric.buildActivity(GoodDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestServer.await { textsUnder(detail.window.decorView).takeIf { texts -> texts.any { "夏季纯棉短袖T恤" in it } } }
        detail.findViewById<View>(R.id.tvGetCoupon).performClick()

        val page = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(NativeWebViewActivity::class.java.name, page.component?.className)
        // The web page hands the coupon link on as a VIEW intent, which is picked up as the next
        // started activity below.
        Robolectric.buildActivity(NativeWebViewActivity::class.java, page).setup()
        val taobao = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, taobao.action)
        assertEquals("https://uland.taobao.example/coupon?id=tb1001", taobao.dataString)
    }

    /** A user who has not authorised Taobao gets the authorisation dialog instead of the coupon. */
    @Test
    fun unauthorisedUsersCouponAsksForAuthorisation() {
        TestServer.use().signIn("13800000774")
        home()
        // Clears what home() started, so the next started activity is the detail route.
        shadowOf(app).clearNextStartedActivities()
        routeDetail("tb1001", 0)
        val detail = Robolectric.buildActivity(GoodDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestServer.await { textsUnder(detail.window.decorView).takeIf { texts -> texts.any { "夏季纯棉短袖T恤" in it } } }
        detail.findViewById<View>(R.id.tvGetCoupon).performClick()
        // Waits until the dialog shows.
        authDialog(detail)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
