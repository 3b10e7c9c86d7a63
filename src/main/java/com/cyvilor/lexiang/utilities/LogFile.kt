package com.cyvilor.lexiang.utilities

import io.github.evnevan.android.Fast4Android
import java.io.File

/**
 * Appends one line to the app's network log (`files/log/network.log`), where each request body and
 * each reply is kept for reading afterwards.
 */
fun appendToLogFile(text: String) {
    val dir = File(Fast4Android.CONTEXT.filesDir, "log")
    dir.mkdirs()
    File(dir, "network.log").appendText(text + "\n")
}
