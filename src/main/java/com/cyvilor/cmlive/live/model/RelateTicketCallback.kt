/*
 * Forwards the String result of a successful AndroidSubscriber call to the supplied function,
 * leaving errors unhandled here.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class RelateTicketCallback (private val successCallback: (t: String) -> Unit) : (AndroidSubscriber<String>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<String>) {
        callback.setOnSuccess { t -> successCallback.invoke(t)}
    }
}
