package com.cyvilor.lexiang.utilities

import android.content.Context
import android.content.SharedPreferences
import io.github.evnevan.android.Fast4Android
import java.util.concurrent.ConcurrentHashMap

/**
 * A named SharedPreferences file with typed getters and one `put` per value type. `getInstance()`
 * is the app's default preferences file; `getInstance(name)` any other file (for example "user").
 * Instances are cached per name, so every caller of a name shares one object.
 *
 * The getters never throw on a value stored under another type: a String holding a number is read
 * as that number, and anything that cannot be read as the asked type gives the default. (The
 * "user" file stores "userId" both as a number and, after a clear, as "".)
 */
class SPUtils private constructor(private val name: String, private val mode: Int) {

    /** Asked of the current context each time (the context keeps the file): a new Application gets its own. */
    private val sp: SharedPreferences
        get() = Fast4Android.CONTEXT.getSharedPreferences(name, mode)

    companion object {
        private val instances = ConcurrentHashMap<String, SPUtils>()

        /** The app's default preferences file, `<package>_preferences`. */
        @JvmStatic
        fun getInstance(): SPUtils = getInstance("")

        @JvmStatic
        fun getInstance(mode: Int): SPUtils = getInstance("", mode)

        @JvmStatic
        @JvmOverloads
        fun getInstance(spName: String?, mode: Int = Context.MODE_PRIVATE): SPUtils {
            val name = if (spName.isNullOrBlank()) {
                Fast4Android.CONTEXT.packageName + "_preferences"
            } else spName
            return instances.getOrPut(name) { SPUtils(name, mode) }
        }
    }

    @JvmOverloads
    fun put(key: String, value: String?, isCommit: Boolean = false) =
        save(sp.edit().putString(key, value), isCommit)

    @JvmOverloads
    fun put(key: String, value: Int, isCommit: Boolean = false) =
        save(sp.edit().putInt(key, value), isCommit)

    @JvmOverloads
    fun put(key: String, value: Long, isCommit: Boolean = false) =
        save(sp.edit().putLong(key, value), isCommit)

    @JvmOverloads
    fun put(key: String, value: Float, isCommit: Boolean = false) =
        save(sp.edit().putFloat(key, value), isCommit)

    @JvmOverloads
    fun put(key: String, value: Boolean, isCommit: Boolean = false) =
        save(sp.edit().putBoolean(key, value), isCommit)

    @JvmOverloads
    fun put(key: String, value: Set<String>?, isCommit: Boolean = false) =
        save(sp.edit().putStringSet(key, value), isCommit)

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String {
        return when (val v = sp.all[key]) {
            null -> defaultValue
            is String -> v
            is Set<*> -> defaultValue
            else -> v.toString()
        }
    }

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = -1): Int {
        return when (val v = sp.all[key]) {
            is Int -> v
            is Long -> v.toInt()
            is Float -> v.toInt()
            is String -> v.trim().toIntOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = -1L): Long {
        return when (val v = sp.all[key]) {
            is Long -> v
            is Int -> v.toLong()
            is Float -> v.toLong()
            is String -> v.trim().toLongOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = -1f): Float {
        return when (val v = sp.all[key]) {
            is Float -> v
            is Int -> v.toFloat()
            is Long -> v.toFloat()
            is String -> v.trim().toFloatOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return when (val v = sp.all[key]) {
            is Boolean -> v
            is String -> v.trim().toBooleanStrictOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    @JvmOverloads
    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Set<String> {
        val v = sp.all[key] as? Set<*> ?: return defaultValue
        return v.filterIsInstance<String>().toSet()
    }

    fun getAll(): Map<String, *> = sp.all

    operator fun contains(key: String): Boolean = sp.contains(key)

    @JvmOverloads
    fun remove(key: String, isCommit: Boolean = false) = save(sp.edit().remove(key), isCommit)

    @JvmOverloads
    fun clear(isCommit: Boolean = false) = save(sp.edit().clear(), isCommit)

    private fun save(editor: SharedPreferences.Editor, isCommit: Boolean) {
        if (isCommit) editor.commit() else editor.apply()
    }
}
