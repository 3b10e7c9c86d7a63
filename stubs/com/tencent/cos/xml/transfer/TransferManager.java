// Stand-in for Tencent Cloud's com.tencent.cos.xml.transfer.TransferManager (the COS SDK is not
// served): starts uploads. Each upload is sent to the app's stand-in server, not to Tencent (see
// COSXMLUploadTask).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
  private final CosXmlSimpleService service;
  private final TransferConfig config;

  public TransferManager(CosXmlSimpleService service, TransferConfig config) {
    this.service = service;
    this.config = config;
  }

  /** Uploads the file at srcPath to bucket/cosPath; uploadId (resuming) is not used. */
  public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
    COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
    task.start();
    return task;
  }
}
