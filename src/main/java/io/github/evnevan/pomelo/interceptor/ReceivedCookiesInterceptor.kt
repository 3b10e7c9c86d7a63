package io.github.evnevan.pomelo.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Keeps the cookies servers set (Set-Cookie) in the [CookieStore], per host. */
class ReceivedCookiesInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val setCookies = response.headers("Set-Cookie")
        if (setCookies.isNotEmpty()) {
            CookieStore.save(chain.request().url.host, setCookies)
        }
        return response
    }
}
