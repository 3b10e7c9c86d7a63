/*
 * Starts the live session from the announcement detail using the model's current cover URL and
 * title.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

/**
 * 预告详情直播
 */
internal class StartLiveClickListener(
    private val owner: AnnounceDetailInitializer,
    private val announceId: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val mLiveCoverUrl =
            owner.activity.mAddAnnounceModel.mLiveCoverUrl.value
        val mLiveTitleLiveData =
            owner.activity.mAddAnnounceModel.mLiveTitleLiveData.value
        // If either value is still null, the tap does nothing and shows no message; announceId
        // must parse as an Int, or toInt throws.
        if (mLiveCoverUrl != null && mLiveTitleLiveData != null) {
            owner.activity.requestRoomInfo(
                mLiveCoverUrl,
                mLiveTitleLiveData,
                announceId.toInt()
            )
        }
    }
}
