/*
 * Shows a web page in a WebView that is set up from intent extras, and exposes the BeeJsObj bridge
 * to that page under the name "beeJsObj". initVariables reads the extras, sets up the title bar
 * and the buttons, and calls setUpWebViewDefaults, which installs the bridge, applies the
 * settings, clears cache and cookies and picks one of three WebViewClient classes before the first
 * URL is loaded. On each page start the client records the page's host in pageHost, and getToken
 * compares it with startHost, which is taken from the launch URL. The same callback uses URL
 * prefixes to choose which bottom overlay is visible. Overlay clicks go through onClick, which
 * requires a login, and a local "action_refresh_webview" broadcast sent by refreshLoad reloads the
 * page.
 */
package com.cyvilor.lexiang.module.common.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.RespSearchCoupon
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.databinding.ActivityWebViewBinding
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.module.community.CommunityShareDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.CommonUtil
import com.cyvilor.lexiang.utilities.SPUtils
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.isBindBankCardAndToast
import com.cyvilor.lexiang.utilities.isInstallApplication
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.notHaveRelationId
import com.cyvilor.lexiang.utilities.notHaveSpecialId
import com.cyvilor.lexiang.utilities.routeDetail
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeLoginSelectorActivity
import com.cyvilor.lexiang.utilities.routeMainActivity
import com.cyvilor.lexiang.utilities.routeShareGood
import com.cyvilor.lexiang.utilities.routeSharePoster
import com.cyvilor.lexiang.utilities.routeTaoBaoNativeDetailPageByCode
import com.cyvilor.lexiang.utilities.routeTaoBaoNativePageByUrl
import com.cyvilor.lexiang.utilities.startAlipayActivity
import com.cyvilor.lexiang.widget.UITitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.orhanobut.logger.Logger

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.ProgressDialogSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Succeed

@StatusColor(
    isDarkMode = true,
    isFitSystem = false,
    isTrans = true,
    value = R.color.translucent
)
/**
 * One onClick serves as the click listener for close, refresh, the one-key search layout and both
 * tip texts. initVariables and setUpWebViewDefaults register these views.
 */
class WebviewActivity : AbstractActivity<ActivityWebViewBinding>(), View.OnClickListener {

    /**
     * Created at the start of initVariables, before any page loads. The page layout's refresh
     * action reloads the WebView, and every onPageStarted sets the state to ORIGIN.
     */
    lateinit var pageStateObservable:PageStateObservable

    /**
     * Comes from the "show_title" extra and defaults to true. When it is false, onPageStarted
     * decides the title bar's visibility and top padding separately for each host.
     */
    var showTitle: Boolean = false

    /**
     * Comes from the "route_args_string_active_type" extra. If it is non-empty,
     * InterceptWebViewClient is chosen unless the overload flag is set, and the value is sent as
     * "type" in every parseLink request.
     */
    private var activeType: String = ""

    /**
     * URL prefixes taken from a JSON string array extra. InterceptWebViewClient checks them in
     * list order, and the first prefix that matches stops the navigation.
     */
    private var interceptRules: ArrayList<String> = ArrayList()

    /** Hosts of the page the screen was opened with and of the page now shown; the bridge hands the token only while they match. */
    @Volatile
    private var startHost: String? = null

    @Volatile
    private var pageHost: String? = null

    /**
     * These two tip texts are shown or hidden together with goodShareLayout. After a successful
     * coupon search they display the returned commission.
     */
    val tvShareTip: TextView by FindViewById(R.id.tvShareTip)
    val tvBuyTip: TextView by FindViewById(R.id.tvBuyTip)

    /**
     * Built on first use, which is either a coupon search in onClick or a parseLink call in
     * InterceptWebViewClient.
     */
    val homeService: HomeService by lazy {
        NetworkServiceProvider.getService(HomeService::class.java)
    }

