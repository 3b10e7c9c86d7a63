/*
 * Shows a confirm dialog on tap; only its confirm button runs CancelLiveAction, and the decline
 * callback is an empty lambda.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

/**
 * 预告详情取消直播
 */
internal class CancelLiveClickListener(
    val owner: AnnounceDetailInitializer,
    val announceId: String
) : View.OnClickListener {
    override fun onClick(v: View) {

        owner.activity.showFunctionDialog("您确定取消直播吗？\n多多直播有助于店铺销量", "取消直播 ", CancelLiveAction(this),"暂不取消") {}
    }
}
