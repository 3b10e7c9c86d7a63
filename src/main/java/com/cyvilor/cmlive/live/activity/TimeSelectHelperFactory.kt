/*
 * Builds a new time picker helper on each call and wires its confirm button to
 * TimeSelectConfirmListener, which reaches the activity through this factory.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.live.helper.LiveTimeSelectHelper

/**
 * 日历选择器
 */
internal class TimeSelectHelperFactory(
    val activity: AddAnnounceActivity
) : () -> LiveTimeSelectHelper {
    override fun invoke(): LiveTimeSelectHelper {
        return LiveTimeSelectHelper().setOnConfirmClickListener(
            TimeSelectConfirmListener(
                this
            )
        )
    }
}
