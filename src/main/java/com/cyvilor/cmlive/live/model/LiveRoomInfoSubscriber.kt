/*
 * Registers both outcomes of a room-info request: success passes the non-null bean to the
 * callback, while failure writes to two values held by the shared LiveModel passed in.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class LiveRoomInfoSubscriber(
    private val model: LiveModel,
    private val successCallback: ((LiveRoomInfoBean) -> Unit)
) :
        (AndroidSubscriber<LiveRoomInfoBean>) -> Unit {

    override fun invoke(res: AndroidSubscriber<LiveRoomInfoBean>) {

        res.setOnSuccess { t -> successCallback.invoke(t) }
        // On failure the cached room id and push url are cleared
        res.setOnError {
            model.mLiveRoomId.value = ""
            model.mLivePushUrl.value = ""
        }
    }
}
