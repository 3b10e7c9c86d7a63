package com.cyvilor.cmlive.common.http

import com.cyvilor.cmlive.common.http.intercept.BaseParamsInterceptor
import com.cyvilor.cmlive.common.utils.GsonHelper
import com.cyvilor.cmlive.common.utils.LogUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Retrofit services of the merchant module: [ApiService] (shop, goods, orders, assets,
 * marketing, live goods) and [LiveApiService] (live rooms, `zb/...`).
 *
 * Both share one OkHttp client that adds the session and device fields ([BaseParamsInterceptor]).
 * The base URLs are read once, on first use, by [baseUrl]: the Java system properties
 * [API_BASE_URL_PROPERTY] and [LIVE_BASE_URL_PROPERTY] override the defaults.
 */
object RetrofitHelper {

    /** System property holding the base URL of [ApiService]. */
    const val API_BASE_URL_PROPERTY = "cmlive.api.baseUrl"

    /** System property holding the base URL of [LiveApiService]. */
    const val LIVE_BASE_URL_PROPERTY = "cmlive.live.baseUrl"

    const val DEFAULT_API_BASE_URL = "http://app.example/app_soft/"

    const val DEFAULT_LIVE_BASE_URL = "http://app.example/live_room/"

    private const val TIMEOUT_SECONDS = 30L

    /**
     * The base URL set in the system property [key], else [default]. A trailing '/' is added
     * when missing, as Retrofit requires.
     */
    @JvmStatic
    fun baseUrl(key: String, default: String): String {
        val url = System.getProperty(key)?.trim().takeUnless { it.isNullOrEmpty() } ?: default
        return if (url.endsWith("/")) url else "$url/"
    }

    private val okHttpClient: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor { message -> LogUtils.d(message) }
        logging.level = HttpLoggingInterceptor.Level.BODY
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(BaseParamsInterceptor())
            .addInterceptor(logging)
            .build()
    }

    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    private val mApiService: ApiService by lazy {
        retrofit(baseUrl(API_BASE_URL_PROPERTY, DEFAULT_API_BASE_URL)).create(ApiService::class.java)
    }

    private val mLiveApiService: LiveApiService by lazy {
        retrofit(baseUrl(LIVE_BASE_URL_PROPERTY, DEFAULT_LIVE_BASE_URL)).create(LiveApiService::class.java)
    }

    /** The shop service; the same instance as [getApiService]. */
    @get:JvmName("apiService")
    val apiService: ApiService
        get() = mApiService

    /** The live room service; the same instance as [getLiveApiService]. */
    @get:JvmName("liveApiService")
    val liveApiService: LiveApiService
        get() = mLiveApiService

    @JvmStatic
    fun getApiService(): ApiService = mApiService

    @JvmStatic
    fun getLiveApiService(): LiveApiService = mLiveApiService
}
