/*
 * Forwards the String result of a successful request to the supplied function, substituting an
 * empty string for null.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class RequestAddLiveGoodsTextCallback(private val successCallback: (t: String?) -> Unit)  : (AndroidSubscriber<String>) -> Unit {

    override fun invoke(callback: AndroidSubscriber<String>) {
        // Although successCallback takes String?, it never receives null from this handler.
        callback.setOnSuccess { t -> successCallback.invoke(t?:"")}
    }
}
