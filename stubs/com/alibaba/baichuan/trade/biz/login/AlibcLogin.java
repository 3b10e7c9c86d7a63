// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.login.AlibcLogin (the sign-in SDK is
// not served). There is no Taobao app on this host: a sign-in is answered by the StandInClient the
// host installs (a test, playing the part of the Taobao app and its user), reported on the main
// thread. With none installed, init and showLogin report onFailure(NOT_AVAILABLE, ...) and nobody
// is ever signed in.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {
  public static final int NOT_AVAILABLE = -1;
  /** The user declined the sign-in in the Taobao app. */
  public static final int CANCELLED = -2;
  private static final String MESSAGE = "淘宝登录不可用";
  private static final AlibcLogin INSTANCE = new AlibcLogin();

  /** Plays the Taobao app: the user who signs in there. */
  public interface StandInClient {
    /** The signed-in user's {uid, nick}, or null when the user declined. Throws to report an error. */
    String[] signIn() throws Exception;
  }

  private static volatile StandInClient standInClient;

  private AlibcLogin() {}

  public static AlibcLogin getInstance() {
    return INSTANCE;
  }

  /** Installs (or with null removes) the client that answers sign-ins. */
  public static void setStandInClient(StandInClient client) {
    standInClient = client;
  }

  public void init(AlibcLoginCallback callback) {
    if (callback == null) return;
    if (standInClient == null) fail(callback, NOT_AVAILABLE, MESSAGE);
    else post(() -> callback.onSuccess(0, null, null));
  }

  public void showLogin(AlibcLoginCallback callback) {
    if (callback == null) return;
    StandInClient client = standInClient;
    if (client == null) {
      fail(callback, NOT_AVAILABLE, MESSAGE);
      return;
    }
    try {
      String[] user = client.signIn();
      if (user == null) fail(callback, CANCELLED, "用户取消登录");
      else post(() -> callback.onSuccess(0, user[0], user[1]));
    } catch (Exception e) {
      fail(callback, NOT_AVAILABLE, String.valueOf(e.getMessage()));
    }
  }

  private static void fail(final AlibcLoginCallback callback, final int code, final String msg) {
    post(() -> callback.onFailure(code, msg));
  }

  private static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
