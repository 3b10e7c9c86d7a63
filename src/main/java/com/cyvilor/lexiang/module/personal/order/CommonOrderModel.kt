/*
 * Drives an order list screen that can be filtered by type, platform, status and date range. Each
 * filter is held as an observable field that onLoad turns into request parameters. Pages of orders
 * are merged into list. init must run before the first onLoad, because the load subscriber uses
 * the lateinit pageStateObservable. initSelector appends to statusList, so calling it twice
 * duplicates the status options. confirmReceipt and repeatPay call separate order endpoints: the
 * first broadcasts a refresh on success, and the second hands its observable back to the caller.
 */
package com.cyvilor.lexiang.module.personal.order

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.PlatformEntity
import com.cyvilor.lexiang.data.entity.captian.ItemOrder
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.data.remote.OrderService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.orhanobut.logger.Logger
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class CommonOrderModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner), RefreshLoadListener {

    /**
     * Set only by init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pageStateObservable: PageStateObservable
    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so first access must not race across
     * threads.
     */
    private val orderService: OrderService by lazy(mode = LazyThreadSafetyMode.NONE) {
        getComponentService(NetworkManager::class.java).getService(OrderService::class.java)
    }
    private val alibabaService: AlibabaService by lazy {
        getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
    }


    private val service: CaptainService by lazy(mode = LazyThreadSafetyMode.NONE) {
        getComponentService(NetworkManager::class.java).getService(CaptainService::class.java)
    }


    val currentType = ObservableInt(0)
    val currentPlat = ObservableInt(0)
    val currentStatus = ObservableInt(0)

    /**
     * Defaults to one calendar month before creation, so together with endDate the initial range
     * is the last month.
     */
    val startDate = ObservableField<Date>().also {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        it.set(calendar.time)
    }

    val endDate = ObservableField<Date>(Calendar.getInstance().time)

    val typeList = arrayOf(0 to "我的订单", 1 to "团队订单")

    /**
     * Stays empty until initSelector fills it with one of the two status lists below.
     */
    val statusList = arrayListOf<PlatformEntity>()

    companion object {
        const val TYPE_PERSONAL = 0
        const val TYPE_TEAM = 1
    }

    //平台订单状态 全部 已付款 已收货 已结算 已取消
    val platformOrderStatusList = arrayListOf(
            PlatformEntity(0, "全部", R.mipmap.ic_order_wait_pay),
            PlatformEntity(1, "已付款", R.mipmap.ic_order_wait_pay),
            PlatformEntity(2, "已收货", R.mipmap.ic_order_wait_send),
            PlatformEntity(3, "已结算", R.mipmap.ic_order_wait_receipt),
            PlatformEntity(4, "已取消", R.mipmap.ic_order_finish)
    )

    //自营订单状态 全部 待付款 待发货 待收货 已完成
    val ziYingOrderStatusList = arrayListOf(
            PlatformEntity(0, "全部", R.mipmap.ic_order_wait_pay),
            PlatformEntity(1, "待付款", R.mipmap.ic_order_wait_pay),
            PlatformEntity(2, "待发货", R.mipmap.ic_order_wait_send),
            PlatformEntity(3, "待收货", R.mipmap.ic_order_wait_receipt),
            PlatformEntity(4, "已完成", R.mipmap.ic_order_finish)
    )

    /**
     * Shared backing list for the screen: a first-page load replaces its contents and any later
     * page appends.
     */
    val list = ObservableArrayList<ItemOrder>()

    fun init(pageStateLayout: PageStateLayout){
        pageStateObservable = PageStateObservable(pageStateLayout,PageState.LOADING)
    }

    /**
     * Missing extras all default to 0, which gives the personal type, the platform status list,
     * platform 0 and status 0.
     */
    fun initSelector(intent: Intent) {
        //set 我的还是团队选项
        if (intent.getIntExtra("selectorIdentity", 0) == 0) {
            currentType.set(TYPE_PERSONAL)
        } else {
            currentType.set(TYPE_TEAM)
        }
        //set 对应平台的订单状态选项
        if (intent.getIntExtra("platform", 0) != 5) {
            statusList.addAll(platformOrderStatusList)
        } else {
            statusList.addAll(ziYingOrderStatusList)
        }
        //set 对应平台选项
        currentPlat.set(intent.getIntExtra("platform", 0))

        //set 对应的状态选项
        currentStatus.set(intent.getIntExtra("currentStatus", 0))

    }


    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // Both dates are sent as zero-padded year-month-day strings. The page number comes
        // straight from the pager.
        val params = NetworkServiceProvider.buildRequest(
                "status" to currentStatus.get(),
                "start_time" to SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(startDate.get()
                        ?: Calendar.getInstance()),
                "end_time" to SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(endDate.get()
                        ?: Calendar.getInstance()),
                "platform" to currentPlat.get(),
                "page" to pager.value)
        // Team and personal orders hit different endpoints with identical parameters, chosen by
        // currentType.
        val query = (
                if (currentType.get() == TYPE_TEAM)
                    service.queryTeamOrder(params)
                else
                    service.queryPersonalOrder(params)
                ).compose(observableBindLifecycleWithSwitchSchedule())
        query.subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<ItemOrder>>>(adapters,pageStateObservable) {
            override fun testRespEmpty(resp: BaseResponse<List<ItemOrder>>): Boolean {
                // An empty data list counts as an empty response, which the base subscriber
                // handles separately from success.
                return resp.data.isEmpty()
            }

            override fun doOnSuccess(resp: BaseResponse<List<ItemOrder>>, pager: Pager) {
                // The pager is back at defaultValue (1) on a refresh or first load, so old rows
                // are cleared to avoid duplicates. For example, page 1 replaces the list, and page
                // 2 then appends to it.
                if (pager.value == pager.defaultValue) {
                    list.clear()
                    list.addAll(resp.data)
                } else {
                    list.addAll(resp.data)
                }
                // Called after list is updated, so the base subscriber's adapter and page-state
                // handling sees the new rows.
                super.doOnSuccess(resp, pager)
            }

            override fun onError(throwable: Throwable) {
                Logger.e(Log.getStackTraceString(throwable))
                // Re-enables both gestures and ends both loading indicators, so the user can retry
                // by either pulling or scrolling.
                adapters.loadMoreEnabled(true)
                adapters.refreshEnabled(true)
                adapters.loadMoreFailed()
                adapters.refreshComplete()
                // An IOException shows the no-network state. Any other error, such as a server or
                // parsing failure, shows the generic load-error state.
                if (throwable is IOException) {
                    pageStateObservable.setPageState(PageState.NO_NETWORK)
                } else {
                    pageStateObservable.setPageState(PageState.LOAD_ERROR)
                }
            }
        })
    }

    /**
     * The first page number is 1, which doOnSuccess compares against to decide between replacing
     * and appending.
     */
    override fun defaultValue(): Any {
        return 1
    }


    fun confirmReceipt(orderId: String) {
        orderService.ConfirmReceipt(NetworkServiceProvider.buildRequest(
                "order_id" to orderId
        )).compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                    override fun onSuccess(resp: BaseResponse<Any>) {
                        super.onSuccess(resp)
                        // Other screens listening for this broadcast reload their lists. On
                        // failure, only the base AndroidSubscriber handling runs.
                        RxBroadcast(owner).sendBordCast("refresh_order_list")
                    }
                })
    }

    /**
     * Returns the bound observable without subscribing, so nothing is sent until the caller
     * subscribes. The request always carries restart_pay set to 1.
     */
    fun repeatPay(orderId: String):Observable<BaseResponse<PayOrderEntity>>{
        return alibabaService.repeatPay(NetworkServiceProvider.buildRequest("order_id" to orderId,
                "restart_pay" to 1)).compose(observableBindLifecycleWithSwitchSchedule())
    }


}
