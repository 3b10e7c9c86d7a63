/*
 * Controls the invite ranking panel for a CameraAnchorActivity from an InviteRankingBean. When
 * promotionStatus is "0", the label is hidden and enabling is deferred to the showOpenFirst
 * callback. Otherwise the list is shown at once, and its close callback switches the status off.
 * The label changes visibility only inside each promotionStatus completion callback.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.InviteRankingBean

internal class InviteRankingHandler(private val activity: CameraAnchorActivity) : (InviteRankingBean) -> kotlin.Unit {
    override fun invoke(item: InviteRankingBean) {
        // Only the exact string "0" takes this path; any other value, including null or empty, is
        // treated as already enabled.
        if (item.promotionStatus == "0") {
            activity.findViewById<TextView>(R.id.tvInviteRanking).visibility = View.GONE
            activity.showOpenFirst(true) {
                activity.mLiveModel.promotionStatus(1) {
                    activity.findViewById<TextView>(R.id.tvInviteRanking).visibility = View.VISIBLE
                    activity.showInvitationPowerList(item, InviteRankingRefreshAction(activity))
                }
            }
        } else {
            activity.findViewById<TextView>(R.id.tvInviteRanking).visibility = View.VISIBLE
            activity.showInvitationPowerList(item) {
                activity.mLiveModel.promotionStatus(0) {
                    activity.findViewById<TextView>(R.id.tvInviteRanking).visibility = View.GONE
                }
            }
        }
    }
}
