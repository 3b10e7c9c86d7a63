// Stand-in for JD Kepler's com.kepler.jd.login.KeplerApiManager (the Kepler SDK is not served). The JD
// app is not installed on this host: openAppWebViewPage opens nothing itself and reports status 3
// (JD app not installed) with the page URL as the message, on the main thread, so the caller can
// fall back to its own web page.
package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public final class KeplerApiManager {
  public static final int OPEN_APP_NOT_INSTALLED = 3;

  private static final KeplerApiManager INSTANCE = new KeplerApiManager();

  private KeplerApiManager() {}

  public static KeplerApiManager getWebViewService() {
    return INSTANCE;
  }

  public void openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter, final OpenAppAction action) {
    if (action == null) return;
    new Handler(Looper.getMainLooper()).post(() -> action.onStatus(OPEN_APP_NOT_INSTALLED, url));
  }
}
