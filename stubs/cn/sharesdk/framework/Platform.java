// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (the ShareSDK service is not served): one
// share/sign-in platform. share and showUser hand the request to ShareSDK's StandInClient and report
// its answer through the PlatformActionListener on the main thread; with no client installed the
// listener gets onError (the platform's app is not installed on this host).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
  public static final int ACTION_AUTHORIZING = 1;
  public static final int ACTION_USER_INFOR = 8;
  public static final int ACTION_SHARE = 9;

  public static final int SHARE_TEXT = 1;
  public static final int SHARE_IMAGE = 2;
  public static final int SHARE_WEBPAGE = 4;
  public static final int SHARE_WXMINIPROGRAM = 11;
  public static final int OPEN_WXMINIPROGRAM = 12;

  private PlatformActionListener platformActionListener;
  private boolean ssoDisabled;
  private HashMap<String, Object> account;

  public abstract String getName();

  public PlatformActionListener getPlatformActionListener() {
    return platformActionListener;
  }

  public void setPlatformActionListener(PlatformActionListener listener) {
    this.platformActionListener = listener;
  }

  /** Forgets the signed-in account, so the next showUser asks the user again. */
  public void removeAccount(boolean removeCookie) {
    // This stub ignores removeCookie and only forgets the account held in this instance's memory,
    // whereas ShareSDK's own removeAccount clears the stored authorization and, given true, the
    // web sign-in cookies too.
    account = null;
  }

  /** true: sign in through the web page rather than the client app (SSO off). */
  public void SSOSetting(boolean disable) {
    // This stub only stores the flag, and neither showUser nor share reads it, whereas ShareSDK
    // with SSO disabled signs in through its web page instead of the client app.
    ssoDisabled = disable;
  }

  public boolean isSSODisable() {
    return ssoDisabled;
  }

  /** Asks for the profile of the user (signing in first when no account is stored). */
  public void showUser(final String user) {
    final PlatformActionListener listener = platformActionListener;
    if (account != null) {
      final HashMap<String, Object> res = new HashMap<>(account);
      post(() -> { if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, res); });
      return;
    }
    final ShareSDK.StandInClient client = ShareSDK.getStandInClient();
    if (client == null) {
      post(() -> { if (listener != null) listener.onError(this, ACTION_USER_INFOR, notInstalled()); });
      return;
    }
    HashMap<String, Object> res;
    try {
      res = client.showUser(getName(), user);
    } catch (final Exception e) {
      post(() -> { if (listener != null) listener.onError(this, ACTION_USER_INFOR, e); });
      return;
    }
    if (res == null) {
      post(() -> { if (listener != null) listener.onCancel(this, ACTION_USER_INFOR); });
      return;
    }
    account = new HashMap<>(res);
    final HashMap<String, Object> answer = res;
    post(() -> { if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, answer); });
  }

  /** Shares params on this platform. */
  public void share(final ShareParams params) {
    final PlatformActionListener listener = platformActionListener;
    final ShareSDK.StandInClient client = ShareSDK.getStandInClient();
    if (client == null) {
      post(() -> { if (listener != null) listener.onError(this, ACTION_SHARE, notInstalled()); });
      return;
    }
    try {
      final boolean sent = client.share(getName(), params);
      post(() -> {
        if (listener == null) return;
        if (sent) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        else listener.onCancel(this, ACTION_SHARE);
      });
    } catch (final Exception e) {
      post(() -> { if (listener != null) listener.onError(this, ACTION_SHARE, e); });
    }
  }

  private Throwable notInstalled() {
    return new IllegalStateException(getName() + " client is not installed");
  }

  private static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  static Platform create(final String name) {
    switch (name) {
      case "Wechat": return new cn.sharesdk.wechat.friends.Wechat();
      case "WechatMoments": return new cn.sharesdk.wechat.moments.WechatMoments();
      case "WechatFavorite": return new cn.sharesdk.wechat.favorite.WechatFavorite();
      case "QQ": return new cn.sharesdk.tencent.qq.QQ();
      case "QZone": return new cn.sharesdk.tencent.qzone.QZone();
      default:
        return new Platform() {
          @Override public String getName() { return name; }
        };
    }
  }

  @Override
  public String toString() {
    return getName();
  }

  /** What to share: the fields a share type reads. */
  public static class ShareParams {
    private int shareType;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imageUrl;
    private String imagePath;
    private String[] imageArray;
    private Bitmap imageData;
    private String site;
    private String siteUrl;
    private int wxMiniProgramType;
    private String wxUserName;
    private String wxPath;
    private boolean shareTencentWeibo;

    public int getShareType() { return shareType; }
    public void setShareType(int shareType) { this.shareType = shareType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTitleUrl() { return titleUrl; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String[] getImageArray() { return imageArray; }
    public void setImageArray(String[] imageArray) { this.imageArray = imageArray; }
    public Bitmap getImageData() { return imageData; }
    public void setImageData(Bitmap imageData) { this.imageData = imageData; }
    public String getSite() { return site; }
    public void setSite(String site) { this.site = site; }
    public String getSiteUrl() { return siteUrl; }
    public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
    public int getWxMiniProgramType() { return wxMiniProgramType; }
    public void setWxMiniProgramType(int wxMiniProgramType) { this.wxMiniProgramType = wxMiniProgramType; }
    public String getWxUserName() { return wxUserName; }
    public void setWxUserName(String wxUserName) { this.wxUserName = wxUserName; }
    public String getWxPath() { return wxPath; }
    public void setWxPath(String wxPath) { this.wxPath = wxPath; }
    public boolean isShareTencentWeibo() { return shareTencentWeibo; }
    public void setShareTencentWeibo(boolean shareTencentWeibo) { this.shareTencentWeibo = shareTencentWeibo; }
  }
}
