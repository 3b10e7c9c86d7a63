/*
 * Adapts a plain function so that invoking this object on an AndroidSubscriber registers it to
 * receive the InviteRankingBean on success.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.InviteRankingBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class InviteRankingListCallback(private val successCallback: (t: InviteRankingBean) -> Unit) : (AndroidSubscriber<InviteRankingBean>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<InviteRankingBean>) {
        // No error handler is set here, so a failed request never reaches successCallback.
        callback.setOnSuccess { t -> successCallback.invoke(t)}
    }
}
