// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity (the ShareSDK service is not
// served): the activity WeChat starts (wxapi.WXEntryActivity). It reads WeChat's request from the
// intent with the served WeChat open SDK, hands the message to onGetMessageFromWXReq /
// onShowMessageFromWXReq, and finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public class WechatHandlerActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handle(getIntent());
    finish();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    handle(intent);
    finish();
  }

  private void handle(Intent intent) {
    Bundle extras = intent == null ? null : intent.getExtras();
    if (extras == null) {
      return;
    }
    int command = extras.getInt("_wxapi_command_type", 0);
    if (command == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
      // WeChat asks the app for a message; the request itself carries none.
      onGetMessageFromWXReq(new WXMediaMessage());
    } else if (command == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
      ShowMessageFromWX.Req req = new ShowMessageFromWX.Req(extras);
      onShowMessageFromWXReq(convert(req.message));
    }
  }

  private static WXMediaMessage convert(com.tencent.mm.opensdk.modelmsg.WXMediaMessage source) {
    WXMediaMessage message = new WXMediaMessage();
    if (source == null) {
      return message;
    }
    message.title = source.title;
    message.description = source.description;
    message.messageExt = source.messageExt;
    message.thumbData = source.thumbData;
    if (source.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
      com.tencent.mm.opensdk.modelmsg.WXAppExtendObject ext =
          (com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) source.mediaObject;
      WXAppExtendObject object = new WXAppExtendObject(ext.extInfo, ext.filePath);
      object.fileData = ext.fileData;
      message.mediaObject = object;
    }
    return message;
  }

  /** WeChat asked the app for a message to send. */
  public void onGetMessageFromWXReq(WXMediaMessage msg) {}

  /** WeChat asked the app to show a message (e.g. one opened from a chat). */
  public void onShowMessageFromWXReq(WXMediaMessage msg) {}
}