    private val commonUtil: CommonUtil by lazy {
        CommonUtil()
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    override fun getResId(): Int = R.layout.activity_web_view

    /**
     * Order matters here: startHost is captured and setUpWebViewDefaults runs before loadUrl, so
     * the bridge, settings and chosen client are already in place for the first page.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        pageStateObservable = PageStateObservable(dataBinding.pageStateLayout,PageState.LOADING)
        dataBinding.pageStateLayout.bindPageLayoutRefreshAction(pageStateObservable) {
            dataBinding.webView.reload()
        }

        val title = intent.getStringExtra("title")
        val url: String? = intent.getStringExtra("url")
        Log.e("WebViewActivity", "URL: $url")
        // A null URL, or one without a host such as a bare path, leaves startHost null. getToken
        // then returns "" for every page.
        startHost = url?.let { Uri.parse(it).host }

        // Defaults when an extra is absent: refresh shown, share hidden, title shown, close shown.
        val showRefreshButton = intent.getBooleanExtra("show_refresh_button", true)
        val showShareButton = intent.getBooleanExtra("show_share_button", false)
        showTitle = intent.getBooleanExtra("show_title", true)

        val showCloseImage = intent.getBooleanExtra("show_close_image",true)

        val interceptRulesJson = intent.getStringExtra("route_args_array_intercept_rules")
        interceptRules.addAll(
            Gson().fromJson(interceptRulesJson, object : TypeToken<ArrayList<String>>() {}.type)
        )
        activeType = intent.getStringExtra("route_args_string_active_type")

        if (showTitle) {
            dataBinding.titleBar.visibility = View.VISIBLE
        } else {
            dataBinding.titleBar.visibility = View.GONE
        }

        if (showRefreshButton) {
            dataBinding.ivRefresh.visibility = View.VISIBLE
        } else {
            dataBinding.ivRefresh.visibility = View.GONE
        }

        dataBinding.ivRefresh.setOnClickListener(this)

        // 根据刘海屏适配
        if (showTitle) {
            // Only the top padding changes, set to the status bar height. The other three sides
            // keep their current values.
            dataBinding.container.setPadding(
                dataBinding.container.paddingLeft,
                FastStatusBarHelper.getStatusBarHeight(this),
                dataBinding.container.paddingRight,
                dataBinding.container.paddingBottom
            )
        }

        if (showShareButton) {
            val shareIcon = findViewById<View>(R.id.ivShareUrl)
            shareIcon.visibility = View.VISIBLE
            // The title is read again and webView.url is taken when the button is clicked. The
            // dialog therefore shares the page being shown, not the launch URL.
            shareIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val title = intent.getStringExtra("title")
                    CommunityShareDialogFragment.newInstance(
                        title,
                        "",
                        dataBinding.webView.url
                    )
                        .show(
                            supportFragmentManager,
                            CommunityShareDialogFragment::class.java.simpleName
                        )
                }

            })
        }

        if (showCloseImage){
            dataBinding.ivClose.visibility = View.VISIBLE
        }else{
            dataBinding.ivClose.visibility = View.GONE
        }
        dataBinding.ivClose.setOnClickListener(this)

        dataBinding.titleBar.setTitle(title)
        setUpWebViewDefaults(dataBinding.webView)
        dataBinding.webView.loadUrl(url)

        // refreshLoad in the bridge sends this action, and receiving it reloads the WebView on
        // this screen.
        RxBroadcast(this)
            .register("action_refresh_webview")
            .subscribe(Consumer { intent ->
                when (intent.action) {
                    "action_refresh_webview" -> dataBinding.webView.reload()
                }
            })
    }

    /**
     * Called once from initVariables before the first load. It installs the bridge, applies the
     * settings, clears stored state and chooses the WebViewClient.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebViewDefaults(webView: WebView) {
        // beeJsObj 是暴露给H5的方法，所有的方法统一使用这个调用
        webView.addJavascriptInterface(BeeJsObj(this), "beeJsObj")
        val settings = webView.settings
        // Enable Javascript
        settings.javaScriptEnabled = true
        // Use WideViewport and Zoom out if there is no viewport defined
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Enable pinch to zoom without the zoom buttons
        settings.setSupportZoom(true)
        // Hide the zoom controls for HONEYCOMB+
        settings.builtInZoomControls = false
        // 在方法里面设置 webView.getSettings().setDisplayZoomControls(false);则可去除WebView默认的缩放工具条。
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        settings.databaseEnabled = true
        settings.setGeolocationEnabled(true)

        // Remote debugging of the WebView's contents is turned on only when the app is built with
        // the debuggable flag.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Cache, history and every cookie are removed each time the screen opens, so the first
        // page starts without earlier web state. CookieManager is shared by the whole process, so
        // the other WebViews lose their cookies too.
        webView.clearCache(true)
        webView.clearHistory()

        // API 22 and later use removeAllCookies plus flush. Older versions clear cookies through
        // CookieSyncManager between startSync and sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            val cookieSyncManager = CookieSyncManager.createInstance(application)
            cookieSyncManager.startSync()

            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncManager.stopSync()
            cookieSyncManager.sync()
        }

        // The overload flag is checked first. For example, flag true with activeType "x" gives
        // PDDWebViewClient, and flag false with an empty activeType gives AbstractWebViewClient.
        webView.webViewClient = if (intent.getBooleanExtra("route_args_should_over_load", false)) {
            PDDWebViewClient()
        } else if (!TextUtils.isEmpty(activeType)) {
            InterceptWebViewClient()
        } else {
            AbstractWebViewClient()
        }
        webView.webChromeClient = object : WebChromeClient() {}

        dataBinding.oneKeySearchCommissionLayout.setOnClickListener(this)
        tvShareTip.setOnClickListener(this)
        tvBuyTip.setOnClickListener(this)
    }

    /**
     * Shows the search layout and hides the share layout along with both tips. At most one of the
     * two layouts is visible after any of these three methods runs.
     */
    fun showOneKeySearchCommissionLayout(){
        dataBinding.oneKeySearchCommissionLayout.visibility = View.VISIBLE
        dataBinding.goodShareLayout.visibility = View.GONE

        tvShareTip.visibility = View.GONE
        tvBuyTip.visibility = View.GONE
    }

    fun showGoodShareLayout(){
        tvShareTip.visibility = View.VISIBLE
        tvBuyTip.visibility = View.VISIBLE

        dataBinding.goodShareLayout.visibility = View.VISIBLE
        dataBinding.oneKeySearchCommissionLayout.visibility = View.GONE
    }

    /**
     * Hides all four overlay views. onPageStarted calls it for URLs that match no prefix, and back
     * navigation calls it too.
     */
    fun hidden(){
        tvShareTip.visibility = View.GONE
        tvBuyTip.visibility = View.GONE
        dataBinding.oneKeySearchCommissionLayout.visibility = View.GONE
        dataBinding.goodShareLayout.visibility = View.GONE
    }


    /**
     * Close is handled before the login check, so it finishes the screen even when no one is
     * logged in. Every other view returns early if isLoginAndRouteLogin is false.
     */
    override fun onClick(v: View) {

        if (v.id == R.id.ivClose){
            finish()
            return
        }

        if (!isLoginAndRouteLogin()) {
            return
        }
        when (v.id) {
            R.id.ivRefresh ->{
                dataBinding.webView.reload()
            }
            R.id.oneKeySearchCommissionLayout -> {
                // The parameter name comes from the "item_param" extra, and its value is looked up
                // in the map that parseUrl2Map builds from the current page URL. It is sent as
                // "id".
                val id = commonUtil.parseUrl2Map(dataBinding.webView.url)[intent.getStringExtra("item_param")]
                homeService
                    .requestSearchCoupon(
                        NetworkServiceProvider.buildRequest(
                            "id" to id
                        )
                    )
                    .compose(NetworkServiceProvider.commonCompose(this))
                    .subscribe(object :
                        ProgressDialogSubscriber<BaseResponse<RespSearchCoupon>>(
                            this,
                            BeeLoadingController()
                        ) {
                        // A result turns the search layout into the share layout. Both tips show
                        // the same commission value from the response.
                        override fun onSuccess(resp: BaseResponse<RespSearchCoupon>) {
                            showGoodShareLayout()
                            tvShareTip.text= "分享赚￥${resp.data.commission}"
                            tvBuyTip.text= "购买赚￥${resp.data.commission}"
                        }

                        override fun onError(throwable: Throwable) {
                            ToastUtil.S("查找商品失败")
                            super.onError(throwable)
                        }
                    })
            }
            R.id.tvBuyTip -> {
                /*
                 * check 高佣权限
                 */
                if (!isLoginAndRouteLogin()) {
                    return
                }

                // The relation-id check comes before the special-id check, so only one dialog is
                // queued. Routing happens only when both checks pass.
                if (notHaveRelationId()) {
                    DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_RELATION_ID_STATE))
                    DialogManager.show()
                } else if (notHaveSpecialId()) {
                    DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_SPECIAL_ID_STATE))
                    DialogManager.show()
                } else {
                    // If the current URL contains "ju.taobao.com", it opens by URL. Any other URL
                    // goes through the code-based route.
                    if (dataBinding.webView.url.contains("ju.taobao.com")) {
                        routeTaoBaoNativePageByUrl(this, dataBinding.webView.url)
                    } else {
                        routeTaoBaoNativeDetailPageByCode(this, dataBinding.webView.url)
                    }
                }

            }
            R.id.tvShareTip -> {
                if (!isLoginAndRouteLogin()) {
                    return
                }
                // This path checks only the relation id. A missing item parameter is passed on as
                // "" with 0.
                if (notHaveRelationId()) {
                    DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_RELATION_ID_STATE))
                    DialogManager.show()
                    return
                }

                val id = commonUtil.parseUrl2Map(dataBinding.webView.url)[intent.getStringExtra("item_param")]
                routeShareGood(
                    id ?: "",
                    0
                )
            }
        }
    }

    /**
     * The overlays are hidden before going back. The onPageStarted for the previous page then
     * selects the layout again.
     */
    override fun onBackPressed() {
        when {
            dataBinding.webView.canGoBack() -> {
                hidden()
                dataBinding.webView.goBack()
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * The activity is held through a WeakReference. Each method that needs it does nothing, or
     * returns "" or 0, once get() is null. Bridge methods run off the main thread, so view changes
     * are posted or wrapped in runOnUiThread.
     */
    class BeeJsObj(activity: WebviewActivity) {

        private val activityRef: WeakReference<WebviewActivity> = WeakReference(activity)

        // 开启支付服务
        @JavascriptInterface
        fun pay(type: String, url: String, appid: String) {
            // The type is lowercased, so "AliPay" and "alipay" both match. Any other value is
            // ignored.
            when (type.lowercase()) {
                "alipay" -> url.startAlipayActivity()
                "wechat" -> ShareManager.instance.openWeChatApplets(
                    userName = appid,
                    path = url
                )
            }
        }

        @JavascriptInterface
        fun pop() {
            val activity = activityRef.get()
            activity?.finish()
        }

        // 登陆
        @JavascriptInterface
        fun login() {
            routeLoginSelectorActivity()
        }

        // 设置标题
        @JavascriptInterface
        fun setTitle(title: String) {
            val activity = activityRef.get()
            // The title bar is looked up by id and updated through post, because this call does
            // not arrive on the main thread.
            val titleBar = activity?.findViewById<UITitleBar>(R.id.titleBar)
            titleBar?.post {
                titleBar.setTitle(title)
            }
        }

        // 显示状态栏
        @JavascriptInterface
        fun showStatusBar(isShow: Int) {
            // 1 means the status bar height is used, and any other value means 0. Unlike
            // initVariables, the left, right and bottom padding are set to 0 as well.
            val height: Int
            if (isShow == 1) {
                height = getStatusBarHeight()
            } else {
                height = 0
            }

            val activity = activityRef.get()
            if (activity != null && activity.dataBinding != null && activity.dataBinding.container != null) {
                activity.runOnUiThread {
                    activity.dataBinding.container.setPadding(0, height, 0, 0)
                }
            }

        }

        // 获取状态栏高度
        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            // Returns 0 once the activity has been collected, which also makes showStatusBar(1)
            // use a top padding of 0.
            val activity = activityRef.get()
            if (activity != null) {
                return FastStatusBarHelper.getStatusBarHeight(activity);
            }
            return 0
        }

        // 显示Toast
        @JavascriptInterface
        fun Toast(msg: String) {
            ToastUtil.S(msg)
        }

        @JavascriptInterface
        fun saveImage(url: String) {
            // Moves to the UI thread before starting the download. Nothing happens if the activity
            // is gone.
            activityRef.get()?.runOnUiThread {
                saveImageInternal(url)
            }
        }

        // 下载图片到外部缓存目录的 tmp 文件夹
        internal fun saveImageInternal(url: String) {
            // The file name is the URL's hashCode, for example "-12345.jpg" for a negative hash.
            // Saving the same URL again reuses the same name in externalCacheDir/tmp.
            val fileName = "${url.hashCode()}.jpg"
            val dir = File(Fast4Android.CONTEXT.externalCacheDir, "tmp")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val mission = Mission(url, fileName, dir.absolutePath, true, false)
            RxDownload.create(mission, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status ->
                    if (status is Succeed) {
                        val file = File(dir, fileName)
                        Fast4Android.CONTEXT.sendBroadcast(
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                        )
                    }
                }
        }

        @JavascriptInterface
        fun routeTaoBaoByUrl(url: String) {
            activityRef.get()?.let { routeTaoBaoNativePageByUrl(it, url) }
        }

        // 刷新当前页面
        @JavascriptInterface
        fun refreshLoad() {
            val activity = activityRef.get()
            if (activity != null) {
                RxBroadcast(activity).sendBordCast("action_refresh_webview")
            }
        }

        @JavascriptInterface
        fun routeMainPage() {
            routeMainActivity()
        }

        @JavascriptInterface
        fun routeInvitePage() {
            routeSharePoster()
        }

        @JavascriptInterface
        fun routeLogin() {
            routeLoginSelectorActivity()
        }

        /**
         * Same as routeWithDrawPageByType with the type fixed at 2.
         */
        @JavascriptInterface
        fun routeWithDrawPage() {
            val activity = activityRef.get()
            activity?.isBindBankCardAndToast(2)
        }

        @JavascriptInterface
        fun routeWithDrawPageByType(type: Int) {
            val activity = activityRef.get()
            activity?.isBindBankCardAndToast(type)
        }

        /**
         * Returns "" when the activity is gone or when either host is null or differs. The
         * comparison ignores case: with startHost "m.example.com" and pageHost "M.Example.com",
         * the stored token is returned.
         */
        @JavascriptInterface
        fun getToken(): String {
            val activity = activityRef.get() ?: return ""
            if (activity.startHost?.equals(activity.pageHost, ignoreCase = true) != true) return ""
            return SPUtils.getInstance("user").getString("token")
        }

        /**
         * id 商品id
         * type 0：代表淘宝；3：代表拼多多；4：京东
         * url 跳转链接
         */
        @JavascriptInterface
        fun routeGoodLinkByUrl(
            id: Int,
            type: Int,
            url: String
        ) {
            // id is used only by type 5. Types 1 and 2, and any value not listed, do nothing.
            when (type) {
                0 -> {
                    // Type 0 needs a relation id. Without one, an auth dialog is queued instead of
                    // routing.
                    if (notHaveRelationId()) {
                        DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_RELATION_ID_STATE))
                        DialogManager.show()
                    } else {
                        routeTaoBaoByUrl(url)
                    }
                }
                1 -> {

                }
                2 -> {

                }
                3 -> {
                    routeH5("拼多多", url, shouldOverLoad = true)
                }
                4 -> {
                    val activity = activityRef.get() ?: return
                    val keplerAttachParameter = KeplerAttachParameter()
                    // Opens the URL through the Kepler web view service with an empty attach
                    // parameter. The result callback ignores both of its arguments.
                    KeplerApiManager.getWebViewService().openAppWebViewPage(activity, url, keplerAttachParameter, OpenAppAction { _, _ -> })
                }
                5 -> {
                    routeDetail(id.toString(),5)
                }
            }
        }

        @JavascriptInterface
        fun routeUpgradeVipPage(title: String) {
            // Starts the main activity, then sends a local broadcast carrying the title under
            // "tabName".
            routeMainActivity()
            val intent = Intent("action_return_vip_fragment")
            intent.putExtra("tabName", title)
            val localBroadcastManager = LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)
            localBroadcastManager.sendBroadcast(intent)
        }

        /**
         * 跳转到商品详情页
         * @param id 商品Id
         * @param type 商品类型，2 为微信小程序
         * @param path 小程序路径
         */
        @JavascriptInterface
        fun routeGoodDetails(
            id: String,
            type: Int,
            path: String,
            interfaceParams: String
        ) {
            // Types 0, 1, 3, 4 and 5 pass their own number to routeDetail. Type 2 opens a WeChat
            // mini program at path, and other types are ignored.
            when (type) {
                0 -> {
                    routeDetail(id,0)
                }
                1 -> {
                    routeDetail(id,1)
                }
                2 -> {
                    // 打开小程序
                    ShareManager().openWeChatApplets("示例商城", "", "示例商城", path = path)
                }
                3 -> {
                    routeDetail(id,3)
                }
                4 -> {
                    routeDetail(id,4)
                }
                5 -> {
                    routeDetail(id,5)
                }
            }
        }

        @JavascriptInterface
        fun shareUrl(type: Int, title: String, text: String, url: String, imageUrl: String) {
            val shareManager = ShareManager()
            // Types 0 to 3 share a link. Type 4 copies url, shows a toast and opens WeChat. Type 5
            // passes url as the only entry to shareSystemImages.
            when (type) {
                // 微信好友
                0 -> {
                    shareManager.shareUrl2WeChat(title, text, url, null, imageUrl)
                }
                // 微信朋友圈
                1 -> {
                    shareManager.shareUrl2WeChatMoments(title, text, url, null, imageUrl)
                }
                // qq好友
                2 -> {
                    // The QQ call takes url before text, which is not the order used by the WeChat
                    // calls above.
                    shareManager.shareUrl2QQ(title, url, text, imageUrl, null)
                }
                // qq空间
                3 -> {
                    shareManager.shareUrl2Qzone(
                        title,
                        url,
                        text,
                        title,
                        url,
                        null,
                        imageUrl
                    )
                }
                // 复制链接
                4 -> {
                    url.copyTextToClipboard()
                    ToastUtil.S("复制成功")
                    shareManager.openWeChat()
                }
                // 系统分享
                5 -> {
                    val arrayList = ArrayList<String>()
                    arrayList.add(url)
                    shareManager.shareSystemImages(arrayList) { }
                }
            }
        }

        @JavascriptInterface
        fun shareBitmapUrl(
            type: Int,
            title: String,
            text: String,
            url: String,
            imageUrl: String
        ) {
            // If the activity is gone, the method returns before any type is handled, including 4
            // and 5, which do not use it.
            val activity = activityRef.get() ?: return
            val shareManager = ShareManager()
            when (type) {
                // 微信好友
                0 -> {
                    // Types 0 to 3 load url as a bitmap through ImageLoaderManager and share the
                    // bitmap from the callback. No failure callback is given.
                    ImageLoaderManager.instance.getBitmap(
                        activity.applicationContext,
                        url,
                        { bitmap -> shareManager.shareBitmap2WeChat(bitmap) },
                        null
                    )
                }
                // 微信朋友圈
                1 -> {
                    ImageLoaderManager.instance.getBitmap(
                        activity.applicationContext,
                        url,
                        { bitmap -> shareManager.shareBitmap2WeChatFriend(bitmap) },
                        null
                    )
                }
                // qq好友
                2 -> {
                    ImageLoaderManager.instance.getBitmap(
                        activity.applicationContext,
                        url,
                        { bitmap -> shareManager.shareBitmap2QQ(bitmap) },
                        null
                    )
                }
                // qq空间
                3 -> {
                    ImageLoaderManager.instance.getBitmap(
                        activity.applicationContext,
                        url,
                        { bitmap -> shareManager.shareBitmap2QQSpace(bitmap) },
                        null
                    )
                }
                // 复制链接
                4 -> {
                    url.copyTextToClipboard()
                    ToastUtil.S("复制成功")
                    shareManager.openWeChat()
                }
                // 系统分享
                5 -> {
                    val arrayList = ArrayList<String>()
                    arrayList.add(url)
                    shareManager.shareSystemImages(arrayList) { }
                }
            }
        }

        /**
         * 微信小程序分享
         * @param title 分享标题
         * @param description 分享内容
         * @param path 小程序路径
         * @param thumbImage 分享图标
         */
        @JavascriptInterface
        fun shareMiniProgram(
            title: String,
            description: String,
            path: String,
            thumbImage: String
        ) {
            // thumbImage is passed second and description third, an order that differs from this
            // method's parameters.
            ShareManager.instance.shareApplets2WeChat(
                title,
                thumbImage,
                description,
                path = path,
                wxUserName = "YOUR_MINI_PROGRAM_ID"
            )
        }

        /**
         * 刷新用户信息
         */
        @JavascriptInterface
        fun refreshUserInfo() {
            // The request is subscribed directly, with no scheduler chosen here.
            personalService.requestUserInfo(
                NetworkServiceProvider.buildRequest()
            )
                .subscribe(object : AndroidSubscriber<BaseResponse<UserInfo>>() {
                    override fun onSuccess(resp: BaseResponse<UserInfo>) {
                        super.onSuccess(resp)
                        // If the activity has been collected, it returns before updating
                        // UserRepository, so neither the update nor the broadcast happens.
                        val activity = activityRef.get() ?: return
                        // 更新个人信息
                        UserRepository.instance.update(resp.data)
                        // 发送广播刷新会员类型
                        val rxBroadcast = RxBroadcast(activity)
                        rxBroadcast.sendBordCast("com.cyvilor.lexiang.refresh_user_type")
                    }
                })
        }

        @JavascriptInterface
        fun openApp(packageName: String) {
            // Only acts when the package is installed. The launch intent's flags are replaced with
            // FLAG_ACTIVITY_NEW_TASK.
            if (isInstallApplication(packageName)) {
                val activity = activityRef.get() ?: return
                val packageManager = activity.packageManager ?: return
                val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
                launchIntentForPackage?.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activityRef.get()?.startActivity(launchIntentForPackage)
            }
        }

        @JavascriptInterface
        fun openChrome(url: String) {
            // Hands the URL to whichever app resolves ACTION_VIEW for it. No target package is
            // set.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activityRef.get()?.startActivity(intent)
        }

        @JavascriptInterface
        fun authorizationStatus(type: Int): Boolean {
            // Type 1 checks the relation id, and any other type checks the special id. When the id
            // is missing, a dialog is queued and false is returned.
            return if (type == 1) {
                if (notHaveRelationId()) {
                    DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_RELATION_ID_STATE))
                    DialogManager.show()
                    false
                } else {
                    true
                }
            } else {
                if (notHaveSpecialId()) {
                    DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_SPECIAL_ID_STATE))
                    DialogManager.show()
                    false
                } else {
                    true
                }
            }
        }

        /**
         * Built on first use by refreshUserInfo.
         */
        private val personalService: PersonalService by lazy {
            NetworkServiceProvider.getService(PersonalService::class.java)
        }

    }

    /**
     * Declared open so that PDDWebViewClient and InterceptWebViewClient reuse onPageStarted and
     * override only URL handling.
     */
    open inner class AbstractWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

            // A parse failure gives a null uri, which sets pageHost to null. getToken then returns
            // "" on this page.
            val uri: Uri? = url.run {
                runCatching {
                    Uri.parse(this)
                }.getOrNull()
            }
            pageHost = uri?.host

            uri?.let { it ->
                val host = uri.host ?: ""
                // 该域名下不显示标题栏
                if (!showTitle) {
                    dataBinding.titleBar.visibility = if (host.contains("payment.example")) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    val statusBarHeight = if (dataBinding.titleBar.visibility == View.GONE) {
                        0
                    } else {
                        FastStatusBarHelper.getStatusBarHeight(view.context)
                    }
                    dataBinding.container.setPadding(
                        dataBinding.container.paddingLeft,
                        statusBarHeight,
                        dataBinding.container.paddingRight,
                        dataBinding.container.paddingBottom
                    )
                }

                // Hosts containing either substring are also sent to an external app, first with
                // package "com.android.browser". If that throws, the same intent is sent without a
                // package, and the WebView keeps loading the page.
                if (host.contains("meituan.com") || host.contains("ele.me")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, it)
                        intent.setPackage("com.android.browser")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(Intent.ACTION_VIEW, it)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }
                }
            }

            // Each page start leaves the loading state, whatever the URL is.
            pageStateObservable?.setPageState(PageState.ORIGIN)

            when {
                url.startsWith("https://detail.m.tmall") || url.startsWith("https://detail.tmall") -> {
                    // 天猫
                    view.post(Runnable { showOneKeySearchCommissionLayout() })
                }
                // 超市
                url.startsWith("https://chaoshi.detail.tmall") -> {
                    view.post(Runnable { showOneKeySearchCommissionLayout() })
                }
                // 聚划算
                url.startsWith("https://ju.taobao") -> {
                    view.post(Runnable { showGoodShareLayout() })
                }
                // 飞猪
                url.startsWith("https://h5.m.taobao.com/trip/travel-detail/") -> {
                    view.post(Runnable { showOneKeySearchCommissionLayout() })
                }
                else -> {
                    view.post(Runnable { hidden() })
                }
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // 如果是http(s)，则回调onPageStarted，
                // 如果不是，则代表是scheme链接，直接运行
                return super.shouldOverrideUrlLoading(webView, url)
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.S("您所打开的第三方App未安装")
            }

            return true
        }

    }

    inner class PDDWebViewClient : AbstractWebViewClient() {

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            if (url.startsWith("pinduoduo://")) {
                if (isInstallApplication("com.xunmeng.pinduoduo")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    finish()
                }
                return true
            }
            // For http(s), the base client returns false, so the URL is loaded here explicitly.
            // For other schemes, the base client has already launched an intent.
            if (!super.shouldOverrideUrlLoading(webView, url)) {
                webView.loadUrl(url)
            }
            return true
        }
    }

    inner class InterceptWebViewClient : AbstractWebViewClient() {

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            Logger.d("url===== :$url")

            // A URL that matches a prefix is posted to parseLink with activeType, and returning
            // true keeps the WebView on the current page. The response is ignored.
            if (interceptRules != null && !interceptRules.isEmpty()) {
                for (interceptRule in interceptRules) {
                    if (url.startsWith(interceptRule)) {
                        homeService
                            .parseLink(
                                NetworkServiceProvider.buildRequest(
                                    "type" to activeType,
                                    "link" to url
                                )
                            )
                            .compose(observableBindLifecycleWithSwitchSchedule())
                            .subscribe(object : AndroidSubscriber<Any>() {})
                        return true
                    }
                }
            }
            // URLs that match no rule return false, so the WebView loads them, including non-http
            // schemes, which AbstractWebViewClient would have sent to another app.
            return false
        }
    }
}
