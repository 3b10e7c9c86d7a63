// Stand-in for Tencent Cloud's com.tencent.cos.xml.CosXmlService (the COS SDK is not served): the full
// object-storage client; here the same as CosXmlSimpleService, sending to the app's stand-in server.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService extends CosXmlSimpleService {
  public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
    super(context, config, credentialProvider);
  }
}
