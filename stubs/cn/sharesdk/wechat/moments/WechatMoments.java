// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (the ShareSDK service is not served): the WeChat Moments platform; requests go
// through cn.sharesdk.framework.Platform to the host's stand-in client.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
  public static final String NAME = "WechatMoments";

  @Override
  public String getName() {
    return NAME;
  }
}
