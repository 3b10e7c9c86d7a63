/*
 * Adds the cookies saved for a request's host as one Cookie header, for example "a=1; b=2".
 */
package io.github.evnevan.pomelo.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the cookies kept for the request's host (see [ReceivedCookiesInterceptor]). */
class AddCookiesInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cookies = CookieStore.load(request.url.host)
        // A Cookie header the caller already set wins, and nothing is stored means nothing is
        // added.
        if (cookies.isEmpty() || request.header("Cookie") != null) {
            return chain.proceed(request)
        }
        val header = cookies.joinToString("; ")
        return chain.proceed(request.newBuilder().header("Cookie", header).build())
    }
}
