/*
 * Forwards a successful List<NoticeItem> result from an AndroidSubscriber to a function typed for
 * List<NoticeItem?>.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.live.bean.NoticeItem

class NoticeListCallback(private val successCallback: (list: List<NoticeItem?>) -> Unit): (AndroidSubscriber<List<NoticeItem>>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<List<NoticeItem>>) {
        // Passing it directly compiles because Kotlin's read-only List is covariant, so a
        // List<NoticeItem> is a List<NoticeItem?>.
        callback.setOnSuccess { successCallback.invoke(it) }
    }
}
