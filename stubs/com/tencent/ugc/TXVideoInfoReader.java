// Stand-in for Tencent LiteAV's com.tencent.ugc.TXVideoInfoReader (the served LiteAV AAR cannot be
// loaded on this host): reads a video file's facts with the platform's MediaMetadataRetriever. An
// unreadable file gives an info with its size and zeros elsewhere.
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class TXVideoInfoReader {
  private static TXVideoInfoReader instance;

  private TXVideoInfoReader() {}

  public static synchronized TXVideoInfoReader getInstance(Context context) {
    if (instance == null) instance = new TXVideoInfoReader();
    return instance;
  }

  public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
    TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
    if (path == null) return info;
    info.fileSize = new File(path).length();
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(path);
      info.duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
      info.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
      info.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
      info.bitrate = (int) (parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1000);
      info.coverImage = retriever.getFrameAtTime(0);
    } catch (RuntimeException ignored) {
      // unreadable file: keep what is known
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }
    return info;
  }

  private static long parseLong(String value) {
    if (value == null) return 0;
    try {
      return Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
