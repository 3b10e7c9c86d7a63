// Stand-in for Tencent Cloud's com.tencent.cos.xml.exception.CosXmlServiceException (the COS SDK is
// not served): the storage server answered with an error status.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
  private final int statusCode;
  private final String errorCode;

  public CosXmlServiceException(int statusCode, String errorCode, String message) {
    super(message);
    this.statusCode = statusCode;
    this.errorCode = errorCode;
  }

  public int getStatusCode() { return statusCode; }
  public String getErrorCode() { return errorCode; }
}
