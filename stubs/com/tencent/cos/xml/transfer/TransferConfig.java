// Stand-in for Tencent Cloud's com.tencent.cos.xml.transfer.TransferConfig (the COS SDK is not
// served): transfer settings; the stand-in sends every file in one PUT.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
  private TransferConfig() {}

  public static class Builder {
    public TransferConfig build() {
      return new TransferConfig();
    }
  }
}
