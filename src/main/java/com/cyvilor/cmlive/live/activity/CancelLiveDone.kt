/*
 * Runs as the completion callback of the cancel request: it logs, posts ChangeAnnounceEvent on the
 * shared RxBus for its subscribers, then finishes the detail activity.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.LogUtils

/**
 * 网络请求删除成功
 */
internal class CancelLiveDone(
    private val owner: CancelLiveAction
) : () -> Unit {
    override fun invoke() {
        LogUtils.e("网络请求删除成功")
        RxBus.getInstance().post(ChangeAnnounceEvent())
        owner.owner.owner.activity.finish()
    }
}
