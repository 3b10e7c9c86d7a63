// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener (the one-tap sign-in SDK is not
// served): whether the one-tap sign-in page opened (1000) or why not.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
  void getOpenLoginAuthStatus(int code, String result);
}
