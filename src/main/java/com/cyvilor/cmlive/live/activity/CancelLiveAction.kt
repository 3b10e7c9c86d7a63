/*
 * Sends the cancel request for this announcement through the manage model, with CancelLiveDone as
 * its completion callback.
 */
package com.cyvilor.cmlive.live.activity

/**
 * 预告详情取消直播
 */
internal class CancelLiveAction(
    val owner: CancelLiveClickListener
) : () -> Unit {
    override fun invoke() {
        owner.owner.activity.mAnnounceManageModel.requestCancelAnnounce(
            owner.owner.activity,
            owner.announceId.toInt(),
            CancelLiveDone(this)
        )
    }
}
