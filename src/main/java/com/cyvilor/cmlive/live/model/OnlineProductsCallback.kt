/*
 * Hooks a supplied function to an AndroidSubscriber so that a successful ListBean<LiveGoodBean>
 * result is passed to it as received.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.live.bean.LiveGoodBean

class OnlineProductsCallback (private val successCallback: (t: ListBean<LiveGoodBean>) -> Unit) : (AndroidSubscriber<ListBean<LiveGoodBean>>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<ListBean<LiveGoodBean>>) {
        // Only success is handled, and no error handler is set.
        callback.setOnSuccess { t -> successCallback.invoke(t)}
    }
}
