/*
 * On click, loads the ticket list from the live model and shows it as a coupon picker. The picked
 * coupon is then linked through relateTicket.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

internal class TicketButtonClickListener(private val activity: CameraAnchorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.mLiveModel.ticketList {
            activity.showCoupons(it.list.toMutableList()) { coupon ->
                activity.mLiveModel.relateTicket(coupon) {
                }
            }
        }
    }
}
