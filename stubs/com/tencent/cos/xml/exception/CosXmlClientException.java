// Stand-in for Tencent Cloud's com.tencent.cos.xml.exception.CosXmlClientException (the COS SDK is not
// served): a request failed on the client side (bad file, no server configured, network error).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
  public final int errorCode;

  public CosXmlClientException(int errorCode, String message, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
  }
}
