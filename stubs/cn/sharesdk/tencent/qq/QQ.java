// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (the ShareSDK service is not served): the QQ platform; requests go
// through cn.sharesdk.framework.Platform to the host's stand-in client.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
  public static final String NAME = "QQ";

  @Override
  public String getName() {
    return NAME;
  }
}
