/*
 * Adds shared parameters to outgoing OkHttp requests before they continue down the chain.
 * intercept passes each request to rebuildRequest, which picks a rewrite by HTTP method. GET gets
 * the token appended to its URL. POST gets the token, device id, vertype, app version and device
 * token merged into a form or JSON body. Requests with any other method pass through unchanged.
 * Values are read from the UserRepository singleton at send time.
 */
package com.cyvilor.cmlive.common.http.intercept

import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.ext.versionName
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.DeviceIdUtil
import com.cyvilor.cmlive.common.utils.LogUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class BaseParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = rebuildRequest(request)
        return chain.proceed(newRequest)
    }

    private fun rebuildRequest(request: Request): Request {
        var rebuildRequest = request

        when (request.method) {
            "GET" -> {
                rebuildRequest = rebuildGetRequest(rebuildRequest)
            }
            "POST" -> {
                rebuildRequest = rebuildPostRequest(rebuildRequest)
            }
            else -> {
            }
        }
        // 记录添加token之前的地址
        LogUtils.e("requestUrl: ${request.url.toString()}")
        return rebuildRequest
    }

    private fun rebuildGetRequest(request: Request): Request {
        val url = request.url.toString()
        val stringBuilder = StringBuilder(url)

        // 添加token
        if (UserRepository.getInstance().getToken().isNotEmpty()) {
            // The pair is joined with "&", extending an existing query string:
            // "…/zb/noticeList?zbId=5" becomes "…/zb/noticeList?zbId=5&token=abc". GET requests
            // get only the token, with no check for a token already in the URL.
            stringBuilder.append("&").append("token")
                .append("=").append(UserRepository.getInstance().getToken())
        }
        return request.newBuilder()
            .url(stringBuilder.toString())
            .build()
    }

    private fun rebuildPostRequest(request: Request): Request {
        var body = request.body
        // Form bodies get fields appended, multipart bodies are sent unchanged, and any other body
        // is parsed as a JSON object and re-serialised.
        when (body) {
            is FormBody -> {
                // Stops a caller-supplied token field from getting a second token entry.
                var haveToken = false
                // 获取原来的参数
                val builder = FormBody.Builder()
                (request.body as? FormBody)?.let {
                    for (i in 0 until it.size) {
                        builder.add(it.name(i), it.value(i))
                        if (it.name(i) == "token") {
                            haveToken = true
                        }
                    }
                }
                // 添加token
                if (UserRepository.getInstance().getToken()
                        .isNotEmpty() && !haveToken
                ) {
                    builder.add("token", UserRepository.getInstance().getToken())
                }

                // FormBody.Builder.add appends rather than replaces, so if a caller already sent
                // uuid, vertype, ver or device_token, the form carries both values.
                builder.add("uuid", DeviceIdUtil.getDeviceId(CmApplication.getInstance()))
                builder.add("vertype", "602")
                builder.add("ver", versionName(CmApplication.getInstance()))
                // deviceToken.value must already be set, or the !! throws. This also applies to
                // the JSON branch.
                builder.add(
                    "device_token",
                    UserRepository.getInstance().deviceToken.value!!
                )
                body = builder.build()
            }
            is MultipartBody -> {
            }
            else -> {
                var json: JSONObject
                // An empty body starts a fresh object. Otherwise the text must parse as a single
                // JSON object, or JSONObject throws. body!! requires a POST reaching this branch
                // to carry a body.
                json = if (body!!.contentLength() == 0L) {
                    // 原来的请求体的内容为空
                    JSONObject()
                } else {
                    JSONObject(getParamContent(body))
                }

                // 添加token
                if (UserRepository.getInstance().getToken()
                        .isNotEmpty() && !json.has("token")
                ) {
                    json.put("token", UserRepository.getInstance().getToken())
                }

                // JSONObject.put overwrites, so caller-supplied uuid, vertype, ver or device_token
                // values are replaced while an existing token is kept.
                json.put("uuid", DeviceIdUtil.getDeviceId(CmApplication.getInstance()))
                json.put("vertype", "602")
                json.put("ver", versionName(CmApplication.getInstance()))
                json.put(
                    "device_token",
                    UserRepository.getInstance().deviceToken.value!!
                )

                body = RequestBody.create(body.contentType(), json.toString())
            }
        }
        return request.newBuilder()
            .method(request.method, body)
            .build()
    }

    /**
     * Writes the body into an in-memory okio Buffer and decodes it as UTF-8 to get the posted JSON
     * text.
     */
    private fun getParamContent(body: RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }
}
