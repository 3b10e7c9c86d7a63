package com.cyvilor.lexiang.lanuch.provider

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * The video-ad requests (paths under `advertisement/`) create orders and report watched videos
 * with their files: they get longer read and write timeouts than the client's 15 seconds.
 */
class AdTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!request.url.encodedPath.trimStart('/').startsWith("advertisement/")) {
            return chain.proceed(request)
        }
        return chain.withReadTimeout(AD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .withWriteTimeout(AD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .proceed(request)
    }

    companion object {
        const val AD_TIMEOUT_SECONDS = 60
    }
}
