package com.cyvilor.cmlive.common.ext

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import io.github.evnevan.android.Fast4Android
import java.io.Serializable

/**
 * Opens activity [T] from anywhere (no Activity at hand), with the pairs as its extras: from the
 * application context, so in a new task.
 */
inline fun <reified T : android.app.Activity> startActivity(vararg extras: Pair<String, Any?>) {
    val context = Fast4Android.CONTEXT
    val intent = Intent(context, T::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    extras.forEach { (key, value) ->
        when (value) {
            null -> intent.putExtra(key, null as String?)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }
    context.startActivity(intent)
}
