/*
 * Opens the activity's share dialog on tap; it is attached only for statuses outside 2 to 4.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

/**
 * 预告详情分享直播
 */
internal class ShareLiveClickListener(private val owner: AnnounceDetailInitializer) :
    View.OnClickListener {
    override fun onClick(v: View) {
        owner.activity.showShareDialog()
    }
}
