// Stand-in for Tencent Cloud's com.tencent.cos.xml.transfer.COSXMLUploadTask (the COS SDK is not
// served). The upload goes by HTTP to the app's stand-in server instead of Tencent:
// PUT <base>/cos/<bucket>/<key> with the file as the body (headers x-cos-security-token with the
// session token and x-cos-secret-id with the secret id of the provider's credentials). A 2xx answer
// succeeds with accessUrl <base>/cos/<bucket>/<key>; anything else fails. The outcome goes to the
// CosXmlResultListener (on the HTTP thread), also when it is set after the upload ended.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class COSXMLUploadTask {
  private static final int CLIENT_ERROR_INVALID_ARGUMENT = 10000;
  private static final int CLIENT_ERROR_IO = 10004;

  private final CosXmlSimpleService service;
  private final CosXmlRequest request;
  private final String srcPath;

  private CosXmlResultListener listener;
  private CosXmlResult result;
  private CosXmlClientException clientException;
  private CosXmlServiceException serviceException;
  private boolean finished;
  private Call call;

  COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
    this.service = service;
    this.request = new CosXmlRequest(bucket, cosPath);
    this.srcPath = srcPath;
  }

  public void setCosXmlResultListener(CosXmlResultListener listener) {
    boolean deliver;
    synchronized (this) {
      this.listener = listener;
      deliver = finished;
    }
    if (deliver) deliver(listener);
  }

  /** Stops the upload; the listener hears of it as a client failure. */
  public void cancel() {
    Call c;
    synchronized (this) {
      c = call;
    }
    if (c != null) c.cancel();
  }

  void start() {
    String base = CosXmlServiceConfig.getStandInBaseUrl();
    HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
    if (baseUrl == null) {
      failClient(CLIENT_ERROR_INVALID_ARGUMENT, "no upload server set (" + CosXmlServiceConfig.BASE_URL_PROPERTY + ")", null);
      return;
    }
    File file = new File(srcPath == null ? "" : srcPath);
    if (!file.isFile()) {
      failClient(CLIENT_ERROR_INVALID_ARGUMENT, "source file not found: " + srcPath, null);
      return;
    }
    if (request.getBucket() == null || request.getBucket().isEmpty() || request.getCosPath() == null || request.getCosPath().isEmpty()) {
      failClient(CLIENT_ERROR_INVALID_ARGUMENT, "bucket and key must not be empty", null);
      return;
    }
    final HttpUrl url = baseUrl.newBuilder()
        .addPathSegment("cos")
        .addPathSegment(request.getBucket())
        .addPathSegments(request.getCosPath())
        .build();
    String type = URLConnection.guessContentTypeFromName(file.getName());
    RequestBody body = RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type));
    Request.Builder builder = new Request.Builder().url(url).put(body);
    QCloudCredentials credentials = service.getCredentialProvider() == null ? null : service.getCredentialProvider().getCredentials();
    if (credentials != null) {
      if (credentials.getSecretId() != null) builder.header("x-cos-secret-id", credentials.getSecretId());
      if (credentials instanceof SessionQCloudCredentials && ((SessionQCloudCredentials) credentials).getToken() != null) {
        builder.header("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
      }
    }
    Call c = service.getHttpClient().newCall(builder.build());
    synchronized (this) {
      call = c;
    }
    c.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        failClient(CLIENT_ERROR_IO, e.getMessage() == null ? e.toString() : e.getMessage(), e);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          if (response.isSuccessful()) {
            COSXMLUploadTaskResult r = new COSXMLUploadTaskResult();
            r.httpCode = response.code();
            r.httpMessage = response.message();
            r.accessUrl = url.toString();
            finish(r, null, null);
          } else {
            String message = "upload failed: HTTP " + response.code() + " " + response.message();
            // Both exceptions are given: the callers read either one without a null check.
            finish(null,
                new CosXmlClientException(CLIENT_ERROR_IO, message, null),
                new CosXmlServiceException(response.code(), String.valueOf(response.code()), message));
          }
        } finally {
          response.close();
        }
      }
    });
  }

  private void failClient(int code, String message, Throwable cause) {
    // Both exceptions are given: the callers read either one without a null check.
    finish(null, new CosXmlClientException(code, message, cause), new CosXmlServiceException(0, "ClientError", message));
  }

  private void finish(CosXmlResult result, CosXmlClientException client, CosXmlServiceException server) {
    CosXmlResultListener l;
    synchronized (this) {
      this.result = result;
      this.clientException = client;
      this.serviceException = server;
      this.finished = true;
      l = listener;
    }
    if (l != null) deliver(l);
  }

  private void deliver(CosXmlResultListener l) {
    if (result != null) {
      l.onSuccess(request, result);
    } else {
      l.onFail(request, clientException, serviceException);
    }
  }

  /** The result of an upload; accessUrl is the address of the uploaded object. */
  public static class COSXMLUploadTaskResult extends CosXmlResult {
  }
}
