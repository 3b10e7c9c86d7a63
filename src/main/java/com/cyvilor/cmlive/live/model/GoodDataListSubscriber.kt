/*
 * Invoked with an AndroidSubscriber, it registers a success handler that hands the possibly null
 * goods list unchanged to the given callback.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class GoodDataListSubscriber(private val successCallback: (GoodsListBean?) -> Unit) :
        (AndroidSubscriber<GoodsListBean>) -> Unit {

    override fun invoke(res: AndroidSubscriber<GoodsListBean>) {

        res.setOnSuccess { t -> successCallback.invoke(t) }
    }
}
