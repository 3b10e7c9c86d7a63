// Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone (the ShareSDK service is not served): the QQ Space platform; requests go
// through cn.sharesdk.framework.Platform to the host's stand-in client.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
  public static final String NAME = "QZone";

  @Override
  public String getName() {
    return NAME;
  }
}
