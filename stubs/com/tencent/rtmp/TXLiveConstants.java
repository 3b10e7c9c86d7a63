// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLiveConstants (the served LiteAV AAR cannot be
// loaded on this host): the constants the app uses, with the SDK's values.
package com.tencent.rtmp;

public final class TXLiveConstants {
  private TXLiveConstants() {}

  public static final int VIDEO_ANGLE_HOME_RIGHT = 0;
  public static final int VIDEO_ANGLE_HOME_DOWN = 1;
  public static final int VIDEO_ANGLE_HOME_LEFT = 2;
  public static final int VIDEO_ANGLE_HOME_UP = 3;

  public static final int RENDER_ROTATION_PORTRAIT = 0;

  public static final int ENCODE_VIDEO_HARDWARE = 1;

  public static final String EVT_DESCRIPTION = "EVT_MSG";
  public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
  public static final int PUSH_ERR_NET_DISCONNECT = -1307;
}
