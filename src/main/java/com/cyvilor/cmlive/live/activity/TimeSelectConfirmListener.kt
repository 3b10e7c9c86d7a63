/*
 * Writes the chosen timestamp string into the model's time LiveData, so its observers are
 * notified, then closes the picker dialog.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.live.helper.LiveTimeSelectHelper

/**
 * 日历选择器请求结果
 */
internal class TimeSelectConfirmListener(
    private val owner: TimeSelectHelperFactory
) : (LiveTimeSelectHelper, String) -> Unit {
    override fun invoke(helper: LiveTimeSelectHelper, timestamp: String) {
        owner.activity.mAddAnnounceModel.mLiveTimeLiveData.value = timestamp
        helper.dismissTimeDialog()
    }
}
