// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (the ShareSDK service is not served). There
// is no WeChat or QQ client on this host: every request is answered by the StandInClient the host
// installs (a test, or the stand-in setup playing the part of the WeChat/QQ app), and with none
// installed each request fails through the caller's listener as the real SDK does when the client
// app is missing. Nothing is signed in or shared unless that client says so.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

  /** Plays the part of the platform's own app (WeChat, QQ) on this host. */
  public interface StandInClient {
    /**
     * A sign-in asked for the user's profile (showUser). Returns the profile of the user who
     * authorized in the client (for WeChat: openid, unionid, nickname, headimgurl, sex, as the app
     * then sends to its server), or null when the user declined. Throws to report an error.
     */
    HashMap<String, Object> showUser(String platformName, String account) throws Exception;

    /** A share was asked for. Returns true when it was sent, false when the user cancelled. */
    boolean share(String platformName, Platform.ShareParams params) throws Exception;
  }

  private static final Map<String, Platform> PLATFORMS = new HashMap<>();
  private static final Map<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();
  private static volatile StandInClient standInClient;

  private ShareSDK() {}

  /** Installs (or with null removes) the client that answers share and sign-in requests. */
  public static void setStandInClient(StandInClient client) {
    standInClient = client;
  }

  static StandInClient getStandInClient() {
    return standInClient;
  }

  /** The platform registered under name (Wechat.NAME, QQ.NAME, ...), one instance per name. */
  public static synchronized Platform getPlatform(String name) {
    Platform platform = PLATFORMS.get(name);
    if (platform == null) {
      platform = Platform.create(name);
      PLATFORMS.put(name, platform);
    }
    return platform;
  }

  /** Replaces the developer settings (AppId, AppKey, BypassApproval, Enable ...) of a platform. */
  public static synchronized void setPlatformDevInfo(String name, HashMap<String, ? extends Object> info) {
    DEV_INFO.put(name, info == null ? new HashMap<String, Object>() : new HashMap<String, Object>(info));
  }

  static synchronized HashMap<String, Object> getPlatformDevInfo(String name) {
    HashMap<String, Object> info = DEV_INFO.get(name);
    return info == null ? new HashMap<String, Object>() : new HashMap<String, Object>(info);
  }
}
