package io.github.evnevan.pomelo

import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes the app's Retrofit services. One Retrofit per base URL shares the OkHttp client given to
 * [Builder.build]. String request bodies are sent as they are (the app encrypts them itself);
 * every response body is first handed to the response listener (which may decrypt or check it and
 * returns the text to parse), then parsed with Gson into the service method's return type.
 */
class NetworkManager private constructor(
    val client: OkHttpClient,
    val baseUrl: String,
    val baseUrls: List<String>,
    private val responseListener: ((String?) -> String)?,
    private val gson: Gson
) {

    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    private val services = ConcurrentHashMap<String, Any>()

    /** The service [cls] on the main base URL. */
    fun <T> getService(cls: Class<T>): T = getService(cls, baseUrl)

    /** The service [cls] on [baseUrl] (one of the base URLs added to the builder, or any other). */
    fun <T> getService(cls: Class<T>, baseUrl: String): T {
        val key = baseUrl + "|" + cls.name
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(key) { retrofit(baseUrl).create(cls) as Any } as T
    }

    /** The service [cls] on the extra base URL at [index] (0 is the first added with addBaseUrl). */
    fun <T> getService(cls: Class<T>, index: Int): T = getService(cls, baseUrls[index])

    fun retrofit(baseUrl: String = this.baseUrl): Retrofit = retrofits.getOrPut(baseUrl) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(BodyConverterFactory(gson, responseListener))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    class Builder(private val baseUrl: String) {
        private val baseUrls = mutableListOf<String>()
        private var responseListener: ((String?) -> String)? = null
        private var gson: Gson = Gson()

        /** An extra base URL for services that live elsewhere (uploads, for example). */
        fun addBaseUrl(url: String): Builder {
            baseUrls.add(url)
            return this
        }

        /**
         * Sees every response body before it is parsed and returns the text to parse; it may throw
         * to fail the request.
         */
        fun setResponseListener(listener: (String?) -> String): Builder {
            responseListener = listener
            return this
        }

        fun setGson(gson: Gson): Builder {
            this.gson = gson
            return this
        }

        fun build(client: OkHttpClient = OkHttpClient()): NetworkManager =
            NetworkManager(serverSetting(client), baseUrl, baseUrls.toList(), responseListener, gson)

        /**
         * The setting `pomelo.server` (a system property, e.g. `http://127.0.0.1:8765/`) sends the
         * requests for this manager's base URLs to that server instead, paths unchanged.
         */
        private fun serverSetting(client: OkHttpClient): OkHttpClient {
            val server = System.getProperty(SERVER_SETTING)?.toHttpUrlOrNull() ?: return client
            val hosts = (baseUrls + baseUrl).mapNotNull { it.toHttpUrlOrNull()?.host }.toSet()
            return client.newBuilder().addInterceptor { chain ->
                val request = chain.request()
                if (request.url.host !in hosts) chain.proceed(request) else chain.proceed(
                    request.newBuilder().url(
                        request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                    ).build()
                )
            }.build()
        }
    }

    private class BodyConverterFactory(
        private val gson: Gson,
        private val listener: ((String?) -> String)?
    ) : Converter.Factory() {

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> = when (type) {
            String::class.java -> Converter<String, RequestBody> { it.toRequestBody(TEXT) }
            else -> Converter<Any, RequestBody> { gson.toJson(it).toRequestBody(JSON) }
        }

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            if (type == ResponseBody::class.java) return null
            return Converter<ResponseBody, Any?> { body ->
                val raw = body.use { it.string() }
                val text = listener?.invoke(raw) ?: raw
                if (type == String::class.java) text else gson.fromJson<Any?>(text, type)
            }
        }

        override fun stringConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, String>? = null
    }

    companion object {
        const val SERVER_SETTING = "pomelo.server"
        private val TEXT = "text/plain; charset=UTF-8".toMediaType()
        private val JSON = "application/json; charset=UTF-8".toMediaType()
    }
}
