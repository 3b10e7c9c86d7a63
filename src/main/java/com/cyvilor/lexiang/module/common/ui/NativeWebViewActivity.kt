/*
 * Shows a titled screen that hands a URL to the Alibaba Baichuan trade SDK and refreshes the
 * signed-in user's profile when the screen is left. initVariables reads the "title" and "url"
 * extras and sets up the layout's WebView through setUpWebViewDefaults. It then calls
 * AlibcTrade.openByUrl with its own show, taoke and tracking parameters. The installed
 * WebViewClient injects a script after each page load that routes the page's back button to a
 * JavaScript object named beeJsObj. Both onBackPressed and finish call refreshUserInfo, which
 * fetches the user on an IO thread and writes the result into UserRepository on the main thread.
 */
package com.cyvilor.lexiang.module.common.ui

import android.annotation.SuppressLint
import android.content.res.AssetManager
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.ViewDataBinding

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.alibaba.baichuan.trade.common.utils.AlibcLogger
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.widget.UITitleBar
import com.orhanobut.logger.Logger

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.text.startsWith

/**
 * Asks for a white, translucent status bar with dark mode and system-window fitting.
 */
@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isDarkMode = true, isFitSystem = true)
class NativeWebViewActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    /**
     * Assigned only in setUpWebViewDefaults; as a lateinit it throws if read before initVariables
     * has run.
     */
    private lateinit var webViewClient: WebViewClient
    private lateinit var webViewChromeClict: WebChromeClient
    /**
     * Resolved lazily, so the network service is looked up only on the first refreshUserInfo call.
     */
    private val personalService: PersonalService by lazy {
        getComponentService(NetworkManager::class.java).getService(PersonalService::class.java)
    }

    override fun getResId(): Int {
        return R.layout.activity_native_web_view
    }

    val titleBar: UITitleBar by FindViewById(R.id.titleBar)
    val webView: WebView by FindViewById(R.id.webView)

    override fun initVariables(savedInstanceState: Bundle?) {
        // getStringExtra returns null when the extra is absent, so both title and url can be null
        // here.
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        titleBar.setTitle(title)

        setUpWebViewDefaults(webView)

        // Auto open type with client type "taobao" lets the SDK choose how to open the link, and
        // the fail mode is set to the H5 jump if the native app cannot be opened.
        val showParams = AlibcShowParams()
        showParams.openType = OpenType.Auto
        showParams.clientType = "taobao"
        showParams.backUrl = ""
        showParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5
        // Taoke parameters are all empty strings and the tracking map is empty, so no extra
        // attribution data is attached.
        val taokeParams = AlibcTaokeParams("", "", "")
        val trackParams: MutableMap<String, String> = HashMap()
        AlibcTrade.openByUrl(this, "", url, null, WebViewClient(), WebChromeClient(), showParams, taokeParams, trackParams, object : AlibcTradeCallback {
            override fun onTradeSuccess(tradeResult: AlibcTradeResult) {
                AlibcLogger.i("MainActivity", "request success")
            }

            override fun onFailure(code: Int, msg: String) {
                AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg)
                // Only code -1 shows the SDK's message to the user; every other failure code is
                // just logged.
                if (code == -1) {
                    ToastUtil.S(msg)
                }
            }
        })
    }


    /**
     * The settings and client must be in place before the WebView loads a page, because a newly
     * set client applies only to later loads; the lint suppression covers turning on JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebViewDefaults(webView: WebView) {
        val settings = webView.settings
        // Enable Javascript
        settings.javaScriptEnabled = true;

        // Use WideViewport and Zoom out if there is no viewport defined
        settings.useWideViewPort = true;
        settings.loadWithOverviewMode = true;

        // Support zoom, without the built-in zoom controls
        settings.setSupportZoom(true);
        settings.builtInZoomControls = false;
        settings.displayZoomControls = false;

        // Allow use of Local Storage
        settings.domStorageEnabled = true;

        // Allow cache
        settings.cacheMode = WebSettings.LOAD_DEFAULT;

        // AutoLoad images
        settings.loadsImagesAutomatically = true;

        // Set UTF-8 as default encoding
        settings.defaultTextEncodingName = "utf-8";
        webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load every URL itself rather than passing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Logger.d("shouldOverrideUrlLoading url:$url")
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The authorization-prefix check is only logged; no branch depends on it.
                Logger.d("url : $url " + "  " + url.startsWith("https://shop.example/user/authorization"))
                var javascript = ("var script = document.createElement('script');"
                        + "script.type = 'text/javascript';")
                // If the page has no element with class backBtn, child is undefined and the next
                // statement throws inside the page, so no handler gets attached.
                javascript += "var child=document.getElementsByClassName('backBtn')[0];"
                javascript += "child.onclick=function(){userIdClick();};"
                javascript += "function userIdClick(){ window.beeJsObj.onBackBtnClick();};"
                // Runs after every finished load, so each new page gets the back-button handler
                // again.
                webView.loadUrl("javascript:$javascript");
            }
        }
        webViewChromeClict = WebChromeClient()
        webView.webViewClient = webViewClient
        webView.webChromeClient = webViewChromeClict
    }

    /**
     * Starts the user refresh before the default back handling closes the screen.
     */
    override fun onBackPressed() {
        Logger.d("onBackPressed")
        refreshUserInfo()
        super.onBackPressed()
    }

    override fun finish() {
        Logger.d("finish")
        refreshUserInfo()
        super.finish()
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }


    /**
     * The request is started and not held anywhere; success replaces the stored user with
     * resp.data, and failure shows the authorization-failed toast.
     */
    private fun refreshUserInfo() {
        personalService.requestUserInfo(NetworkServiceProvider.buildRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AndroidSubscriber<BaseResponse<UserInfo>>() {

                override fun onSuccess(resp: BaseResponse<UserInfo>) {
                    super.onSuccess(resp)
                    UserRepository.getInstance().update(resp.data)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    ToastUtil.S("授权失败")
                }
            })
    }

}
