// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (the ShareSDK service is not
// served): receives the outcome of a share or sign-in request made through a Platform.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
  /** The action finished; for a sign-in, res holds the user's profile. */
  void onComplete(Platform platform, int action, HashMap<String, Object> res);

  void onError(Platform platform, int action, Throwable throwable);

  void onCancel(Platform platform, int action);
}
