/*
 * Invoked with an AndroidSubscriber, it registers only a success handler that forwards the
 * ListBean of TicketListBean items unchanged to the callback.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.bean.TicketListBean
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class TicketListSubscriber(private val successCallback: (ListBean<TicketListBean>) -> Unit) :
        (AndroidSubscriber<ListBean<TicketListBean>>) -> Unit {

    override fun invoke(res: AndroidSubscriber<ListBean<TicketListBean>>) {

        res.setOnSuccess { t -> successCallback.invoke(t) }
    }
}
