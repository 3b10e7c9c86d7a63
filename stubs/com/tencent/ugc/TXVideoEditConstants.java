// Stand-in for Tencent LiteAV's com.tencent.ugc.TXVideoEditConstants (the served LiteAV AAR cannot be
// loaded on this host): video facts and the result of a video generation.
package com.tencent.ugc;

import android.graphics.Bitmap;

public final class TXVideoEditConstants {
  private TXVideoEditConstants() {}

  /** Facts about a video file: duration in ms, size in bytes, bitrate in kbps. */
  public static final class TXVideoInfo {
    public Bitmap coverImage;
    public long duration;
    public long fileSize;
    public float fps;
    public int bitrate;
    public int width;
    public int height;
    public int audioSampleRate;
  }

  public static final class TXGenerateResult {
    public int retCode;
    public String descMsg;
  }
}
