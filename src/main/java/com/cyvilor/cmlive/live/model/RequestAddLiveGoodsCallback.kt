/*
 * Registers a success handler that forwards the String result to a function declared to accept
 * null.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class RequestAddLiveGoodsCallback (private val successCallback: (t: String?) -> Unit) : (AndroidSubscriber<String>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<String>) {
        // Unlike the text and delete variants, the value is passed on without replacing null with
        // an empty string.
        callback.setOnSuccess { t -> successCallback.invoke(t)}
    }

}
