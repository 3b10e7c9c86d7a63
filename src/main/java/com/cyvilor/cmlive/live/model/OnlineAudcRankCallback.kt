/*
 * Connects an AndroidSubscriber for the online LiveUserBeanItem ranking to one function, which
 * receives the list on success and a new empty list on error.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.LiveUserBeanItem
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class OnlineAudcRankCallback (private val successCallback: (list: MutableList<LiveUserBeanItem>) -> Unit) : (AndroidSubscriber<MutableList<LiveUserBeanItem>>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<MutableList<LiveUserBeanItem>>) {
        callback.setOnSuccess { list -> successCallback.invoke(list)}
        // On failure an empty ranking is delivered
        callback.setOnError { successCallback.invoke(mutableListOf())}
    }
}
