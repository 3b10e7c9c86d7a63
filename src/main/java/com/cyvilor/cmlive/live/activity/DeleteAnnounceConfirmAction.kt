/*
 * Asks the announce model to remove the announce, passing DeleteSuccessAction as the callback;
 * parseInt throws on an id that is not numeric.
 */
package com.cyvilor.cmlive.live.activity

import kotlin.jvm.internal.Lambda

internal class DeleteAnnounceConfirmAction(val outer:DeleteAnnounceClickListener):Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.outer.owner.activity.mAnnounceManageModel.requestRemoveAnnounce(this.outer.owner.activity, Integer.parseInt(this.outer.announceId), DeleteSuccessAction(this));
    }
}
