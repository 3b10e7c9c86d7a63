/*
 * Loads the captain's orders page by page and the details of one order. Before each load, the
 * fragment sets orderType, date and keyword. orderListRefresh sends them with the page number. The
 * first page clears orderList and every page appends, so the list holds all pages loaded since the
 * last first-page load. requestOrderDetails writes its reply into orderDetail. init() must run
 * before any list load.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.captian.CaptainOrderDetailEntity
import com.cyvilor.lexiang.data.entity.captian.CaptainOrderListEntity
import com.cyvilor.lexiang.data.remote.ProgramRepository
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The captain's orders of one [orderType] in the month of [date] matching [keyword], page after
 * page (`user/shopbranch_order`), and one order's details (`orders/order_info`).
 */
class CaptainOrderModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * Lazy, so the repository instance is fetched on the first request.
     */
    private val programRepository by lazy { ProgramRepository.getInstance() }

    /**
     * Null until the first detail reply. Each new reply replaces the previous order.
     */
    val orderDetail = ObservableField<CaptainOrderDetailEntity>()

    val orderList: ObservableList<CaptainOrderListEntity> = ObservableArrayList<CaptainOrderListEntity>()

    /**
     * The status sent as "type"; the fragment sets it from its arguments.
     */
    var orderType = 0
    /**
     * Only its year and month reach the server.
     */
    var date: Date = Date()
    /**
     * An empty keyword is sent as an empty string.
     */
    var keyword = ""

    /**
     * Set by init(); the list subscriber is built with it, so a load before init() throws.
     */
    lateinit var pageStateObservable: PageStateObservable

    fun init(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    fun requestOrderDetails(orderNum: String?) {
        // A null order number is sent as an empty string.
        programRepository.requestOrderDetails("order_no" to (orderNum ?: ""))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<CaptainOrderDetailEntity>() {
                override fun onSuccess(resp: CaptainOrderDetailEntity) {
                    super.onSuccess(resp)
                    orderDetail.set(resp)
                }
            })
    }

    val orderListRefresh = object : RefreshLoadListener {
        override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
            // The month is formatted as "yyyy-MM" with Locale.US, so a Date in May is sent as its
            // year followed by "-05".
            programRepository.requestCaptainList(
                "type" to orderType, "page" to pager.value, "keyword" to keyword,
                "month" to SimpleDateFormat("yyyy-MM", Locale.US).format(date)
            )
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<List<CaptainOrderListEntity>>(adapters, pageStateObservable) {
                    override fun testRespEmpty(resp: List<CaptainOrderListEntity>): Boolean {
                        // On the first page, the old rows go before the reply is judged, so an
                        // empty first page leaves an empty list.
                        if (pager.isFirstPage) orderList.clear()
                        return resp.isEmpty()
                    }

                    override fun doOnSuccess(resp: List<CaptainOrderListEntity>, pager: Pager) {
                        // Later pages are appended to the rows already loaded.
                        orderList.addAll(resp)
                        super.doOnSuccess(resp, pager)
                    }
                })
        }
    }
}
