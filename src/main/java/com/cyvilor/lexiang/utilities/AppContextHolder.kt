package com.cyvilor.lexiang.utilities

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * The application context for the utilities that are called without one (SPUtils, Constants,
 * SpanUtils given a null context). The Application may hand itself in with [init]; until then the
 * running process's Application is looked up through ActivityThread.
 */
object AppContextHolder {

    @Volatile
    private var app: Context? = null

    @JvmStatic
    fun init(context: Context) {
        app = context.applicationContext ?: context
    }

    @JvmStatic
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun get(): Context {
        app?.let { return it }
        val current = try {
            Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null) as? Application
        } catch (e: Exception) {
            null
        }
        checkNotNull(current) { "No application context yet: call AppContextHolder.init(app) first" }
        app = current
        return current
    }
}
