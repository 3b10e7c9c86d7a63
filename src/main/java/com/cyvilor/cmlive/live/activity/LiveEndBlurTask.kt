/*
 * Loads an image from a URL with Glide, blurs it and sets it as the live-end container's
 * background. If the load fails, the container falls back to a fixed drawable instead. The
 * caller's thread does the blocking load and the blur, and view updates are posted with
 * runOnUiThread.
 */
package com.cyvilor.cmlive.live.activity

import android.graphics.drawable.BitmapDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.blurBitmap

internal class LiveEndBlurTask(private val url: String, private val activity: CameraAnchorActivity) : () -> kotlin.Unit {
    override fun invoke() {
        // Loads the image synchronously, so this runs off the main thread
        val bitmap = try {
            Glide.with(activity).asBitmap().load(url)
                .error(R.drawable.shape_live_end_dialog_bg)
                .placeholder(R.drawable.shape_live_end_dialog_bg)
                .submit()
                .get()
        } catch (e: Exception) {
            // get() throws if the request fails, so this path skips blurring and uses the same
            // drawable as the placeholder.
            activity.runOnUiThread {
                activity.findViewById<ConstraintLayout>(R.id.llLiveEndContainer).setBackgroundResource(R.drawable.shape_live_end_dialog_bg)
            }
            return
        }
        // The blur also runs on the calling thread, before the result is posted to the UI.
        val blurBitmap = bitmap.blurBitmap(activity)

        activity.runOnUiThread {
            activity.findViewById<ConstraintLayout>(R.id.llLiveEndContainer).background = BitmapDrawable(blurBitmap)
        }
    }
}
