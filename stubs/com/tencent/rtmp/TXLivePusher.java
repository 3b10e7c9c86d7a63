// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePusher (the served LiteAV AAR fails JVM
// bytecode verification and needs ARM native libraries, so it is not used). This host has no camera:
// the pusher keeps its settings and startCameraPreview reports PUSH_ERR_OPEN_CAMERA_FAIL (events go
// to the push listener on the main thread). LiteAV refuses to push while no licence has been set,
// and nothing sets one (nor can anything here): startPusher answers -5, the licence check failed.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
  private final Context context;
  private final Handler main = new Handler(Looper.getMainLooper());
  private TXLivePushConfig config = new TXLivePushConfig();
  private ITXLivePushListener pushListener;
  private OnBGMNotify bgmNotify;
  private TXCloudVideoView previewView;
  private boolean frontCamera = true;
  private boolean mirror;
  private boolean mute;
  private int renderRotation;
  private int reverb;
  private int voiceChangerType;

  public TXLivePusher(Context context) {
    this.context = context;
  }

  public void setConfig(TXLivePushConfig config) {
    this.config = config == null ? new TXLivePushConfig() : config;
  }

  public TXLivePushConfig getConfig() {
    return config;
  }

  public void setPushListener(ITXLivePushListener listener) {
    pushListener = listener;
  }

  public void setBGMNofify(OnBGMNotify notify) {
    bgmNotify = notify;
  }

  public void startCameraPreview(TXCloudVideoView view) {
    previewView = view;
    event(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, "no camera on this host");
  }

  public void stopCameraPreview(boolean clearLastFrame) {
    if (clearLastFrame && previewView != null) previewView.removeAllViews();
    previewView = null;
  }

  /** -5: the licence check failed (no licence has been set), so no push starts. */
  public int startPusher(String url) {
    return -5;
  }

  public void stopPusher() {
  }

  /** No push ever starts. */
  public boolean isPushing() {
    return false;
  }

  /** Sets quality preset 1-7; the resolution follows the preset. */
  public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    config.setVideoResolution(quality <= 1 ? 0 : quality == 2 ? 1 : 2);
  }

  public void switchCamera() {
    frontCamera = !frontCamera;
  }

  public boolean setMirror(boolean enable) {
    mirror = enable;
    return true;
  }

  public void setRenderRotation(int rotation) {
    renderRotation = rotation;
  }

  public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
    return true;
  }

  public void setMute(boolean mute) {
    this.mute = mute;
  }

  /** No background music plays here; true when stopped. */
  public boolean stopBGM() {
    return true;
  }

  public void setReverb(int type) {
    reverb = type;
  }

  public void setVoiceChangerType(int type) {
    voiceChangerType = type;
  }

  private void event(final int code, String message) {
    final Bundle bundle = description(message);
    main.post(() -> {
      ITXLivePushListener listener = pushListener;
      if (listener != null) listener.onPushEvent(code, bundle);
    });
  }

  private static Bundle description(String message) {
    Bundle bundle = new Bundle();
    bundle.putString(TXLiveConstants.EVT_DESCRIPTION, message);
    return bundle;
  }

  /** Background music progress. */
  public interface OnBGMNotify {
    void onBGMStart();

    void onBGMProgress(long progress, long duration);

    void onBGMComplete(int err);
  }
}
