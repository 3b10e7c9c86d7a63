/*
 * Holds the state behind an order preview and drives its payment. initData parses a JSON preview
 * into observable fields, copying the first order's address, receiver and cargo, and all orders
 * into orderList. createOrder sends orderList with the pay way and total, stores the returned
 * orderId and starts payment. restartPay and queryOrderStatus both send that orderId, so they rely
 * on createOrder having set it. queryOrderStatus polls until status "2", then routes onward and
 * broadcasts "action_pay_finish", which PreviewOrderActivity handles by finishing.
 */
package com.cyvilor.lexiang.module.detail

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.Cargo
import com.cyvilor.lexiang.data.entity.good.Order
import com.cyvilor.lexiang.data.entity.good.OrderStatusEntity
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.data.entity.good.PreviewOrderEntity
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.payByPayOrderEntity
import com.cyvilor.lexiang.utilities.route
import com.cyvilor.lexiang.utilities.routeOrderActivity
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.pomelo.ProgressDialogSubscriber
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * The view model is built on the application context, and the given owner supplies the lifecycle
 * that the network chains and the polling observer use.
 */
class PreviewModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * The service is looked up through NetworkManager on first use, not when the model is built.
     */
    private val alibabaService by lazy { getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java) }

    /**
     * Holds the polling subscription. It is assigned only in queryOrderStatus and disposed either
     * on status "2" or on the owner's ON_DESTROY.
     */
    lateinit var disposable: Disposable

    /**
     * Stays empty until createOrder succeeds; restartPay and queryOrderStatus send whatever value
     * it holds.
     */
    var orderId: String = ""
    val previewOrder: ObservableField<PreviewOrderEntity> = ObservableField()
    val order: ObservableField<Order> = ObservableField()
    val orderCargoList = ObservableArrayList<Cargo>()
    val orderList = ObservableArrayList<Order>()
    val addressInfo = ObservableField<String>()
    val receiverName = ObservableField<String>()
    val receiverMobile = ObservableField<String>()

    /**
     * Inside apply the receiver is the parsed entity, so orderList there is the entity's list; the
     * model's own list is reached through this.orderList below. If the preview has no orders, the
     * order, address, receiver and cargo fields keep their earlier values.
     */
    fun initData(data: String) {
        val previewOrder = Gson().fromJson(data, PreviewOrderEntity::class.java)
        this.previewOrder.set(previewOrder)
        this.previewOrder.get()?.apply {
            if (!orderList.isNullOrEmpty()) {
                order.set(orderList[0])
                addressInfo.set(orderList[0].addressInfo)
                receiverName.set(orderList[0].fullName)
                receiverMobile.set(orderList[0].mobile)
                // Clearing first keeps a second initData call from adding cargo on top of the old
                // list.
                orderCargoList.clear()
                orderCargoList.addAll(orderList[0].cargoList)
            }
        }
        this.orderList.clear()
        this.orderList.addAll(previewOrder.orderList)
    }

    /**
     * The request body is the model's orderList plus the pay way and total amount. previewOrder
     * must already be set by initData, or the !! throws.
     */
    fun createOrder(payWay: Int, activity: FragmentActivity) {
        alibabaService.createOrder(
            NetworkServiceProvider.buildRequest(
                "order_data" to orderList,
                "pay_way" to payWay,
                "total_amount" to previewOrder.get()!!.totalAmount
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : ProgressDialogSubscriber<BaseResponse<PayOrderEntity>>(activity, BeeLoadingController()) {
                override fun onSuccess(resp: BaseResponse<PayOrderEntity>) {
                    super.onSuccess(resp)
                    // The id is stored before payment starts, so a later restart or status poll
                    // refers to this order.
                    orderId = resp.data.orderId
                    payByPayOrderEntity(resp.data, false)
                }
            })
    }

    /**
     * This resends the current orderId with restart_pay set to 1. It uses a plain
     * AndroidSubscriber, so no progress dialog is shown, unlike createOrder.
     */
    fun restartPay() {
        alibabaService.repeatPay(NetworkServiceProvider.buildRequest("order_id" to orderId, "restart_pay" to 1))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<PayOrderEntity>>() {
                override fun onSuccess(resp: BaseResponse<PayOrderEntity>) {
                    super.onSuccess(resp)
                    payByPayOrderEntity(resp.data, true)
                }
            })
    }

    /**
     * The destroy observer is registered before the subscription exists, and each call adds one
     * more observer.
     */
    fun queryOrderStatus() {
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                disposable.dispose()
            }
        })
        // The first tick fires at once and later ones every 2 seconds. flatMap can let requests
        // overlap when a response takes longer than a tick. onErrorResumeNext turns a failed
        // request into an empty result, so that tick is skipped and polling continues.
        disposable = Observable
            .interval(0, 2, TimeUnit.SECONDS)
            .flatMap {
                Logger.d("interval$it")
                alibabaService.requestOrderStatus(NetworkServiceProvider.buildRequest("order_id" to orderId)).onErrorResumeNext(Observable.empty()) }
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(Consumer<BaseResponse<OrderStatusEntity>> {
                // An empty status is ignored and polling goes on.
                if (!TextUtils.isEmpty(it.data.orderStatus)) {
                    Logger.d("orderStatus = ${it.data.orderStatus}")
                    if (it.data.orderStatus == "2") {
                        // Disposing before routing stops further ticks from routing a second time.
                        disposable.dispose()
                        // 跳转到 支付完成的页面
                        if (it.data.isVipGoods == 1 ) {
                            route(PaySuccessActivity::class.java)
                        }else{
                            routeOrderActivity(type = 5, index = 0)
                        }
                        // PreviewOrderActivity listens for this action and finishes itself.
                        RxBroadcast(owner).sendBordCast("action_pay_finish")
                    }
                }
            }, Consumer { Logger.d("interval:interval${it.message}") })
    }
}
