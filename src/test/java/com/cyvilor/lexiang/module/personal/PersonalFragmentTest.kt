/*
 * Robolectric tests that open the main screen's personal tab against the stub server, after
 * seeding that server's profile and VIP account for a freshly signed-in user. Each test then
 * checks what the page draws, which screen a tap starts, or how the page reacts to a device-status
 * message or a recreate. openPersonalTab is the shared entry: it builds MainActivity, taps the
 * tab, and waits for the nested PersonalFragment to have a view. The tests seed the server before
 * the activity is built, so the page's first fetches return the seeded values. Bound text only
 * appears after the main looper is advanced, so assertions either poll while idling it or idle it
 * first.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import androidx.databinding.DataBindingUtil
import com.cyvilor.cmlive.common.local.UserRepository as CommonUserRepository
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.FragmentPersonalBinding
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.dialog.BindWxDialogFragment
import com.cyvilor.lexiang.utilities.Route
import com.cyvilor.lexiang.widget.UISettingView
import com.google.gson.JsonObject
import com.mqtt.sdk.MqttManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AccountApi
import stubserver.Store
import stubserver.TestServer
import stubserver.VipApi

/** The personal dashboard: tab 4 of the main screen, and the H5 pages it opens. */
@RunWith(RobolectricTestRunner::class)
class PersonalFragmentTest {


    /** The main screen with its "我的" tab tapped; the personal page once it is shown. */
    private fun openPersonalTab(): Pair<MainActivity, PersonalFragment> {
        // setup() takes the activity through create, start and resume, so bottomLayout exists and
        // accepts clicks.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Child index 4 of bottomLayout is the tab the class doc calls tab 4; the click only
        // schedules the fragment change, hence the wait that follows.
        activity.bottomLayout.getChildAt(4).performClick()
        // The block yields null until the page exists, so await keeps polling and returns the
        // fragment once it is found.
        val page = TestServer.await {
            // PersonalFragment lives in PersonalContainerFragment's child manager, not the
            // activity's; takeIf on view holds out until onCreateView has run, so requireView in
            // the tests cannot throw.
            activity.supportFragmentManager.fragments.filterIsInstance<PersonalContainerFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<PersonalFragment>()?.firstOrNull()?.takeIf { it.view != null }
        }
        return activity to page
    }

