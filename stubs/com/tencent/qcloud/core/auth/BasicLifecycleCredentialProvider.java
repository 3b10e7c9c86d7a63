// Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider (the COS
// SDK is not served): keeps the credentials fetchNewCredentials returns and fetches new ones once
// they are no longer valid.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
  private QCloudLifecycleCredentials credentials;

  public BasicLifecycleCredentialProvider() {}

  protected abstract QCloudLifecycleCredentials fetchNewCredentials();

  @Override
  public synchronized QCloudCredentials getCredentials() {
    if (credentials == null || !credentials.isValid()) {
      refresh();
    }
    return credentials;
  }

  @Override
  public synchronized void refresh() {
    credentials = fetchNewCredentials();
  }
}
