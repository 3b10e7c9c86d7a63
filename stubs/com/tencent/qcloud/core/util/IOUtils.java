// Stand-in for Tencent Cloud's com.tencent.qcloud.core.util.IOUtils (the COS SDK is not served):
// stream helpers.
package com.tencent.qcloud.core.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
  private IOUtils() {}

  /** Closes closeable, ignoring null and any IOException. */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (IOException ignored) {
    }
  }
}
