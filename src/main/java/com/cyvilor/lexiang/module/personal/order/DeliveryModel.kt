/*
 * Holds the order, logistics and return-shipment state that order screens bind to, and fills it
 * from the captain, order and payment services. Callers set orderId, and starting if needed,
 * before calling a query, because each request reads them only when it is built. A successful
 * query replaces the bound lists and LiveData values. queryOrderDetail also moves the page-state
 * layout from loading to content or to an error screen. Actions such as confirming receipt or
 * revoking a sale change no fields here; they broadcast an order-details refresh instead.
 */
package com.cyvilor.lexiang.module.personal.order

import android.app.Application
import android.content.Intent
import android.text.TextUtils

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.OrderPayStatus
import com.cyvilor.lexiang.data.entity.captian.LogisticsStepsItem
import com.cyvilor.lexiang.data.entity.captian.RespQueryDelivery
import com.cyvilor.lexiang.data.entity.good.Cargo
import com.cyvilor.lexiang.data.entity.good.LogisticsCompany
import com.cyvilor.lexiang.data.entity.good.OrderDetail
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.data.remote.OrderService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.RxBroadcast
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.databinding.PageStateObservable

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable

import java.io.IOException
import java.util.Collections

import kotlin.LazyThreadSafetyMode

/**
 * Built on the application context from Fast4Android. The owner is also passed to RxBroadcast when
 * confirmReceipt succeeds.
 */
class DeliveryModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {
    /**
     * Stays null until initPageLayout runs. Page-state updates use null-checked calls, so a query
     * made earlier skips them.
     */
    var pageObservable: PageStateObservable? = null
    val deliveryList: ObservableArrayList<LogisticsStepsItem> = ObservableArrayList()
    val deliveryNo: MutableLiveData<String> = MutableLiveData()
    val deliveryCompany: MutableLiveData<String> = MutableLiveData()
    val goodImgUrl: MutableLiveData<String> = MutableLiveData()
    val orderId: MutableLiveData<String> = MutableLiveData()
    /**
     * Sent as the "interface" field of the order-detail request, so change it from the default
     * "all" before calling queryOrderDetail.
     */
    var starting: String = "all"
    val orderDetail: ObservableField<OrderDetail> = ObservableField()
    val orderCargoList: ObservableArrayList<Cargo> = ObservableArrayList()
    val logisticsCompanyList: ObservableArrayList<LogisticsCompany> = ObservableArrayList()
    /**
     * Sent as the "logistics" field by applyReturnCode, and it goes out as null if no company was
     * chosen.
     */
    val selectorLogisticsCompany: MutableLiveData<LogisticsCompany?> = MutableLiveData()

    private val service by lazy(LazyThreadSafetyMode.NONE) {
        getComponentService(NetworkManager::class.java).getService(CaptainService::class.java)
    }
    private val orderService by lazy(LazyThreadSafetyMode.NONE) {
        getComponentService(NetworkManager::class.java).getService(OrderService::class.java)
    }
    /**
     * Unlike the other two services, this lazy uses the default synchronized mode.
     */
    private val alibabaService by lazy {
        getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
    }

