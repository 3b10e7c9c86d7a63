package com.cyvilor.cmlive.live.activity

import android.view.View
import androidx.lifecycle.Observer
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.live.widget.MarqueeTextView

internal class MarqueeTextObserver<T>(private val activity: CameraAnchorActivity) : Observer<String> {
    override fun onChanged(t: String) {
        // Null or empty text hides the view and stops scrolling.
        if (t.isNullOrEmpty()) {
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).text = ""
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).visibility = View.GONE
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).stopScroll()
        } else {
            // Scrolling stops before the new text is set, so the marquee restarts on the new
            // message.
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).stopScroll()
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).text = t
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).visibility = View.VISIBLE
            // hide the message again after one second
            activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).postDelayed({
                // This callback is never cancelled, so it also clears a newer message that arrives
                // within that second.
                activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).text = ""
                activity.findViewById<MarqueeTextView>(R.id.marqueeTextView).visibility = View.GONE
            }, 1000)
        }
    }
}
