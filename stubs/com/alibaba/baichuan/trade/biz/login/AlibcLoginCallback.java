// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback (the trade
// SDK is not served): the outcome of a Taobao sign-in.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
  void onSuccess(int result, String uid, String nick);

  void onFailure(int code, String msg);
}