    fun initPageLayout(pageStateLayout: PageStateLayout) {
        pageObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    fun queryDelivery() {
        service.queryDelivery(
            NetworkServiceProvider.buildRequest(
                "action" to "logistics_traceinfo",
                "order_id" to orderId.value
            )
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<RespQueryDelivery>>() {
                override fun onSuccess(resp: BaseResponse<RespQueryDelivery>) {
                    if (resp.data.logisticsTrace.isNullOrEmpty().not()) {
                        // Only the first trace entry is used. For example, a response with two
                        // traces fills the number, company, image and steps from the first and
                        // ignores the second.
                        val item = resp.data.logisticsTrace.first()
                        deliveryNo.value = item.logisticsId
                        deliveryCompany.value = item.logisticsCompany
                        goodImgUrl.value = item.imgUrl
                        // Null steps are treated as empty. The list is cleared first, so each call
                        // replaces what is already there.
                        deliveryList.clear()
                        deliveryList.addAll(item.logisticsSteps ?: Collections.emptyList())
                    } else {
                        // With no trace, the three fields are set to empty strings and the steps
                        // are cleared. Bound views then show blank text instead of keeping earlier
                        // values.
                        deliveryNo.value = ""
                        deliveryCompany.value = ""
                        goodImgUrl.value = ""
                        deliveryList.clear()
                    }
                }
            })
    }

    /**
     * This is the only call that moves the page off its initial LOADING state. On success it
     * replaces the order and its cargo list and shows the content.
     */
    fun queryOrderDetail() {
        service.queryOrderDetail(
            NetworkServiceProvider.buildRequest(
                "order_id" to orderId.value,
                "interface" to starting
            )
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<OrderDetail>>() {
                override fun onSuccess(resp: BaseResponse<OrderDetail>) {
                    orderDetail.set(resp.data)
                    orderCargoList.clear()
                    orderCargoList.addAll(resp.data.cargoList)
                    pageObservable?.setPageState(PageState.ORIGIN)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // An IOException, such as a lost connection, shows the no-network page; any
                    // other throwable shows the load-error page.
                    if (throwable is IOException) {
                        pageObservable?.setPageState(PageState.NO_NETWORK)
                    } else {
                        pageObservable?.setPageState(PageState.LOAD_ERROR)
                    }
                }
            })
    }

    fun queryOrderPayStatus() {
        service.queryOrderPayStatus(
            NetworkServiceProvider.buildRequest("order_id" to orderId.value)
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<OrderPayStatus>>() {
                override fun onSuccess(resp: BaseResponse<OrderPayStatus>) {
                    super.onSuccess(resp)
                }
            })
    }

    fun queryLogisticCompany() {
        service.queryLogisticCompanyInfo(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<LogisticsCompany>>>() {
                override fun onSuccess(resp: BaseResponse<List<LogisticsCompany>>) {
                    super.onSuccess(resp)
                    // Clearing before addAll replaces the whole list, so repeated calls don't
                    // duplicate companies.
                    logisticsCompanyList.clear()
                    logisticsCompanyList.addAll(resp.data)
                }
            })
    }

    fun applyReturnCode(freightBillNo: String, dialog: AbstractDialogFragment<ViewDataBinding>) {
        // An empty bill number stops here with a prompt toast, and no request is sent.
        if (TextUtils.isEmpty(freightBillNo)) {
            ToastUtil.S("请输入退货快递单号")
            return
        }
        orderService.ApplyReturnCode(
            NetworkServiceProvider.buildRequest(
                "order_id" to orderId.value,
                "freight_bill_no" to freightBillNo,
                "logistics" to selectorLogisticsCompany.value
            )
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    ToastUtil.S("上传回退单号成功")
                    // The dialog passed in closes only on success, so after a failure the user can
                    // correct the number and retry.
                    dialog.dismissAllowingStateLoss()
                }
            })
    }

    fun confirmReceipt() {
        orderService.ConfirmReceipt(NetworkServiceProvider.buildRequest("order_id" to orderId.value))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    // Success sends the refresh action through RxBroadcast with this model's owner
                    // rather than through LocalBroadcastManager as revokeSaleOut does. orderDetail
                    // is left unchanged until a listener reloads it.
                    RxBroadcast(owner).sendBordCast("action_refresh_order_details")
                }
            })
    }

    fun revokeSaleOut() {
        orderService.revokeSaleOut(
            NetworkServiceProvider.buildRequest("order_id" to orderId.value, "type" to 1)
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    // Broadcasts through the global Fast4Android context, because the model holds
                    // no fragment context.
                    LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)
                        .sendBroadcast(Intent("action_refresh_order_details"))
                }
            })
    }

    /**
     * Takes the id as a parameter instead of reading the orderId LiveData. It returns the composed
     * Observable without subscribing, so nothing is sent until the caller subscribes and handles
     * the PayOrderEntity. restart_pay is always 1.
     */
    fun repeatPay(orderId: String): Observable<BaseResponse<PayOrderEntity>> {
        return alibabaService.repeatPay(
            NetworkServiceProvider.buildRequest(
                "order_id" to orderId,
                "restart_pay" to 1
            )
        ).compose(observableBindLifecycleWithSwitchSchedule())
    }
}
