// Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.SessionQCloudCredentials (the COS SDK is
// not served): temporary credentials (secret id and key, session token) valid from beginTime to
// expiredTime (seconds since the epoch).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
  private final String secretId;
  private final String secretKey;
  private final String token;
  private final long beginTime;
  private final long expiredTime;

  public SessionQCloudCredentials(String secretId, String secretKey, String token, long beginTime, long expiredTime) {
    this.secretId = secretId;
    this.secretKey = secretKey;
    this.token = token;
    this.beginTime = beginTime;
    this.expiredTime = expiredTime;
  }

  @Override public String getSecretId() { return secretId; }
  @Override public String getSecretKey() { return secretKey; }
  public String getToken() { return token; }
  public long getBeginTime() { return beginTime; }
  public long getExpiredTime() { return expiredTime; }

  @Override
  public boolean isValid() {
    long now = System.currentTimeMillis() / 1000;
    return now >= beginTime - 60 && now < expiredTime;
  }
}
