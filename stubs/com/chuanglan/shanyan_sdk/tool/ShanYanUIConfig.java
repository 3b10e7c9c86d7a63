// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig (the one-tap sign-in SDK is
// not served): the look of the sign-in page (offsets and sizes in dp, text sizes in sp, images by
// drawable name) and the app's own views on it.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShanYanUIConfig {
  public final int navColor;
  public final String navText;
  public final int navTextColor;
  /**
   * Stored but never drawn: the page in this stub has no return button, unlike the SDK's page,
   * whose navigation bar shows one with this image.
   */
  public final String navReturnImgPath;
  public final String logoImgPath;
  public final int logoWidth;
  public final int logoHeight;
  public final int logoOffsetY;
  public final boolean logoHidden;
  public final int numberColor;
  public final int numFieldOffsetY;
  public final int numberSize;
  public final String logBtnText;
  public final int logBtnTextColor;
  public final String logBtnImgPath;
  public final int logBtnOffsetY;
  public final int logBtnTextSize;
  public final int logBtnHeight;
  public final int sloganTextColor;
  public final int sloganOffsetY;
  public final List<CustomView> customViews;

  private ShanYanUIConfig(Builder b) {
    navColor = b.navColor;
    navText = b.navText;
    navTextColor = b.navTextColor;
    navReturnImgPath = b.navReturnImgPath;
    logoImgPath = b.logoImgPath;
    logoWidth = b.logoWidth;
    logoHeight = b.logoHeight;
    logoOffsetY = b.logoOffsetY;
    logoHidden = b.logoHidden;
    numberColor = b.numberColor;
    numFieldOffsetY = b.numFieldOffsetY;
    numberSize = b.numberSize;
    logBtnText = b.logBtnText;
    logBtnTextColor = b.logBtnTextColor;
    logBtnImgPath = b.logBtnImgPath;
    logBtnOffsetY = b.logBtnOffsetY;
    logBtnTextSize = b.logBtnTextSize;
    logBtnHeight = b.logBtnHeight;
    sloganTextColor = b.sloganTextColor;
    sloganOffsetY = b.sloganOffsetY;
    customViews = Collections.unmodifiableList(new ArrayList<>(b.customViews));
  }

  /** A view the app put on the page; isFinish closes the page after its click. */
  public static final class CustomView {
    public final View view;
    public final boolean isFinish;
    public final boolean type;
    public final ShanYanCustomInterface listener;

    CustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) {
      this.view = view;
      this.isFinish = isFinish;
      this.type = type;
      this.listener = listener;
    }
  }

  public static class Builder {
    private int navColor = 0xFFFFFFFF;
    private String navText = "";
    private int navTextColor = 0xFF000000;
    private String navReturnImgPath;
    private String logoImgPath;
    private int logoWidth = 70;
    private int logoHeight = 70;
    private int logoOffsetY = 50;
    private boolean logoHidden;
    private int numberColor = 0xFF333333;
    private int numFieldOffsetY = 140;
    private int numberSize = 18;
    private String logBtnText = "";
    private int logBtnTextColor = 0xFFFFFFFF;
    private String logBtnImgPath;
    private int logBtnOffsetY = 220;
    private int logBtnTextSize = 15;
    private int logBtnHeight = 45;
    private int sloganTextColor = 0xFF999999;
    private int sloganOffsetY = 195;
    private final List<CustomView> customViews = new ArrayList<>();

    public Builder setNavColor(int color) { navColor = color; return this; }
    public Builder setNavText(String text) { navText = text; return this; }
    public Builder setNavTextColor(int color) { navTextColor = color; return this; }
    public Builder setNavReturnImgPath(String name) { navReturnImgPath = name; return this; }
    public Builder setLogoImgPath(String name) { logoImgPath = name; return this; }
    public Builder setLogoWidth(int dp) { logoWidth = dp; return this; }
    public Builder setLogoHeight(int dp) { logoHeight = dp; return this; }
    public Builder setLogoOffsetY(int dp) { logoOffsetY = dp; return this; }
    public Builder setLogoHidden(boolean hidden) { logoHidden = hidden; return this; }
    public Builder setNumberColor(int color) { numberColor = color; return this; }
    public Builder setNumFieldOffsetY(int dp) { numFieldOffsetY = dp; return this; }
    public Builder setNumberSize(int sp) { numberSize = sp; return this; }
    public Builder setLogBtnText(String text) { logBtnText = text; return this; }
    public Builder setLogBtnTextColor(int color) { logBtnTextColor = color; return this; }
    public Builder setLogBtnImgPath(String name) { logBtnImgPath = name; return this; }
    public Builder setLogBtnOffsetY(int dp) { logBtnOffsetY = dp; return this; }
    public Builder setLogBtnTextSize(int sp) { logBtnTextSize = sp; return this; }
    public Builder setLogBtnHeight(int dp) { logBtnHeight = dp; return this; }
    public Builder setSloganTextColor(int color) { sloganTextColor = color; return this; }
    public Builder setSloganOffsetY(int dp) { sloganOffsetY = dp; return this; }

    public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) {
      customViews.add(new CustomView(view, isFinish, type, listener));
      return this;
    }

    public ShanYanUIConfig build() {
      return new ShanYanUIConfig(this);
    }
  }
}
