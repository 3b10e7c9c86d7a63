// Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.QCloudLifecycleCredentials (the COS SDK
// is not served): credentials valid for a time window.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
  String getSecretKey();

  /** Whether the credentials are valid now. */
  boolean isValid();
}
