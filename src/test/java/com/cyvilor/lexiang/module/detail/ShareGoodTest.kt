package com.cyvilor.lexiang.module.detail

import android.Manifest
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.common.ui.ScrollImageViewActivity
import com.cyvilor.lexiang.module.dialog.ShareCommonDialog
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.cyvilor.lexiang.module.home.textsUnder
import com.cyvilor.lexiang.module.personal.order.signIn
import com.cyvilor.lexiang.utilities.routeDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class ShareGoodTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** What reached the WeChat/QQ client (the stand-in client plays it): platform and what was shared. */
    private val shared = ArrayList<Pair<String, Platform.ShareParams>>()

    @After
    fun noClient() = ShareSDK.setStandInClient(null)

    /** The share client answers every share as sent; storage may be written; WeChat is installed when [weChat]. */
    private fun device(weChat: Boolean) {
        ShareSDK.setStandInClient(object : ShareSDK.StandInClient {
            override fun showUser(platformName: String, account: String?): HashMap<String, Any>? = null
            override fun share(platformName: String, params: Platform.ShareParams): Boolean = shared.add(platformName to params)
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (weChat) shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    /** The detail page of [id] on [platform] (signed in) once [title] shows. */
    private fun detail(id: String, platform: Int, title: String): GoodDetailActivity {
        privacyAccepted()
        routeDetail(id, platform)
        val detail = Robolectric.buildActivity(GoodDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestServer.await { textsUnder(detail.window.decorView).takeIf { texts -> texts.any { title in it } } }
        return detail
    }

    /** Up to the share page: 分享赚 on the PDD item's detail opens it, with its copy text. */
    private fun sharePage(): ShareGoodActivity {
        detail("pdd2001", 3, "家用抽纸10包").findViewById<View>(R.id.tvShareTip).performClick()
        val intent = TestServer.await { shadowOf(app).nextStartedActivity }
        assertEquals(ShareGoodActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(ShareGoodActivity::class.java, intent).setup().get()
        TestServer.await { page.findViewById<TextView>(R.id.tvTemplate).text.toString().takeIf { "家用抽纸10包" in it } }
        return page
    }

    /** The item's poster with its copy text goes to a WeChat friend; the share tutorial opens in its page. */
    @Test
    fun shareToAWeChatFriendSendsThePosterAndCopyText() {
        val userId = TestServer.use().signIn("13800000761")
        device(weChat = true)
        val page = sharePage()
        assertEquals("(已选择1张图片)", page.findViewById<TextView>(R.id.tvSelectedPicCountTip).text.toString())

        page.findViewById<View>(R.id.tvWechatFriend).performClick()
        val (platform, params) = TestServer.await { shared.firstOrNull() }
        assertEquals("Wechat", platform)
        assertTrue(params.imageUrl, params.imageUrl.startsWith(TestServer.server.baseUrl + "poster/pdd2001-$userId.png"))
        assertEquals(page.findViewById<TextView>(R.id.tvTemplate).text.toString(), params.text)

        page.findViewById<View>(R.id.tvShareTip).performClick() // 分享教程
        val tutorial = TestServer.await { shadowOf(app).nextStartedActivity }
        val shown = Robolectric.buildActivity(ScrollImageViewActivity::class.java, tutorial).setup().get()
        assertEquals("file:///android_asset/www/share_tutorial/index.html", shadowOf(shown.webView).lastLoadedUrl)
    }

    /** Without WeChat on the phone nothing is shared and the user is told. */
    @Test
    fun withoutWeChatNothingIsShared() {
        TestServer.use().signIn("13800000762")
        device(weChat = false)
        sharePage().findViewById<View>(R.id.tvWechatFriend).performClick()
        assertEquals("打开微信失败 请检查微信是否安装", TestServer.await { ShadowToast.getTextOfLatestToast() })
        assertTrue(shared.isEmpty())
    }

    /** 分享 on a self-operated item offers the share targets; WeChat gets the server's poster picture. */
    @Test
    fun selfItemPosterGoesToWeChat() {
        TestServer.use().signIn("13800000763")
        device(weChat = true)
        val detail = detail("s5001", 5, "有机五常大米5kg")
        detail.findViewById<View>(R.id.tvShareTip).performClick()
        val targets = TestServer.await {
            detail.supportFragmentManager.findFragmentByTag(ShareCommonDialog::class.java.simpleName)?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 }
        }
        targets.getChildAt(0).performClick()
        val (platform, params) = TestServer.await { shared.firstOrNull() }
        assertEquals("Wechat", platform)
        assertEquals(Platform.SHARE_IMAGE, params.shareType)
        assertEquals(300, params.imageData.width)
    }
}
