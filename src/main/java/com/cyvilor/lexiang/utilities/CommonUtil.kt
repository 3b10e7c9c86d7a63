package com.cyvilor.lexiang.utilities

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small view and URL helpers. The context is only needed for the soft-input calls; without one
 * the view's own context is used.
 */
class CommonUtil @JvmOverloads constructor(private val context: Context? = null) {

    /**
     * The query parameters of [url] as a map (later duplicates win; values decoded). A URL
     * without a query, or none at all, gives an empty map. Parameters after a `#` fragment (as in
     * `https://host/#/page?id=1`) are read too.
     */
    fun parseUrl2Map(url: String?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (url.isNullOrEmpty()) return map
        val queryStart = url.indexOf('?')
        if (queryStart < 0 || queryStart == url.length - 1) return map
        val query = url.substring(queryStart + 1)
        for (part in query.split('&', '#', '?')) {
            if (part.isEmpty()) continue
            val eq = part.indexOf('=')
            val key = if (eq >= 0) part.substring(0, eq) else part
            val value = if (eq >= 0) part.substring(eq + 1) else ""
            if (key.isEmpty() || key.contains('/')) continue
            map[Uri.decode(key)] = Uri.decode(value)
        }
        return map
    }

    /** Shows the soft keyboard for [view] (which should already have focus). */
    fun openSoftInput(view: View) {
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the soft keyboard shown for [view]'s window. */
    fun closeSoftInput(view: View) {
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
