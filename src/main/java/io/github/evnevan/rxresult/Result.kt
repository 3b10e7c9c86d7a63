package io.github.evnevan.rxresult

import android.app.Activity
import android.content.Intent

/** What a started activity returned. [result] is true for RESULT_OK. */
data class Result(val requestCode: Int, val resultCode: Int, val data: Intent?) {
    val result: Boolean
        get() = resultCode == Activity.RESULT_OK
}
