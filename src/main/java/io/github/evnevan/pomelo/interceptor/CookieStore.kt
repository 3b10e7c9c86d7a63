package io.github.evnevan.pomelo.interceptor

import android.content.Context
import io.github.evnevan.android.Fast4Android
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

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
            val expired = isExpired(parts)
            if (value.isEmpty() || expired) map.remove(name) else map[name] = value
        }
        prefs.edit().putString(host, map.entries.joinToString("\n") { "${it.key}=${it.value}" }).apply()
    }

    private fun isExpired(parts: List<String>): Boolean {
        val attrs = parts.drop(1).map { it.split("=", limit = 2) }
        attrs.firstOrNull { it[0].trim().equals("Max-Age", ignoreCase = true) }
            ?.getOrNull(1)?.trim()?.toLongOrNull()?.let { return it <= 0 }
        val expires = attrs.firstOrNull { it[0].trim().equals("Expires", ignoreCase = true) }
            ?.getOrNull(1)?.trim() ?: return false
        for (pattern in listOf("EEE, dd MMM yyyy HH:mm:ss zzz", "EEE, dd-MMM-yyyy HH:mm:ss zzz")) {
            val date = SimpleDateFormat(pattern, Locale.US).parse(expires, ParsePosition(0)) ?: continue
            return date.time <= System.currentTimeMillis()
        }
        return false
    }

    @Synchronized
    fun load(host: String): List<String> =
        prefs.getString(host, null)?.split("\n")?.filter { it.isNotBlank() } ?: emptyList()

    @Synchronized
    fun clear() {
        prefs.edit().clear().apply()
    }
}
