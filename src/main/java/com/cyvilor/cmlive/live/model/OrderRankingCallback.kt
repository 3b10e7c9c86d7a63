/*
 * Lets a plain function receive the OrderRankingBean from a successful AndroidSubscriber call,
 * with no handling for errors.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.OrderRankingBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class OrderRankingCallback(private val successCallback: (t: OrderRankingBean) -> Unit) : (AndroidSubscriber<OrderRankingBean>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<OrderRankingBean>) {
        callback.setOnSuccess { t -> successCallback.invoke(t)}
    }
}
