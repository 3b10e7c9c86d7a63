// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.common.utils.AlibcLogger (the trade SDK
// is not served): writes to the Android log.
package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

public final class AlibcLogger {
  private AlibcLogger() {}

  public static void i(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void e(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }
}
