package com.cyvilor.cmlive

import io.flutter.embedding.android.FlutterActivity

/**
 * Each resume posts a new task to the UI thread, and none is removed on pause, so quick resume
 * cycles queue several.
 */
class LiveFlutterActivity : FlutterActivity() {

    override fun onResume() {
        super.onResume()
        // Run a follow-up task half a second after resuming
        window.decorView.postDelayed(DelayedResumeTask(this), 500L)
    }
}
