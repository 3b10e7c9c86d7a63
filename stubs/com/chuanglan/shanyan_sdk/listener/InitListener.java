// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.listener.InitListener (the one-tap sign-in SDK is not
// served): the outcome of initialising the one-tap service.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
  void getInitStatus(int code, String result);
}
