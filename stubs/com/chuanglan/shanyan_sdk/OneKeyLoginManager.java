// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.OneKeyLoginManager (the one-tap sign-in SDK is not
// served). One-tap sign-in needs the carrier to name the SIM's phone number; on this host that number
// is a setting: setStandInPhoneNumber, else the Java system property "shanyan.standin.mobile". With
// no number, openLoginAuth reports 1023 (pre-fetch failed) and no page opens. With one, it shows a
// sign-in page (a full-screen dialog over the Activity given to init, styled by ShanYanUIConfig) with
// the masked number; only the user's tap on its button reports 1000 with a token JSON (appId,
// accessToken, telecom, timestamp, randoms, device, version, sign) for the app to send to its server;
// closing the page reports 1011. The token: accessToken = "sy-standin." + base64url(number without
// padding); sign = lowercase hex HMAC-SHA256, keyed with the appKey given to init, of
// appId + accessToken + telecom + timestamp + randoms + device + version. The app's stand-in
// server checks the sign and reads the number from accessToken.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.utils.AbScreenUtils;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OneKeyLoginManager {
  public static final String PHONE_NUMBER_PROPERTY = "shanyan.standin.mobile";
  public static final int CODE_INIT_SUCCESS = 1022;
  public static final int CODE_SUCCESS = 1000;
  public static final int CODE_CANCEL = 1011;
  public static final int CODE_PREFETCH_FAILED = 1023;
  private static final String TELECOM = "CMCC";
  private static final String VERSION = "standin-1";

  private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

  private final Handler main = new Handler(Looper.getMainLooper());
  private WeakReference<Context> context = new WeakReference<>(null);
  private String appId;
  private String appKey;
  private ShanYanUIConfig uiConfig;
  private volatile String standInPhoneNumber;
  private Dialog page;

  private OneKeyLoginManager() {}

  public static OneKeyLoginManager getInstance() {
    return INSTANCE;
  }

  /** Sets the number the carrier would name for this device (null: read the system property). */
  public void setStandInPhoneNumber(String number) {
    standInPhoneNumber = number;
  }

  private String phoneNumber() {
    String number = standInPhoneNumber;
    if (number == null || number.isEmpty()) number = System.getProperty(PHONE_NUMBER_PROPERTY);
    return number == null || number.trim().isEmpty() ? null : number.trim();
  }

  public void init(Context context, String appId, String appKey, final InitListener listener) {
    this.context = new WeakReference<>(context);
    this.appId = appId;
    this.appKey = appKey;
    // Reports 1022 on every call, whatever appId and appKey hold, unlike the SDK, whose init can
    // report a failure code.
    if (listener != null) main.post(() -> listener.getInitStatus(CODE_INIT_SUCCESS, message("初始化成功")));
  }

  public void setAuthThemeConfig(ShanYanUIConfig config) {
    this.uiConfig = config;
  }

  /** Opens the sign-in page; isFinish closes it after the sign-in tap. timeout (s) is not used. */
  public void openLoginAuth(final boolean isFinish, int timeout, final OpenLoginAuthListener openListener,
      final OneKeyLoginListener loginListener) {
    main.post(() -> {
      final String number = phoneNumber();
      Context ctx = context.get();
      if (appId == null) {
        report(openListener, CODE_PREFETCH_FAILED, "未初始化");
        return;
      }
      if (number == null) {
        report(openListener, CODE_PREFETCH_FAILED, "无法获取本机号码");
        return;
      }
      // The page here is a dialog over the Context given to init, so unless that was an Activity
      // that is not finishing, this reports 1023. The SDK opens its sign-in page as an Activity of
      // its own.
      if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
        report(openListener, CODE_PREFETCH_FAILED, "无可用界面");
        return;
      }
      showPage((Activity) ctx, number, isFinish, loginListener);
      report(openListener, CODE_SUCCESS, "授权页拉起成功");
    });
  }

  private static void report(OpenLoginAuthListener listener, int code, String msg) {
    if (listener != null) listener.getOpenLoginAuthStatus(code, message(msg));
  }

  private void showPage(final Activity activity, final String number, final boolean isFinish,
      final OneKeyLoginListener listener) {
    closePage();
    ShanYanUIConfig config = uiConfig != null ? uiConfig : new ShanYanUIConfig.Builder().build();
    final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
    final boolean[] answered = {false};
    RelativeLayout root = new RelativeLayout(activity);
    root.setBackgroundColor(Color.WHITE);

    TextView nav = new TextView(activity);
    nav.setText(config.navText);
    nav.setTextColor(config.navTextColor);
    nav.setBackgroundColor(config.navColor);
    nav.setGravity(Gravity.CENTER);
    nav.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    root.addView(nav, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbScreenUtils.dp2px(activity, 50)));

    if (!config.logoHidden && config.logoImgPath != null) {
      int res = activity.getResources().getIdentifier(config.logoImgPath, "drawable", activity.getPackageName());
      if (res == 0) res = activity.getResources().getIdentifier(config.logoImgPath, "mipmap", activity.getPackageName());
      if (res != 0) {
        View logo = new View(activity);
        logo.setBackgroundResource(res);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
            AbScreenUtils.dp2px(activity, config.logoWidth), AbScreenUtils.dp2px(activity, config.logoHeight));
        lp.topMargin = AbScreenUtils.dp2px(activity, config.logoOffsetY);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        root.addView(logo, lp);
      }
    }

    TextView numberView = new TextView(activity);
    numberView.setText(mask(number));
    numberView.setTextColor(config.numberColor);
    numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.numberSize);
    root.addView(numberView, centered(activity, config.numFieldOffsetY, ViewGroup.LayoutParams.WRAP_CONTENT));

    TextView slogan = new TextView(activity);
    slogan.setText("本机号码认证");
    slogan.setTextColor(config.sloganTextColor);
    slogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    root.addView(slogan, centered(activity, config.sloganOffsetY, ViewGroup.LayoutParams.WRAP_CONTENT));

    TextView button = new TextView(activity);
    button.setText(config.logBtnText);
    button.setTextColor(config.logBtnTextColor);
    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.logBtnTextSize);
    button.setGravity(Gravity.CENTER);
    int bg = config.logBtnImgPath == null ? 0
        : activity.getResources().getIdentifier(config.logBtnImgPath, "drawable", activity.getPackageName());
    if (bg != 0) button.setBackgroundResource(bg); else button.setBackgroundColor(0xFF3A7AF5);
    RelativeLayout.LayoutParams blp = centered(activity, config.logBtnOffsetY, AbScreenUtils.dp2px(activity, config.logBtnHeight));
    blp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    blp.leftMargin = blp.rightMargin = AbScreenUtils.dp2px(activity, 30);
    root.addView(button, blp);
    button.setOnClickListener(v -> {
      if (answered[0]) return;
      answered[0] = true;
      if (isFinish) dialog.dismiss();
      if (listener != null) listener.getOneKeyLoginStatus(CODE_SUCCESS, token(number));
    });

    for (final ShanYanUIConfig.CustomView custom : config.customViews) {
      if (custom.view.getParent() instanceof ViewGroup) ((ViewGroup) custom.view.getParent()).removeView(custom.view);
      root.addView(custom.view);
      custom.view.setOnClickListener(v -> {
        if (custom.listener != null) custom.listener.onClick(activity, v);
        if (custom.isFinish) {
          answered[0] = true;
          dialog.dismiss();
        }
      });
    }

    dialog.setContentView(root);
    dialog.setOnDismissListener(d -> {
      if (page == dialog) page = null;
      if (!answered[0]) {
        answered[0] = true;
        if (listener != null) listener.getOneKeyLoginStatus(CODE_CANCEL, message("用户取消"));
      }
    });
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    page = dialog;
    dialog.show();
  }

  private static RelativeLayout.LayoutParams centered(Context context, int offsetDp, int height) {
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
    lp.topMargin = AbScreenUtils.dp2px(context, offsetDp);
    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
    return lp;
  }

  private void closePage() {
    Dialog dialog = page;
    page = null;
    if (dialog != null && dialog.isShowing()) dialog.dismiss();
  }

  private static String mask(String number) {
    if (number.length() < 7) return number;
    return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
  }

  private String token(String number) {
    String accessToken = "sy-standin." + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8),
        Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    String timestamp = String.valueOf(System.currentTimeMillis());
    String randoms = UUID.randomUUID().toString().replace("-", "");
    String device = Build.MODEL == null ? "" : Build.MODEL;
    JsonObject json = new JsonObject();
    json.addProperty("appId", appId);
    json.addProperty("accessToken", accessToken);
    json.addProperty("telecom", TELECOM);
    json.addProperty("timestamp", timestamp);
    json.addProperty("randoms", randoms);
    json.addProperty("device", device);
    json.addProperty("version", VERSION);
    json.addProperty("sign", hmac(appKey, appId + accessToken + TELECOM + timestamp + randoms + device + VERSION));
    return json.toString();
  }

  private static String hmac(String key, String data) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      byte[] out = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : out) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String message(String msg) {
    JsonObject json = new JsonObject();
    json.addProperty("message", msg);
    return json.toString();
  }
}
