/*
 * Shows a local HTML page from the app's assets in a WebView, with a button that routes the user
 * into the captain application flow. initVariables sets up the WebView before loading the page. It
 * turns on JavaScript and DOM storage, fits the page to the screen width and turns zoom off.
 * getResId supplies the layout that holds the title bar, WebView and button.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.routeApplyCaptain
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById

@StatusColor(isTrans = true, value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true)
class ApplyCaptainPosterActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  private val titleBar by FindViewById<UITitleBar>(R.id.titleBar)
  private val webView by FindViewById<WebView>(R.id.webView)
  private val tvApplyCaptain by FindViewById<TextView>(R.id.tvApplyCaptain)

  override fun initVariables(savedInstanceState: Bundle?) {
    webView.setUpWebViewDefaults()
    webView.loadUrl("file:///android_asset/www/application_leader/index.html")
    tvApplyCaptain.setOnClickListener {
      routeApplyCaptain()
    }
  }

  private fun WebView.setUpWebViewDefaults() {
    val settings = this.settings

    // Enable Javascript
    settings.javaScriptEnabled = true

    // Use WideViewport and Zoom out if there is no viewport defined
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true

    // Disable zoom and the zoom buttons
    settings.setSupportZoom(false)
    settings.builtInZoomControls = false
    settings.displayZoomControls = false

    // Allow use of Local Storage
    settings.domStorageEnabled = true

    settings.cacheMode = WebSettings.LOAD_DEFAULT

    // Enable loading of embedded images and charset (UTF-8)
    settings.loadsImagesAutomatically = true
    settings.defaultTextEncodingName = "utf-8"

    // Set a custom WebViewClient
    webViewClient = WebViewClient()
  }

  override fun getResId(): Int {
    return R.layout.activity_captain_poster
  }
}
