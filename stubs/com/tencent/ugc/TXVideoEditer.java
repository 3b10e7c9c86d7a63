// Stand-in for Tencent LiteAV's com.tencent.ugc.TXVideoEditer (the served LiteAV AAR cannot be loaded
// on this host): a video editor holding the source path and the generate listener. This host has no
// video encoder, so nothing is generated.
package com.tencent.ugc;

import android.content.Context;

import java.io.File;

public class TXVideoEditer {
  private final Context context;
  private TXVideoGenerateListener generateListener;
  private String videoPath;

  public TXVideoEditer(Context context) {
    this.context = context;
  }

  public void setTXVideoGenerateListener(TXVideoGenerateListener listener) {
    generateListener = listener;
  }

  /** 0 when the file exists, -1 otherwise. */
  public int setVideoPath(String path) {
    if (path == null || !new File(path).isFile()) return -1;
    videoPath = path;
    return 0;
  }

  /** Drops the source and the listener; the editor is not used after this. */
  public void release() {
    generateListener = null;
    videoPath = null;
  }

  public interface TXVideoGenerateListener {
    void onGenerateProgress(float progress);

    void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
  }
}
