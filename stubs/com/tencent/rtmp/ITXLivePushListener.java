// Stand-in for Tencent LiteAV's com.tencent.rtmp.ITXLivePushListener (the served LiteAV AAR fails JVM
// bytecode verification and needs ARM native libraries, so it is not used): push events and network
// status of a TXLivePusher.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
  void onPushEvent(int event, Bundle param);

  void onNetStatus(Bundle status);
}
