/*
 * Shows a web page in a WebView under a title bar, with the page address and title both taken from
 * the launching intent's extras. initVariables sets the title first, then applies
 * setUpWebViewDefaults, and only then loads the address, so every setting is already in place for
 * the first load.
 */
package com.cyvilor.lexiang.module.common.ui

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.widget.UITitleBar

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById

@StatusColor(value = R.color.ui_colorWhite,isFitSystem = true,isTrans = true,isDarkMode = true)
class ScrollImageViewActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    val webView :WebView by FindViewById(R.id.webView)
    val titleBar : UITitleBar by FindViewById(R.id.titleBar)
    override fun getResId(): Int = R.layout.activity_scroll_image_view

    private fun setUpWebViewDefaults(webView: WebView) {
        val settings = webView.settings
        settings.loadWithOverviewMode = true
        // 适应屏幕，内容将自动缩放
        settings.useWideViewPort = true
        // JavaScript is switched on because loaded pages may depend on scripts to render.
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // enable zoom
        settings.setSupportZoom(true)
        // Pinch zoom stays supported while the on-screen zoom buttons are hidden.
        settings.builtInZoomControls = false
        settings.displayZoomControls = false

        // enable DOM storage API. used for HTML5 localStorage
        settings.domStorageEnabled = true

        // LOAD_DEFAULT lets the WebView reuse cached resources according to their HTTP cache
        // headers.
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing
        // links to an external browser.
        webView.webViewClient = WebViewClient()
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // The "assets_res_id" extra is passed straight to loadUrl, so it must hold a complete URL.
        val url = intent.getStringExtra("assets_res_id")
        val title = intent.getStringExtra("title")

        titleBar.setTitle(title)

        setUpWebViewDefaults(webView)
        webView.loadUrl(url)
    }
}
