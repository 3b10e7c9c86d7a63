/*
 * Hosts one H5 page. initVariables reads the url, title and text zoom from the intent, turns on
 * JavaScript and DOM storage, installs BeeJsObj as beeJsObj, and loads the url when it is not
 * empty. startHost is taken once from the intent url, and onPageStarted updates pageHost on each
 * navigation. isStartHostPage compares the two, so getUser and updateUserInfo act only while the
 * current page's host equals the first one. The WebView's pause, resume and destroy follow the
 * activity's, each guarded by isInitialized.
 */
package com.cyvilor.cmlive.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.GsonHelper
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.fast4android.arch.AbstractActivity

/**
 * A merchant H5 page (agreement, privacy policy, shop registration, goods management, rules) in a
 * full-screen WebView under a title bar. The back arrow and the back key go back in the page
 * history first and close the screen when there is none.
 *
 * The page can call the same `beeJsObj` bridge as [WebviewFragment]: closePage, getStatusBarHeight,
 * getUser, updateUserInfo and setTitle.
 */
class WebviewActivity : AbstractActivity<ViewDataBinding>() {

    private lateinit var webView: WebView

    private lateinit var tvTitle: TextView

    @Volatile
    private var startHost: String? = null

    /**
     * Host of the page last started. It is null until the first onPageStarted.
     */
    @Volatile
    private var pageHost: String? = null

    override fun resId(): Int = R.layout.cmlive_activity_webview

    override fun initVariables(savedInstanceState: Bundle?) {
        setStatusBarLight()

        val url = intent.getStringExtra(KEY_URL) ?: ""
        // An empty or relative url gives a null host, which keeps isStartHostPage false for the
        // whole screen.
        startHost = Uri.parse(url).host
        val title = intent.getStringExtra(KEY_TITLE) ?: ""
        val textZoom = intent.getIntExtra(KEY_TEXTZOOM, DEFAULT_TEXTZOOM)

        tvTitle = findViewById(R.id.tvTitle)
        tvTitle.text = title
        findViewById<View>(R.id.ivBack).setOnClickListener { goBack() }

        webView = findViewById(R.id.webView)
        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            this.textZoom = textZoom
            setSupportZoom(true)
            builtInZoomControls = false
            displayZoomControls = false
            domStorageEnabled = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
        // The bridge is added before the first loadUrl, because an interface added later appears
        // only from the next page load on.
        webView.addJavascriptInterface(BeeJsObj(), JS_OBJECT_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageHost = url?.let { Uri.parse(it).host }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // A page with a bad certificate is not shown.
                handler?.cancel()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                super.onReceivedTitle(view, pageTitle)
                // The caller's title wins; the page's own title fills an empty bar.
                if (title.isEmpty() && !pageTitle.isNullOrEmpty()) {
                    tvTitle.text = pageTitle
                }
            }
        }
        if (url.isNotEmpty()) {
            webView.loadUrl(url)
        }
    }

    private fun goBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The isInitialized check keeps a back press that comes before webView is assigned from
        // throwing.
        if (this::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::webView.isInitialized) webView.onResume()
    }

    /**
     * The WebView pauses before super.onPause and resumes after super.onResume, so it runs only
     * inside the activity's resumed span.
     */
    override fun onPause() {
        if (this::webView.isInitialized) webView.onPause()
        super.onPause()
    }

    private fun isStartHostPage(): Boolean {
        // With no start host, no page counts as the start page. Hosts are compared ignoring case,
        // so a host that differs only in letter case still matches.
        val start = startHost ?: return false
        return start.equals(pageHost, ignoreCase = true)
    }

    override fun onDestroy() {
        if (this::webView.isInitialized) {
            // The bridge is removed before destroy, so the page loses beeJsObj before the WebView
            // goes away.
            webView.removeJavascriptInterface(JS_OBJECT_NAME)
            webView.destroy()
        }
        super.onDestroy()
    }

    /** Methods the H5 pages call on `window.beeJsObj`; they run on a WebView thread. */
    inner class BeeJsObj {
        @JavascriptInterface
        fun closePage() {
            // Bridge methods run off the UI thread, so finish and the title change are posted with
            // runOnUiThread. getStatusBarHeight only returns a value, so it answers directly.
            runOnUiThread { finish() }
        }

        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            return FastStatusBarHelper.getStatusBarHeight(this@WebviewActivity)
        }

        @JavascriptInterface
        fun getUser(): String {
            // Off the start host this returns an empty string rather than JSON. On it, the stored
            // user is turned into JSON by GsonHelper.
            if (!isStartHostPage()) return ""
            return GsonHelper.toJson(UserRepository.getInstance().user)
        }

        @JavascriptInterface
        fun updateUserInfo(json: String) {
            // A page on another host cannot replace the stored user. On the start host the JSON is
            // parsed as LoginBean and stored as it comes.
            if (!isStartHostPage()) return
            val loginBean = GsonHelper.fromJson(json, LoginBean::class.java)
            UserRepository.getInstance().user = loginBean
        }

        @JavascriptInterface
        fun setTitle(title: String) {
            // An empty title is ignored, so the bar keeps its current text.
            if (title.isNotEmpty()) {
                runOnUiThread { tvTitle.text = title }
            }
        }
    }

    companion object {
        const val KEY_URL = "url"

        const val KEY_TITLE = "title"

        const val KEY_TEXTZOOM = "textZoom"

        const val DEFAULT_TEXTZOOM = 100

        private const val JS_OBJECT_NAME = "beeJsObj"

        /**
         * Opens [url] under [title]. [textZoom] is the page's text zoom in percent (100 = normal;
         * the rule pages pass 200).
         */
        @JvmStatic
        @JvmOverloads
        fun enterActivity(context: Context, url: String, title: String, textZoom: Int = DEFAULT_TEXTZOOM) {
            val intent = Intent(context, WebviewActivity::class.java).apply {
                putExtra(KEY_URL, url)
                putExtra(KEY_TITLE, title)
                putExtra(KEY_TEXTZOOM, textZoom)
                // Starting an activity from a context that is not an Activity, such as the
                // application context, needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
