/*
 * Wraps a success function so that invoking this object on an AndroidSubscriber registers it for
 * ListBean<LiveGoodsBean> results.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.live.bean.LiveGoodsBean

class LiveProdtsChooseCallback (private val successCallback: (t: ListBean<LiveGoodsBean>) -> Unit) : (AndroidSubscriber<ListBean<LiveGoodsBean>>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<ListBean<LiveGoodsBean>>) {
        // The bean is passed on unchanged, and no error handler is registered here.
        callback.setOnSuccess { t ->  successCallback.invoke(t)}
    }
}
