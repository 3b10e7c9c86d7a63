// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: a thin builder chain that
// puts a platform android.webkit.WebView into the caller's parent view with the given clients,
// loads a URL and offers the few helpers the callers use (back, lifecycle, JS calls, settings).
package com.just.agentweb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment

class AgentWeb private constructor(val webView: WebView) {

    /** Pauses, resumes and destroys the web view with its host. */
    val webLifeCycle: WebLifeCycle = WebLifeCycle(webView)

    /** Calls JavaScript functions of the loaded page. */
    val jsAccessEntrace: JsAccessEntrace = JsAccessEntrace(webView)

    /** Exposes Java objects to the page's JavaScript. */
    val jsInterfaceHolder: JsInterfaceHolder = JsInterfaceHolder(webView)

    val agentWebSettings: AgentWebSettings = AgentWebSettings(webView)

    val webCreator: WebCreator = WebCreator(webView)

    /** Goes back in the page history; false when there is nothing to go back to. */
    fun back(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    fun destroy() = webLifeCycle.onDestroy()

    class WebCreator(val webView: WebView)

    class WebLifeCycle(private val webView: WebView) {
        fun onPause() {
            webView.onPause()
            webView.pauseTimers()
        }

        fun onResume() {
            webView.onResume()
            webView.resumeTimers()
        }

        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.stopLoading()
            webView.removeAllViews()
            webView.destroy()
        }
    }

    class JsAccessEntrace(private val webView: WebView) {
        /** Calls window.method(params...) with the params as quoted strings. */
        fun quickCallJs(method: String, vararg params: String) {
            val args = params.joinToString(",") { "'" + it.replace("\\", "\\\\").replace("'", "\\'") + "'" }
            webView.evaluateJavascript("javascript:$method($args)", null)
        }
    }

    class JsInterfaceHolder(private val webView: WebView) {
        @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
        fun addJavaObject(name: String, any: Any): JsInterfaceHolder {
            webView.addJavascriptInterface(any, name)
            return this
        }
    }

    class AgentWebSettings(private val webView: WebView) {
        val webSettings: WebSettings get() = webView.settings
    }

    /** First step: where the web view goes. */
    class AgentBuilder internal constructor(private val context: Context) {
        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams): IndicatorBuilder =
            IndicatorBuilder(Setup(context, parent, layoutParams))
    }

    internal class Setup(val context: Context, val parent: ViewGroup, val layoutParams: ViewGroup.LayoutParams) {
        var webViewClient: android.webkit.WebViewClient? = null
        var webChromeClient: android.webkit.WebChromeClient? = null
    }

    /** Second step: the progress indicator (none is drawn). */
    class IndicatorBuilder internal constructor(private val setup: Setup) {
        fun closeIndicator(): CommonBuilder = CommonBuilder(setup)
        fun useDefaultIndicator(): CommonBuilder = CommonBuilder(setup)
    }

    class CommonBuilder internal constructor(private val setup: Setup) {
        fun setWebViewClient(client: android.webkit.WebViewClient?): CommonBuilder = apply { setup.webViewClient = client }
        fun setWebChromeClient(client: android.webkit.WebChromeClient?): CommonBuilder = apply { setup.webChromeClient = client }

        /** Creates the web view and adds it to the parent. */
        @SuppressLint("SetJavaScriptEnabled")
        fun createAgentWeb(): PreAgentWeb {
            val webView = WebView(setup.context)
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = setup.webViewClient ?: android.webkit.WebViewClient()
            setup.webChromeClient?.let { webView.webChromeClient = it }
            setup.parent.addView(webView, setup.layoutParams)
            return PreAgentWeb(AgentWeb(webView))
        }
    }

    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        fun ready(): PreAgentWeb = this

        /** Loads url (nothing for null or empty) and hands over the AgentWeb. */
        fun go(url: String?): AgentWeb {
            if (!url.isNullOrEmpty()) agentWeb.webView.loadUrl(url)
            return agentWeb
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): AgentBuilder = AgentBuilder(fragment.requireContext())

        @JvmStatic
        fun with(activity: Activity): AgentBuilder = AgentBuilder(activity)
    }
}
