/*
 * Handles the create tap by sending both switch states, as "1" when checked and "0" otherwise,
 * with the activity to the model; CreateAnnounceRoomHandler receives the created room.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R

/**
 * 创建预播
 */
internal class CreateAnnounceClickListener(
    val activity: AddAnnounceActivity
) : View.OnClickListener {
    override fun onClick(v: View) {

        // The button is disabled before the request so repeated taps cannot send it twice; this
        // class never enables it again.
        activity.findViewById<TextView>(R.id.tvCreateAnnounce).isEnabled = false

        activity.mAddAnnounceModel.requestCreateAnnounce(
            if (activity.mDataBinding.swPush.isChecked) "1" else "0",
            if (activity.mDataBinding.swTuijianPingTai.isChecked) "1" else "0",
            activity,
            CreateAnnounceRoomHandler(this)
        )
    }
}
