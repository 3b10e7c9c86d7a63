// Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.QCloudCredentialProvider (the COS SDK is
// not served): hands out the credentials an upload is sent with.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
  QCloudCredentials getCredentials();

  void refresh();
}
