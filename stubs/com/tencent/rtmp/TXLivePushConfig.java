// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePushConfig (the served LiteAV AAR cannot be
// loaded on this host): the settings of a live push, kept as given.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Stores each push setting in a field and nothing acts on them here, unlike LiteAV, whose pusher
 * applies its config to the stream; several settings, such as the watermark and the pause image,
 * have no getter and are never read back.
 */
public class TXLivePushConfig {
  private int videoEncodeGop = 3;
  private int homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;
  private int hardwareAcceleration;
  private Bitmap pauseImg;
  private int pauseTime = 300;
  private int pauseFps = 5;
  private int pauseFlag;
  private int videoResolution = 1;
  private int connectRetryCount = 3;
  private int connectRetryInterval = 3;
  private Bitmap watermark;
  private float watermarkX;
  private float watermarkY;
  private float watermarkWidth;
  private boolean touchFocus = true;
  private boolean enableZoom;
  private boolean audioEarMonitoring;
  private boolean pureAudioPush;

  public int getVideoEncodeGop() { return videoEncodeGop; }
  public void setVideoEncodeGop(int gop) { videoEncodeGop = gop; }
  public int getHomeOrientation() { return homeOrientation; }
  public void setHomeOrientation(int orientation) { homeOrientation = orientation; }
  public void setHardwareAcceleration(int mode) { hardwareAcceleration = mode; }
  public void setPauseImg(Bitmap bitmap) { pauseImg = bitmap; }

  /** While paused, the pause image is sent for up to time seconds at fps frames a second. */
  public void setPauseImg(int time, int fps) {
    pauseTime = time;
    pauseFps = fps;
  }

  public void setPauseFlag(int flag) { pauseFlag = flag; }
  public void setVideoResolution(int resolution) { videoResolution = resolution; }
  public int getConnectRetryCount() { return connectRetryCount; }
  public void setConnectRetryCount(int count) { connectRetryCount = count; }
  public int getConnectRetryInterval() { return connectRetryInterval; }
  public void setConnectRetryInterval(int seconds) { connectRetryInterval = seconds; }

  public void setWatermark(Bitmap bitmap, float x, float y, float width) {
    watermark = bitmap;
    watermarkX = x;
    watermarkY = y;
    watermarkWidth = width;
  }

  public void setTouchFocus(boolean enable) { touchFocus = enable; }
  public void setEnableZoom(boolean enable) { enableZoom = enable; }
  public void enableAudioEarMonitoring(boolean enable) { audioEarMonitoring = enable; }
  public void enablePureAudioPush(boolean enable) { pureAudioPush = enable; }
}
