/*
 * Mirrors each observed string into the activity's marquee view. A non-empty string is shown and
 * its hiding is scheduled one second later; an empty one hides the view at once. The single shared
 * hideRunnable is the only delayed work, and each new message reschedules it.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import androidx.lifecycle.Observer
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.live.widget.MarqueeTextView

internal class MarqueeTextObserver<T>(private val activity: CameraAnchorActivity) : Observer<String> {
    private val hideRunnable = Runnable {
        // A newer message cancels this callback before posting its own, so only the latest
        // message is cleared.
        activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).text = ""
        activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).visibility = View.GONE
    }
    override fun onChanged(t: String) {
        // An empty string stops scrolling and hides the view immediately. Any hideRunnable still
        // posted stays queued and later just clears the already hidden view again.
        if (t.isNullOrEmpty()) {
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).text = ""
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).visibility = View.GONE
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).stopScroll()
        } else {
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).stopScroll()
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).text = t
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).visibility = View.VISIBLE
            // hide the message again after one second
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).removeCallbacks(hideRunnable)
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).postDelayed(hideRunnable, 1000)
        }
    }
}
