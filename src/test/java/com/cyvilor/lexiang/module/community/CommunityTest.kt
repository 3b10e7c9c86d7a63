package com.cyvilor.lexiang.module.community

import android.Manifest
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.detail.GoodDetailActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ShopApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    /** What the WeChat client was asked to share: platform and picture. */
    private val shared = ArrayList<Pair<String, String?>>()

    @After
    fun tearDown() = ShareSDK.setStandInClient(null)

    /**
     * A signed-in user ([relationId]: their Taobao authorisation, "" for none) on the 红包商城 tab's page. The
     * tab's own tap opens the H5 mall, so the tab is selected as the app's code selects tabs.
     */
    private fun communityPage(relationId: String): MainActivity {
        TestServer.signIn("13800001401")
        UserRepository.getInstance().update(UserRepository.getInstance().getUser().also { it.relationId = relationId })
        privacyAccepted()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any>? = null
            override fun share(platformName: String, params: Platform.ShareParams): Boolean = shared.add(platformName to params.imageUrl)
        })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomLayout.setCurrentPosition(2)
        return main
    }

    /** The list rows showing [text] (a row bound again stands beside its old holder until the change animation ends). */
    private fun rows(main: MainActivity, text: String): List<View> {
        val found = ArrayList<View>()
        main.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.filter { it.isShown }.map { it.parent as View }
    }

    private fun row(main: MainActivity, text: String): View = TestServer.await { rows(main, text).firstOrNull() }

    /** Taps the share count of the row showing [text], then 朋友圈 in the share panel; waits until the row counts the share. */
    private fun shareToMoments(main: MainActivity, text: String, before: String) {
        val count = row(main, text).findViewById<TextView>(R.id.tvShare)
        assertEquals(before, count.text.toString())
        count.performClick()
        val panel = TestServer.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        panel.findViewById<View>(R.id.tvWechatFriendGroup).performClick()
        TestServer.await { shared.takeIf { it.isNotEmpty() } }
        // the row is bound again (a new holder) with the count the app raised
        val after = (before.toInt() + 1).toString()
        TestServer.await { rows(main, text).firstOrNull { it.findViewById<TextView>(R.id.tvShare).text.toString() == after } }
    }

    /** A hot-style post is shared to WeChat Moments with the goods' QR picture and counted; tapping it opens the goods item. */
    @Test
    fun hotStylePostIsSharedAndOpensItsGoods() {
        val server = TestServer.use()
        val main = communityPage("3001")
        shareToMoments(main, "夏季纯棉短袖T恤，领券立减20元", "7")
        assertEquals("WechatMoments", shared.single().first)
        assertTrue(shared.single().second!!.contains("share/good_detail/tb1001.png"))
        assertEquals(8, ShopApi.shareCount(server.store, "hot_styles", "h501"))

        row(main, "夏季纯棉短袖T恤，领券立减20元").performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GoodDetailActivity::class.java.name, intent.component?.className)
    }

    /** The 宣传素材 tab lists the promo materials; one shared to Moments is counted by the server. */
    @Test
    fun promoMaterialIsSharedAndCounted() {
        val server = TestServer.use()
        val main = communityPage("3001")
        TestServer.await { main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout) }.getTabAt(1)!!.select()
        shareToMoments(main, "邀请好友一起领红包", "4")
        assertEquals("WechatMoments" to "http://img.example/m601_1.jpg", shared.single())
        assertEquals(5, ShopApi.shareCount(server.store, "materials", "m601"))
    }

    /** Without WeChat on the phone the share stops with a hint, and nothing is counted. */
    @Test
    fun shareWithoutWeChatIsNotCounted() {
        val server = TestServer.use()
        val main = communityPage("3001")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).deletePackage("com.tencent.mm")
        row(main, "夏季纯棉短袖T恤，领券立减20元").findViewById<View>(R.id.tvShare).performClick()
        TestServer.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.findViewById<View>(R.id.tvWechatFriendGroup).performClick()
        TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "打开微信失败 请检查微信是否安装" } }
        assertTrue(shared.isEmpty())
        assertEquals(7, ShopApi.shareCount(server.store, "hot_styles", "h501"))
    }
}
