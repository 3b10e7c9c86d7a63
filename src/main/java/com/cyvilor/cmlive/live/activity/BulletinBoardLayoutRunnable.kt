/*
 * Runnable that positions the activity's bulletin board ImageView by laying it out at the stored
 * rectangle's four edges when run.
 */
package com.cyvilor.cmlive.live.activity

import android.graphics.Rect
import android.widget.ImageView
import com.cyvilor.cmlive.R

internal class BulletinBoardLayoutRunnable(
    private val rect: Rect,
    private val activity: CameraAnchorActivity
) : Runnable {

    override fun run() {
        activity.findViewById<ImageView>(R.id.ivBulletinBoardView).layout(rect.left,
            rect.top, rect.right, rect.bottom)
    }
}
