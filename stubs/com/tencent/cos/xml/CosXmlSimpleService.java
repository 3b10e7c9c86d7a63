// Stand-in for Tencent Cloud's com.tencent.cos.xml.CosXmlSimpleService (the COS SDK is not served):
// the object-storage client. It holds the config, the credential provider and the HTTP client that
// sends uploads to the app's stand-in server (see CosXmlServiceConfig).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import okhttp3.OkHttpClient;

public class CosXmlSimpleService {
  private final Context context;
  private final CosXmlServiceConfig config;
  private final QCloudCredentialProvider credentialProvider;
  private final OkHttpClient httpClient = new OkHttpClient();

  public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
    this.context = context;
    this.config = config;
    this.credentialProvider = credentialProvider;
  }

  public Context getContext() { return context; }
  public CosXmlServiceConfig getConfig() { return config; }
  public QCloudCredentialProvider getCredentialProvider() { return credentialProvider; }
  public OkHttpClient getHttpClient() { return httpClient; }
}
