// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener (the one-tap sign-in SDK is not
// served): the user's choice on the sign-in page: 1000 with the token JSON, 1011 cancelled.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
  void getOneKeyLoginStatus(int code, String result);
}