    @Test
    fun showsTheNameAndLevelTheServerHoldsAndOpensTheWalletPage() {
        // Each test signs in a different phone number, so its seeded profile and account apply to
        // that user only.
        val user = TestServer.signIn("13800000611")
        // Profile fields are set on the server's store before the activity exists, so the page's
        // first profile fetch already carries them.
        AccountApi.profile(TestServer.server.store, user).apply { nickName = "小张"; wxNumber = "wx_zhang" }
        // Given the assertions below, todayJifen 30 shows in tvIncomeA, todayPromotionAward 6.50
        // in tvIncomeB, jifenTotal 1200 and convertibleJifen 800 in the two income rows, and
        // vipLevel 1 gives "VIP用户" and a visible switch.
        VipApi.account(user).apply { vipLevel = 1; jifenTotal = 1200; todayJifen = 30; convertibleJifen = 800; todayPromotionAward = "6.50".toBigDecimal() }

        val (activity, page) = openPersonalTab()
        val view = page.requireView()

        // bound values are drawn on the next frame
        fun shown(id: Int, expected: String) {
            // runCatching swallows await's failure when the text never matches, so the
            // assertEquals below reports the expected and actual text instead.
            runCatching {
                TestServer.await {
                    // Each poll advances the main looper clock by 20 ms so queued binding and
                    // layout work runs.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    view.findViewById<TextView>(id).text.toString().takeIf { it == expected }
                }
            }
            assertEquals(expected, view.findViewById<TextView>(id).text.toString())
        }
        shown(R.id.tvName, "小张")
        shown(R.id.tvIdentity, "VIP用户")
        // the income and points the server keeps for the account; a VIP may switch to the shop
        val binding = DataBindingUtil.findBinding<FragmentPersonalBinding>(view.findViewById(R.id.tvName))!!
        // tvIncomeA reaching "30" shows the account response has been bound, so the other three
        // values can be read at once without polling.
        TestServer.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); binding.tvIncomeA.text.toString().takeIf { it == "30" } }
        // Order matches the seeded fields: todayPromotionAward, then jifenTotal, then
        // convertibleJifen.
        assertEquals(listOf("6.50", "1200", "800"), listOf(binding.tvIncomeB, binding.incomeA.getRightTextView(), binding.incomeB.getRightTextView()).map { it.text.toString() })
        // The switch only becomes VISIBLE for this vipLevel 1 account; the settings test below
        // sees it INVISIBLE without one.
        TestServer.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); binding.tvSwitch.takeIf { it.visibility == android.view.View.VISIBLE } }

        view.findViewById<android.view.View>(R.id.tvPersonalWallet).performClick()
        // nextStartedActivity removes and returns the most recent intent the activity started; the
        // wallet tap starts a screen that carries its page URL in this extra.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://h5.example/jifen_h5/#/upPurse", opened.getStringExtra(Route.ROUTE_ARGS_STRING_URL))
    }

    /** A sign-in on another device, told on the user's device-status topic, signs this one out. */
    @Test
    fun aSignInOnAnotherDeviceSignsThisOneOut() {
        val user = TestServer.signIn("13800000613")
        val (activity, _) = openPersonalTab()
        // Waits until the common module's repository holds this user, matched on leXiangUid, so
        // the message below has a signed-in user to clear.
        TestServer.await { CommonUserRepository.getInstance().user?.takeIf { it.leXiangUid == user.id } }
        TestServer.server.awaitQuiet() // the page's other fetches of the user answered first
        // Draining the looper runs those fetches' callbacks now, so everything that runs after the
        // message comes from the message itself.
        shadowOf(Looper.getMainLooper()).idle()

        // The topic ends in the signed-in user's id; the JSON body is the device-status message
        // this test expects to cause sign-out.
        MqttManager.getInstance().messageArrived(activity, "/cmshibo/devie_status/${user.id}",
            """{"systemType":1,"data":{"messageType":1,"uuid":"another-device"}}""")
        // messageArrived posts its work to the main thread, so the looper is drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(CommonUserRepository.getInstance().user)
        // The app's own repository still returns a user object, but its token is emptied, unlike
        // the common repository which drops the user entirely.
        assertEquals("", UserRepository.getInstance().user.token)
    }

    /** A user with no WeChat number is asked for one on the personal page; the ask stays through a turn of the phone. */
    @Test
    fun theWeChatNumberAskStaysThroughATurnOfThePhone() {
        // No wxNumber is seeded here, so the page asks for one through BindWxDialogFragment.
        TestServer.signIn("13800000614")
        // The controller is kept rather than only the activity, because recreate() is called on it
        // below.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen.get().bottomLayout.getChildAt(4).performClick()
        // The dialog is looked up by its simple class name used as the fragment tag.
        val tag = BindWxDialogFragment::class.java.simpleName
        TestServer.await { screen.get().supportFragmentManager.findFragmentByTag(tag)?.view }
        // recreate() destroys and rebuilds the activity the way a configuration change does; the
        // await below fails the test if the restored activity has no dialog view.
        val turned = screen.recreate().get()
        TestServer.await { turned.supportFragmentManager.findFragmentByTag(tag)?.view }
    }

    /** The settings hub, opened from the personal page, shows the account the server holds. */
    @Test
    fun theSettingsShowTheAccountTheServerHolds() {
        val user = TestServer.signIn("13800000612")
        AccountApi.profile(TestServer.server.store, user).apply { nickName = "小李"; wxNumber = "wx_li" }
        // Bank details on the server's VIP account; the settings bank row shows "去修改" when the
        // account has them.
        VipApi.account(user).bank = JsonObject().apply {
            addProperty("name", "李四")
            addProperty("bank_card_id", "6228481234567890123")
            addProperty("bank_name", "中国农业银行")
            addProperty("id_card", "110101199001011234")
        }
        val (activity, page) = openPersonalTab()
        // Waiting for the nickname in the local repository shows the profile fetch has completed
        // before the page and settings are checked.
        TestServer.await { UserRepository.getInstance().user.nickName.takeIf { it == "小李" } }
        // not a VIP: no switch to the shop
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // vipLevel is left unset for this user, so the shop switch is INVISIBLE rather than GONE
        // or VISIBLE.
        assertEquals(android.view.View.INVISIBLE, DataBindingUtil.findBinding<FragmentPersonalBinding>(page.requireView().findViewById(R.id.tvName))!!.tvSwitch.visibility)

        page.requireView().findViewById<android.view.View>(R.id.tvPersonalSetting).performClick()
        // SettingActivity is built from the very intent the setting tap started.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Every settings row is a UISettingView whose value sits in its right-hand text view.
        fun row(id: Int) = settings.findViewById<UISettingView>(id).getRightTextView().text.toString()
        assertEquals("小李", row(R.id.setName))
        // The account row shows the phone used to sign in.
        assertEquals("13800000612", row(R.id.setAccount))
        assertEquals("去修改", row(R.id.setBankCard))
        assertEquals("wx_li", row(R.id.setWxId))

        settings.findViewById<android.view.View>(R.id.setAboutUs).performClick()
        // The about row starts AboutActivity; only the target class name is compared.
        assertEquals(AboutActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
