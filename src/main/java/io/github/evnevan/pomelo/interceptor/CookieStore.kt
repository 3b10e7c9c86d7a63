package io.github.evnevan.pomelo.interceptor

import android.content.Context
import io.github.evnevan.android.Fast4Android
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Cookies by host, in the shared preferences "evnevan_cookies" (name=value pairs; a later cookie
 * of the same name replaces the earlier; an expired or empty value removes it).
 */
internal object CookieStore {

    private const val PREFS = "evnevan_cookies"

    private val prefs
        get() = Fast4Android.CONTEXT.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @Synchronized
    fun save(host: String, setCookies: List<String>) {
        val map = LinkedHashMap<String, String>()
        load(host).forEach { pair -> pair.split("=", limit = 2).let { map[it[0]] = it.getOrElse(1) { "" } } }
        for (header in setCookies) {
            val parts = header.split(";").map { it.trim() }
            val nameValue = parts.firstOrNull()?.split("=", limit = 2) ?: continue
            val name = nameValue[0].trim()
            if (name.isEmpty()) continue
            val value = nameValue.getOrElse(1) { "" }
            // OkHttp reads Max-Age and Expires; a Max-Age of 0 or less, or a past date, has expired
            val expired = Cookie.parse("http://$host/".toHttpUrl(), header)?.let { it.expiresAt <= System.currentTimeMillis() } ?: false
            if (value.isEmpty() || expired) map.remove(name) else map[name] = value
        }
        prefs.edit().putString(host, map.entries.joinToString("\n") { "${it.key}=${it.value}" }).apply()
    }

    @Synchronized
    fun load(host: String): List<String> =
        prefs.getString(host, null)?.split("\n")?.filter { it.isNotBlank() } ?: emptyList()

    @Synchronized
    fun clear() {
        prefs.edit().clear().apply()
    }
}
