package com.cyvilor.cmlive.live.activity

import kotlin.jvm.internal.Lambda

internal class DeleteAnnounceConfirmAction(val outer:DeleteAnnounceHandler):Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // announceId must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException.
        this.outer.outer.activity.mAnnounceManageModel.requestRemoveAnnounce(this.outer.outer.activity, Integer.parseInt(this.outer.announceId), DeleteSuccessAction(this));
    }
}
