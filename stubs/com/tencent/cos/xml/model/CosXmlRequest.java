// Stand-in for Tencent Cloud's com.tencent.cos.xml.model.CosXmlRequest (the COS SDK is not served): a
// request on one object (bucket and key).
package com.tencent.cos.xml.model;

public class CosXmlRequest {
  private final String bucket;
  private final String cosPath;

  public CosXmlRequest(String bucket, String cosPath) {
    this.bucket = bucket;
    this.cosPath = cosPath;
  }

  public String getBucket() { return bucket; }
  public String getCosPath() { return cosPath; }
}
