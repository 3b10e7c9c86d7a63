// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXAppExtendObject (the ShareSDK service is not
// served): app-defined content of a WeChat message (extra info and an optional file).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
  public String extInfo;
  public String filePath;
  public byte[] fileData;

  public WXAppExtendObject() {}

  public WXAppExtendObject(String extInfo, String filePath) {
    this.extInfo = extInfo;
    this.filePath = filePath;
  }
}
