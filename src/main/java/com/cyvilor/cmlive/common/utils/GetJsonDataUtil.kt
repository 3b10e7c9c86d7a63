package com.cyvilor.cmlive.common.utils

import android.content.Context

/**
 * Reads a JSON file from assets (the province/city data of the address pickers).
 */
class GetJsonDataUtil {

    /**
     * The whole asset [fileName] as a UTF-8 string; empty when it cannot be read.
     */
    fun getJson(context: Context, fileName: String): String {
        return try {
            context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
