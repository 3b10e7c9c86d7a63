/*
 * Registers the supplied function as the success handler of an AndroidSubscriber returning a
 * PromotionStatusBean, passing the bean through unchanged.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.PromotionStatusBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class PromotionStatusCallback (private val successCallback: (t: PromotionStatusBean) -> Unit) : (AndroidSubscriber<PromotionStatusBean>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<PromotionStatusBean>) {
        callback.setOnSuccess { t -> successCallback.invoke(t)}
    }
}
