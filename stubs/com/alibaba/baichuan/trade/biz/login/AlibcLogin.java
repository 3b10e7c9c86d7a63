// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.login.AlibcLogin (the sign-in SDK is
// not served). Taobao sign-in is not available on this host: init and showLogin report
// onFailure(NOT_AVAILABLE, ...) on the main thread; nobody is ever reported signed in.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {
  public static final int NOT_AVAILABLE = -1;
  private static final String MESSAGE = "淘宝登录不可用";
  private static final AlibcLogin INSTANCE = new AlibcLogin();

  private AlibcLogin() {}

  public static AlibcLogin getInstance() {
    return INSTANCE;
  }

  public void init(AlibcLoginCallback callback) {
    fail(callback);
  }

  public void showLogin(AlibcLoginCallback callback) {
    fail(callback);
  }

  private static void fail(final AlibcLoginCallback callback) {
    if (callback == null) return;
    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(NOT_AVAILABLE, MESSAGE));
  }
}
