// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.AlibcTrade (the trade SDK is not
// served). There is no Taobao app or trade service here: openByUrl opens the page as plain web
// content, in the given WebView (with the given clients) or, without one, in a browser by an
// ACTION_VIEW intent. No trade is ever reported as done; when the page cannot be opened at all,
// callback.onFailure(-1, message) is called.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {
  private AlibcTrade() {}

  /** Returns 0 when the page was opened, -1 when it could not be. */
  public static int openByUrl(Activity activity, String identity, String url, WebView webView,
      WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
      AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
    if (url == null || url.trim().isEmpty()) {
      if (callback != null) callback.onFailure(-1, "链接为空");
      return -1;
    }
    if (webView != null) {
      if (webViewClient != null) webView.setWebViewClient(webViewClient);
      if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
      webView.loadUrl(url);
      return 0;
    }
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      return 0;
    } catch (ActivityNotFoundException | SecurityException e) {
      if (callback != null) callback.onFailure(-1, "无法打开页面");
      return -1;
    }
  }
}
