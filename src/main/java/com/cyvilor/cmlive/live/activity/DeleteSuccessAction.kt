/*
 * After a removal, logs it, posts a ChangeAnnounceEvent to RxBus subscribers, and only then
 * finishes the activity reached through the outer chain.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.LogUtils

import kotlin.jvm.internal.Lambda

internal class DeleteSuccessAction(private val outer: DeleteAnnounceConfirmAction):Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        LogUtils.e("网络请求删除成功");
        RxBus.getInstance().post(ChangeAnnounceEvent());
        this.outer.outer.owner.activity.finish();
    }
}
