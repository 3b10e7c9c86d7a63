// Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.QCloudCredentials (the COS SDK is not
// served): credentials an upload is sent with.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
  String getSecretId();
}
