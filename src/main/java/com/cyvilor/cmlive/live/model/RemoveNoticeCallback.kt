/*
 * Passes the untyped payload of a successful AndroidSubscriber call straight to the supplied
 * function.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class RemoveNoticeCallback(private val successCallback: (t: Any) -> Unit): (AndroidSubscriber<Any>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<Any>) {
        // The payload is typed as Any, so the caller cannot rely on any particular result type.
        callback.setOnSuccess { successCallback.invoke(it) }
    }
}
