package com.cyvilor.cmlive.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

/**
 * A stable device id sent with requests as `uuid`.
 */
object DeviceIdUtil {

    private const val PREFS = "cmlive_device"
    private const val KEY_ID = "device_id"

    /**
     * The MD5 of ANDROID_ID, serial-free hardware fields and a random UUID kept in private
     * preferences, so the id stays the same across launches (until the app data is cleared).
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_ID, null)?.let { if (it.isNotEmpty()) return it }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val seed = StringBuilder()
            .append(androidId)
            .append(Build.BOARD).append(Build.BRAND).append(Build.DEVICE)
            .append(Build.MANUFACTURER).append(Build.MODEL).append(Build.PRODUCT)
            .append(UUID.randomUUID().toString())
            .toString()
        val id = getMD5(seed, false)
        prefs.edit().putString(KEY_ID, id).apply()
        return id
    }

    /**
     * The MD5 hex digest of [str] (UTF-8), upper case when [isUpperCase] is true.
     */
    @JvmStatic
    fun getMD5(str: String, isUpperCase: Boolean): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(digest.size * 2)
        for (b in digest) {
            hex.append(String.format("%02x", b.toInt() and 0xff))
        }
        return if (isUpperCase) hex.toString().uppercase() else hex.toString()
    }
}
