/*
 * Registers a success handler on an AndroidSubscriber that hands the received
 * List<LiveProductsBean> straight to the supplied function.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.LiveProductsBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class LiveProductsCallback (private val successCallback: (list: List<LiveProductsBean>) -> Unit) : (AndroidSubscriber<List<LiveProductsBean>>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<List<LiveProductsBean>>) {
        // Nothing is registered for errors, so only successful results arrive.
        callback.setOnSuccess { t ->  successCallback.invoke(t)}
    }
}
