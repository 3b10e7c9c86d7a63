/*
 * Completes announcement creation in two steps: it stores the new room id, then adds the checked
 * goods list. Only when the goods request calls back does it set RESULT_OK, show a toast and
 * finish the activity.
 */
package com.cyvilor.cmlive.live.activity

import android.app.Activity
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean

/**
 * 创建房间成功
 */
internal class CreateAnnounceRoomHandler(
    private val owner: CreateAnnounceClickListener
) : (LiveRoomInfoBean) -> Unit {
    override fun invoke(it: LiveRoomInfoBean) {
        owner.activity.mLiveModel.mLiveRoomId.value = it.id
        owner.activity.mLiveModel.requestAddLiveGoods(
            owner.activity,
            owner.activity.mLiveModel.mCheckLiveGoodList
        ) {
            owner.activity.setResult(Activity.RESULT_OK)
            owner.activity.doToast("创建成功")
            owner.activity.finish()
        }
    }
}
