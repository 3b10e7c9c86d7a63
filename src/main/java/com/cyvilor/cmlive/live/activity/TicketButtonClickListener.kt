package com.cyvilor.cmlive.live.activity

import android.view.View

internal class TicketButtonClickListener(private val activity: CameraAnchorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Loads the ticket list first, then links whichever coupon the user picks.
        activity.mLiveModel.ticketList {
            showCoupons(activity, it.list) { coupon ->
                activity.mLiveModel.relateTicket(coupon) {
                }
            }
        }
    }
}
