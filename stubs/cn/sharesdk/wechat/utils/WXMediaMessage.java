// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage (the ShareSDK service is not
// served): a message WeChat hands to the app, as WechatHandlerActivity passes it on.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
  /** The message content; a WXAppExtendObject for app messages. */
  public IMediaObject mediaObject;
  public String title;
  public String description;
  public String messageExt;
  public byte[] thumbData;

  public WXMediaMessage() {}

  public WXMediaMessage(IMediaObject mediaObject) {
    this.mediaObject = mediaObject;
  }

  /** Marks the content objects a message can carry. */
  public interface IMediaObject {}
}
