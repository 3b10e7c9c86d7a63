// Stand-in for Tencent Cloud's com.tencent.cos.xml.model.CosXmlResult (the COS SDK is not served): the
// server's answer to a request; accessUrl is the address of the object.
package com.tencent.cos.xml.model;

public class CosXmlResult {
  public int httpCode;
  public String httpMessage;
  public String accessUrl;
}
