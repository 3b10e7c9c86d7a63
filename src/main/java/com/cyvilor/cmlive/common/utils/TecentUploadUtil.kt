package com.cyvilor.cmlive.common.utils

import android.util.Base64
import com.cyvilor.cmlive.common.bean.LiveUploadBean
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import java.io.File
import okio.Okio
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

        // The whole file is read into memory on the calling thread before the request is built.
        File(filePath).source().buffer().use { source ->
            source.readByteArray().apply {
                // Base64.DEFAULT breaks lines every 76 characters; they are stripped so the data
                // URI stays on one line.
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
                        // Failure is reported as an empty string, so callers must treat "" as a
                        // failed upload.
                        onError={
                            successCallback("")
                        }
                    })
            }
        }
    }
}
