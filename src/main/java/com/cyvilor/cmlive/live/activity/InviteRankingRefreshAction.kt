/*
 * Function object that calls the live model's promotionStatus with 0, passing a block that hides
 * the invite ranking TextView whenever the model invokes it.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R

internal class InviteRankingRefreshAction(
    private val activity: CameraAnchorActivity
) : () -> Unit {

    override fun invoke() {
        activity.mLiveModel.promotionStatus(0) {
            activity.findViewById<TextView>(R.id.tvInviteRanking).visibility = View.GONE
        }
    }
}
