/*
 * Delivers the AnnounceDetail from a successful AndroidSubscriber call to the supplied function,
 * and no error handler is set, so failures do not reach it.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.live.bean.AnnounceDetail

class ZbInfoByShopCallback (private val successCallback: (t: AnnounceDetail) -> Unit) : (AndroidSubscriber<AnnounceDetail>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<AnnounceDetail>) {
        callback.setOnSuccess { t -> successCallback.invoke(t)}
    }
}
