// Stand-in for the inline-activity-result library (com.afollestad.inlineactivityresult), which no
// registry serves: starts an activity from a headless fragment and hands its result to a callback.
package com.afollestad.inlineactivityresult

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Result callback: success is true when the result code is RESULT_OK; data is never null. */
typealias OnResult = (success: Boolean, data: Intent) -> Unit

/**
 * Starts [intent] for a result and calls [onResult] once the started activity finishes. The request
 * is carried by a headless fragment added to this activity, which removes itself afterwards.
 */
fun FragmentActivity.startActivityForResult(intent: Intent, requestCode: Int, onResult: OnResult) {
    val fragment = InlineResultFragment()
    fragment.pending = Triple(intent, requestCode, onResult)
    supportFragmentManager.beginTransaction()
        .add(fragment, "InlineResult$requestCode")
        .commitNowAllowingStateLoss()
}

/** Headless fragment that starts the activity once attached and receives its result. */
class InlineResultFragment : Fragment() {
    internal var pending: Triple<Intent, Int, OnResult>? = null
    private var callback: OnResult? = null
    private var started = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val request = pending ?: return
        if (!started) {
            started = true
            callback = request.third
            @Suppress("DEPRECATION")
            startActivityForResult(request.first, request.second)
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val request = pending
        if (request != null && requestCode == request.second) {
            callback?.invoke(resultCode == Activity.RESULT_OK, data ?: Intent())
            callback = null
            pending = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
