package com.cyvilor.lexiang.module.personal

import android.Manifest
import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.dialog.SharePosterDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AccountApi
import stubserver.TestServer

/** Invite friends with a poster: 我的 → 邀请 → the server's posters → pick one → share it. */
@RunWith(RobolectricTestRunner::class)
class SharePosterActivityTest {

    /**
     * A getter, so each use reads the application of the currently running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun noClient() = ShareSDK.setStandInClient(null)

    @Test
    fun thePickedPosterGoesToAWeChatFriendWithTheInvitationLink() {
        val user = TestServer.signIn("13800000901")
        // The invite code the server keeps for this user; both the expected image URL and the
        // expected text are built from it.
        val code = AccountApi.profile(TestServer.server.store, user).inviteCode
        val shared = ArrayList<Pair<String, Platform.ShareParams>>()
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any>? = null
            // add() returns true, so every share reports success while the platform name and
            // params are recorded.
            override fun share(platformName: String, params: Platform.ShareParams): Boolean = shared.add(platformName to params)
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers the package name com.tencent.mm as installed with the shadow package manager.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomLayout.getChildAt(4).performClick()
        val personal = TestServer.await {
            main.supportFragmentManager.fragments.filterIsInstance<PersonalContainerFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<PersonalFragment>()?.firstOrNull()?.view
        }
        // The invite tap only starts an intent; the next lines check its target and then build
        // that activity from it.
        personal.findViewById<View>(R.id.tvPersonalInvite).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SharePosterActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(SharePosterActivity::class.java, intent).setup().get()

        // Waits until the server's two posters are laid out as list rows; the click then picks the
        // second one, at index 1.
        val list = TestServer.await { page.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.childCount == 2 } }
        list.getChildAt(1).performClick()
        page.findViewById<View>(R.id.tvShare).performClick()
        // The share dialog is found by its simple class name used as the fragment tag, and is
        // ready once it has a view.
        val dialog = TestServer.await {
            page.supportFragmentManager.findFragmentByTag(SharePosterDialogFragment::class.java.simpleName)?.view
        }
        dialog.findViewById<View>(R.id.tvWechatFriend).performClick()

        // Shares may finish off the main thread, so the first recorded one is polled for.
        val (platform, params) = TestServer.await { shared.firstOrNull() }
        assertEquals("Wechat", platform)
        // The image is the picked poster's file under the stub server's base URL, named with the
        // invite code.
        assertEquals(TestServer.server.baseUrl + "poster/invite-gold-$code.png", params.imageUrl)
        assertEquals("https://h5.example/jifen_h5/#/register?invite_code=$code", params.text)
    }
}
