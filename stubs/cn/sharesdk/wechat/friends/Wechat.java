// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (the ShareSDK service is not served): the WeChat friends platform; requests go
// through cn.sharesdk.framework.Platform to the host's stand-in client.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
  public static final String NAME = "Wechat";

  @Override
  public String getName() {
    return NAME;
  }
}
