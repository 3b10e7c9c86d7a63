/*
 * Invoked with an AndroidSubscriber, it registers only a success handler that passes the String
 * result straight to the callback.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class ToTopSubscriber(private val successCallback: (String) -> Unit) :
        (AndroidSubscriber<String>) -> Unit {

    override fun invoke(res: AndroidSubscriber<String>) {

        res.setOnSuccess { t -> successCallback.invoke(t) }
    }
}
