// Stand-in for ShareSDK's cn.sharesdk.wechat.favorite.WechatFavorite (the ShareSDK service is not served): the WeChat favourites platform; requests go
// through cn.sharesdk.framework.Platform to the host's stand-in client.
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
  public static final String NAME = "WechatFavorite";

  @Override
  public String getName() {
    return NAME;
  }
}
