/*
 * Supplies a single-row sub-adapter that hosts a WebView for the URL in loadUrl. A property-change
 * callback on loadUrl rebinds row 0. render loads the URL only until the first page has finished,
 * which isLoadFinish tracks, so later rebinds keep the loaded page instead of fetching it again.
 */
package com.cyvilor.lexiang.module.community

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class ArticleWebViewAdapter(private val loadUrl :ObservableField<String>) : AbstractSubAdapter(279) {
    var isLoadFinish = false

    /**
     * Any change to the URL rebinds the only row, and that rebind reaches render.
     */
    init {
        loadUrl.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val recyclerViewHolder = super.onCreateViewHolder(parent, viewType)
        val webView = recyclerViewHolder.findViewById<WebView>(R.id.webView)
        val settings = webView.settings
        // Turns on JavaScript and DOM storage, and the wide viewport with overview mode zooms the
        // page out to fit the screen width, while every zoom control is off.
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Set when any page finishes and never reset here, so render stops calling loadUrl
                // after that point.
                isLoadFinish = true
            }
        }
        webView.webChromeClient = WebChromeClient()
        return recyclerViewHolder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val webView = holder.findViewById<WebView>(R.id.webView)

        // Guards against reloading the page every time RecyclerView rebinds the row.
        if (!isLoadFinish) {
            webView.loadUrl(loadUrl.get())
        }
    }

    /**
     * Always exactly one row, the WebView.
     */
    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_webview
}
