package com.cyvilor.cmlive.ui.order

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.bean.GetOrderExpressBean
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.bean.OrderListItemBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.ApiService
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import com.uber.autodispose.AutoDispose

/**
 * The merchant's orders. One instance per list page ([OrderListFragment], by [state]) loads that
 * page's orders a page at a time, filtered by the search [keywords]; the activity-wide instance
 * (OrderFragment and the detail screens) holds the order chosen in the list ([orderId],
 * [isDeliverGoods]) and does what the detail screens do with it: the detail, shipping it with
 * a courier from [express], the buyer's address, the refund decision and the tracking.
 */
class OrderModel : AutoDisposeViewModel(), LoadListener {

    private val service: ApiService = RetrofitHelper.getApiService()

    ///////////////////////////// list /////////////////////////////

    /** The list's status filter: "" all, not_send, not_receive, refund, finished (null: all). */
    var state: String? = null

    /** The search words typed in the order screen's search field. */
    val keywords = MutableLiveData<String>()

    val list = ObservableArrayList<OrderListItemBean>()

    val pageState = PageStateObservable(PageState.LOADING)

    override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
        val page = pagerValue as Int
        service.orderLists(page = page, keywords = keywords.value?.takeIf { it.isNotEmpty() }, status = state?.takeIf { it.isNotEmpty() })
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadSubscriber(controller, { it.list.isEmpty() }, pageState, { controller.isLoadDefault(page) }) {
                onSuccess = { bean ->
                    if (controller.isLoadDefault(page)) list.clear()
                    list.addAll(bean.list)
                    // The next load asks for the page after this one, while there is one.
                    if (bean.list.isNotEmpty() && (bean.totalPage == 0 || page < bean.totalPage)) controller.intInc()
                }
            })
    }

    ///////////////////////////// the chosen order /////////////////////////////

    /** The order number (other_order_no) of the order opened from the list. */
    var orderId: String = ""

    /** Whether the order was opened to be shipped (its "发货" button showed). */
    var isDeliverGoods = false

    /** The points the order gives, as the list row showed them. */
    var integrals: String = ""

    val orderDetailBean = MutableLiveData<OrderDetailBean>()

    /** The couriers to ship with (getExpressType); null until loaded. */
    var express: List<String>? = null

    /** The index in [express] picked in the courier list; -1 none yet. */
    var expressPosion = -1
        set(value) {
            field = value
            express?.getOrNull(value)?.let { expressName.value = it }
        }

    val expressName = MutableLiveData<String>("")
    val expressNo = MutableLiveData<String>("")

    val receiverName = MutableLiveData<String>("")
    val receiverMobile = MutableLiveData<String>("")
    /** Province, city and district, as the picker shows them. */
    val receiverAddress = MutableLiveData<String>("")
    val receiverDetailedAddress = MutableLiveData<String>("")
    var provinceCode: String? = ""
    var cityCode: String? = ""
    var adCode: String? = ""

    /** Loads the chosen order; its receiver fills the address edit fields. */
    fun orderDetail() {
        service.orderDetail(orderId)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<OrderDetailBean> {
                onSuccess = { bean ->
                    receiverName.value = bean.receiverName
                    receiverMobile.value = bean.receiverMobile
                    receiverAddress.value = bean.receiverAddress
                    receiverDetailedAddress.value = bean.receiverDetailedAddress
                    orderDetailBean.value = bean
                }
            })
    }

    /** Loads the couriers once. */
    fun getExpressType() {
        if (express != null) return
        service.getExpressType()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<List<String>> {
                onSuccess = { express = it }
            })
    }

    /** Ships the chosen order with the courier and waybill number entered. */
    fun ship(successCallback: (String) -> Unit) {
        service.ship(orderId, expressNo.value ?: "", expressName.value ?: "")
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<String> { onSuccess = successCallback })
    }

    /** Saves the buyer's receiving address as edited. */
    fun updateReceiverAddr(successCallback: (String) -> Unit) {
        service.updateReceiverAddr(
            orderId,
            receiverName.value ?: "",
            receiverMobile.value ?: "",
            receiverAddress.value,
            receiverDetailedAddress.value ?: ""
        )
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<String> { onSuccess = successCallback })
    }

    /** Answers a refund request: [status] 1 agrees, 3 refuses. */
    fun refundConfirm(refundId: Int, status: Int, successCallback: (String) -> Unit) {
        service.refundConfirm(refundId, status)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<String> { onSuccess = successCallback })
    }

    /** The chosen order's tracking. */
    fun getOrderExpress(successCallback: (GetOrderExpressBean) -> Unit) {
        service.getOrderExpress(orderId)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<GetOrderExpressBean> { onSuccess = successCallback })
    }
}
