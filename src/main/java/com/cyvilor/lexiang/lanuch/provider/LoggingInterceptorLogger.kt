/*
 * Routes each OkHttp logging line: lines starting with "{" are pretty-printed as JSON through
 * Logger, and any other line is read as Base64 of RC4-encrypted text and logged decrypted under
 * one fixed tag.
 */
package com.cyvilor.lexiang.lanuch.provider

import android.util.Base64
import android.util.Log

import com.cyvilor.lexiang.utilities.RC4Utils
import com.orhanobut.logger.Logger

import okhttp3.logging.HttpLoggingInterceptor

object LoggingInterceptorLogger :
    HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        if (message.startsWith("{")) {
            Logger.json(message)
        } else {
            try {
                Log.e(
                    "evnevan",
                    RC4Utils.decryptionRC4(
                        Base64.decode(
                            message,
                            Base64.DEFAULT
                        ), NetworkServiceProvider.KEY
                    )
                )
            } catch (e: Exception) {
                // Reached when Base64 decoding or decryption throws, so the line is still logged
                // unchanged.
                Log.e("evnevan", message)
            }
        }
    }
}
