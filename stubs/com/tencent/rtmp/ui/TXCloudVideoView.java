// Stand-in for Tencent LiteAV's com.tencent.rtmp.ui.TXCloudVideoView (the served LiteAV AAR cannot be
// loaded on this host): the view a camera preview is drawn in. No camera frames exist here, so it is
// an empty FrameLayout that keeps its mirror and log settings.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
  private boolean mirror;
  private boolean showLog;

  public TXCloudVideoView(Context context) {
    super(context);
  }

  public TXCloudVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void onResume() {}

  public void onPause() {}

  public void onDestroy() {
    removeAllViews();
  }

  public void setMirror(boolean mirror) {
    this.mirror = mirror;
    setScaleX(mirror ? -1f : 1f);
  }

  public void showLog(boolean show) {
    this.showLog = show;
  }
}
