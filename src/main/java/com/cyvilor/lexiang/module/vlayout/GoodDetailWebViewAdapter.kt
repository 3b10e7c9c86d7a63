/*
 * Shows the product description, an HTML fragment held in an ObservableField, in one WebView row.
 * The holder's WebView is set up once in onCreateViewHolder. render then wraps the current
 * fragment into a full HTML page and loads it. The row exists only while the text is non-empty,
 * and each property change rebinds row 0.
 */
package com.cyvilor.lexiang.module.vlayout

import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.Observable
import androidx.databinding.ObservableField

import com.cyvilor.lexiang.R

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class GoodDetailWebViewAdapter(
    private val description: ObservableField<String>
) : AbstractSubAdapter(279) {

    init {
        description.addOnPropertyChangedCallback(object :
            Observable
            .OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int {
        return if (TextUtils.isEmpty(description.get())) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val webView = holder.itemView.findViewById<WebView>(R.id.webView)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = false // 关闭javaScript支持
        // 设置适应屏幕
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // 缩放操作
        webSettings.setSupportZoom(false) // 不支持缩放
        webSettings.builtInZoomControls = false // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.displayZoomControls = false // 隐藏原生的缩放控件
        //other settings
        webSettings.domStorageEnabled = true  //支持DOM
        webSettings.loadsImagesAutomatically = true //支持自动加载图片

        webSettings.defaultTextEncodingName = "utf-8"
        // Setting a WebViewClient makes tapped links load inside this WebView instead of passing
        // the URL to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        description.get()?.let {
            // The base URL is null and the history URL is about:blank. The wrapper adds a
            // device-width viewport and CSS that caps images and the body at 100% width, so wide
            // images stay within the screen.
            holder.itemView.findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + it + "</body></html>",
                "text/html", "utf-8", "about:blank"
            )
        }
    }

    override fun getLayoutId() = R.layout.item_webview
}
