// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface (the one-tap
// sign-in SDK is not served): a click on a view the app added to the sign-in page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
  void onClick(Context context, View view);
}
