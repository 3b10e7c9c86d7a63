/*
 * Invoked with an AndroidSubscriber typed Any, it registers only a success handler that passes the
 * untyped result to the callback.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class UpdateNoticeSubscriber(private val successCallback: (Any) -> Unit) :
        (AndroidSubscriber<Any>) -> Unit {

    override fun invoke(res: AndroidSubscriber<Any>) {

        res.setOnSuccess { t -> successCallback.invoke(t) }
    }
}
