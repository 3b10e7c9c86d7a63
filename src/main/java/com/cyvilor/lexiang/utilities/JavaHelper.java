/*
 * Static helpers with no shared state. One builds the login SDK's authorization page, with an
 * extra link that opens phone-number login. Another finds the device's first routable IP address.
 * Another blends two ARGB hex colors channel by channel, and the last builds a user-agent string
 * from the app's version name. caculateColor relies on getHexString to pad each channel back to
 * two digits.
 */
package com.cyvilor.lexiang.utilities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvilor.lexiang.module.login.PhoneLoginActivity;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.utils.AbScreenUtils;
import com.orhanobut.logger.Logger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class JavaHelper {

  public static ShanYanUIConfig getUiConfig(Context context) {
    // 自定义控件的内容
    TextView textViews = new TextView(context);

    textViews.setText("其他方式登录");
    textViews.setTextColor(0xFF3a404c);
    textViews.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    // 自定义控件的属性
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    // dp2px converts the 270 dp top margin to pixels for this device, since layout params take
    // pixels.
    params.setMargins(0, AbScreenUtils.dp2px(context, 270), 0, 0);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // This view goes to the builder's addCustomView below. Its click handler opens phone login
    // with this method's context, not the dialog context it receives.
    textViews.setLayoutParams(params);

    //授权页UI配置
    ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
        //授权页面标题栏底色设置-色值
        .setNavColor(Color.parseColor("#ffffff"))
        // 授权页面标题栏文字内容
        .setNavText("免密登录")
        // 设置标题字体色值
        .setNavTextColor(0xFF080808)
        // 授权页面标题栏返回按钮图标，使用本地图片“sy_sdk_left”
        .setNavReturnImgPath("sy_sdk_left")
        //设置logo
        .setLogoImgPath("ic_launcher")
        // 设置logo图片宽度，单位dp
        .setLogoWidth(70)
        // 设置logo图片高度
        .setLogoHeight(70)
        //设置logo距离上边缘偏移，单位dp
        .setLogoOffsetY(50)
        //设置logo是否隐藏
        .setLogoHidden(false)
        //设置手机号码字体色值
        .setNumberColor(0xff333333)
        .setNumFieldOffsetY(140)//设置认证手机号码框距离上边缘偏移,单位dp
        //设置手机号码字体大小，单位sp
        .setNumberSize(18)
        //设置登录按钮文字
        .setLogBtnText("本机号码一键登录")
        //设置登录按钮文字色值
        .setLogBtnTextColor(0xFFFFFFFF)
        //设置登录按钮背景，使用本地图片“onekeybackground”
        .setLogBtnImgPath("onekeybackground")//背景图建议切图
        //设置登录按钮距离上边缘偏移，单位dp
        .setLogBtnOffsetY(220)
        //设置登录按钮文字大小,单位sp
        .setLogBtnTextSize(15)
        //设置登录按钮高度,单位dp
        .setLogBtnHeight(35)
        //设置运营商品牌文字色值
        .setSloganTextColor(0xff999999)
        //设置slogan偏移底部距离，单位dp
        .setSloganOffsetY(195)
        // 添加自定义控件，点击后跳转到手机号登录
        .addCustomView(textViews, true, false, (dialogContext, view) -> PhoneLoginActivity.launch(context))
        .build();

    return uiConfig;
  }

  //获取ip地址
  public static String getLocalIpAddress() {
    String ipaddress = null;
    try {
      // Walks every interface and each of its addresses in enumeration order and returns the first
      // one that is neither loopback nor link-local, which may be IPv4 or IPv6. If none qualifies,
      // or listing throws a SocketException (which is logged), the result is null.
      Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
      // 遍历所用的网络接口
      while (en.hasMoreElements()) {
        // 得到每一个网络接口绑定的所有ip
        NetworkInterface nif = en.nextElement();
        Enumeration<InetAddress> inet = nif.getInetAddresses();
        // 遍历每一个接口绑定的所有ip
        while (inet.hasMoreElements()) {
          InetAddress ip = inet.nextElement();
          if (!ip.isLoopbackAddress() && !ip.isLinkLocalAddress()) {
            ipaddress = ip.getHostAddress();
            return ipaddress;
          }
        }
      }
    } catch (SocketException e) {
      Logger.d(e.toString());
    }
    return null;
  }

  public static String caculateColor(String startColor, String endColor, float fraction) {
    // Expects "#AARRGGBB": the '#' is skipped and each channel is two hex digits, with blue read
    // from index 7 to the end.
    int startA = Integer.parseInt(startColor.substring(1, 3), 16);
    int startR = Integer.parseInt(startColor.substring(3, 5), 16);
    int startG = Integer.parseInt(startColor.substring(5, 7), 16);
    int startB = Integer.parseInt(startColor.substring(7), 16);

    int endA = Integer.parseInt(endColor.substring(1, 3), 16);
    int endR = Integer.parseInt(endColor.substring(3, 5), 16);
    int endG = Integer.parseInt(endColor.substring(5, 7), 16);
    int endB = Integer.parseInt(endColor.substring(7), 16);

    // Each channel moves linearly from start to end and the cast truncates. For example, blue 0x00
    // to 0xFF at fraction 0.5 gives 127.5, stored as 127 and printed as "7f".
    int currentA = (int) ((endA - startA) * fraction + startA);
    int currentR = (int) ((endR - startR) * fraction + startR);
    int currentG = (int) ((endG - startG) * fraction + startG);
    int currentB = (int) ((endB - startB) * fraction + startB);
    return "#" + getHexString(currentA) + getHexString(currentR) + getHexString(currentG) + getHexString(currentB);
  }

  /**
   * Pads one-digit results to two digits, so 10 gives "0a"; letters come out lowercase.
   */
  public static String getHexString(int value) {
    String string = Integer.toHexString(value);
    if (string.length() == 1) {
      string = "0" + string;
    }
    return string;
  }

  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      String packageName = context.getPackageName();
      // Flag 0 asks for no optional package details; only versionName is read.
      PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
      versionName = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package yields "?" so the user agent is still built.
      versionName = "?";
    }
    // Format: name/version, then the Android release in parentheses, then a fixed player-library
    // token.
    return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.9.5";
  }
}
