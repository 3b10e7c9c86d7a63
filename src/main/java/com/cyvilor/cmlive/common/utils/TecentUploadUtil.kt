/*
 * Uploads media in two ways. Images go to the app's backend as a base64 data URI through Retrofit,
 * with the Rx chain bound to the caller's AutoDispose scope. Videos go to object storage through
 * the COS transfer manager. The image path reports through a string callback that gets an empty
 * string on failure. The video path reports through UploadCallback on the main thread and leaves
 * the stored address in the shared lastFileUrl, which should be read only after onSuccess.
 */
package com.cyvilor.cmlive.common.utils

import android.util.Base64
import com.cyvilor.cmlive.common.bean.LiveUploadBean
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import androidx.fragment.app.FragmentActivity
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import java.io.File
import okio.buffer
import okio.source

class TecentUploadUtil {

    /**
     *
     * filePath 待上传文件绝对路径
     * type 上传类型
     * successCallback 成功回调，失败时回调空字符串
     * */
    fun uploadImag(
        dispose: ScopeProvider,
        filePath: String,
        type: String = "product",
        successCallback: (url: String) -> Unit
    ) {

        // The whole file is read into memory on the calling thread before the request starts. use
        // closes the source even if reading throws, and a missing file throws here instead of
        // reaching successCallback.
        File(filePath).source().buffer().use { source ->
            source.readByteArray().apply {
                // Base64.DEFAULT wraps lines, so newlines are stripped to keep the data URI on one
                // line. The prefix always says image/png, whatever the file's real format.
                val base64 = Base64.encodeToString(this, Base64.DEFAULT)
                    .replace("\n", "")
                RetrofitHelper.apiService
                    .uploadImage(type, "data:image/png;base64,$base64")
                    .ioAsyncScheduler()
                    .mapData()
                    .`as`(AutoDispose.autoDisposable(dispose))
                    .subscribe(AndroidSubscriber<LiveUploadBean>{
                        onSuccess={
                            successCallback(it.img)
                        }
                        // A failed request also goes through successCallback, with an empty
                        // string, so callers tell failure apart by checking for empty.
                        onError={
                            successCallback("")
                        }
                    })
            }
        }
    }

    /** How [uploadFile] reports: success, or the error's code and message. */
    interface UploadCallback {
        fun onSuccess()
        fun onError(code: Int, message: String?)
    }

    /**
     * Uploads the file at [filePath] to object storage (bucket "shortvideo", key video/<name>);
     * on success [lastFileUrl] is its address. [callback] runs on [activity]'s main thread.
     */
    fun uploadFile(activity: FragmentActivity, filePath: String, callback: UploadCallback) {
        val file = File(filePath)
        // A new service and transfer manager are built on every call. The config sets only HTTPS,
        // and no credential provider is passed.
        val service = CosXmlService(activity, CosXmlServiceConfig.Builder().isHttps(true).builder(), null)
        TransferManager(service, TransferConfig.Builder().build())
            .upload("shortvideo", "video/${file.name}", file.absolutePath, null)
            .setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    // The cast assumes the transfer manager's result type. lastFileUrl is written
                    // before the UI callback is posted, so onSuccess can read the new value.
                    lastFileUrl = (result as COSXMLUploadTask.COSXMLUploadTaskResult).accessUrl
                    activity.runOnUiThread { callback.onSuccess() }
                }

                override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                    // Every failure reports code -1. The message comes from the client exception
                    // if there is one, else from the service exception, and may be null.
                    activity.runOnUiThread { callback.onError(-1, (clientException ?: serviceException)?.message) }
                }
            })
    }

    companion object {
        /** The address of the file the last [uploadFile] stored. */
        @Volatile
        var lastFileUrl = ""
    }
}
