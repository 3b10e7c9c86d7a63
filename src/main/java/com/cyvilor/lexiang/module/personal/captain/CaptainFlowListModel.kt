/*
 * Loads the captain's commission flow page by page. The owner sets the kind with initFlowType,
 * passes the page layout to init, and may change date. Each load sends the type, the page number
 * and the month of date to ProgramRepository. The first page clears flowList, and every page
 * appends to it.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.captian.CaptainFlowEntity
import com.cyvilor.lexiang.data.remote.ProgramRepository
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The captain's commission flow of one [flowType] (1 pending settlement, 2 settled) in the month
 * of [date], page after page (`user/amount_log`).
 */
class CaptainFlowListModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    val flowList: ObservableList<CaptainFlowEntity> = ObservableArrayList<CaptainFlowEntity>()

    /**
     * Only the year and month are used. Any day in May of a year is sent as that year followed by
     * "-05".
     */
    var date: Date = Date()

    /**
     * Defaults to 1 until initFlowType sets another kind.
     */
    private var flowType = 1

    /**
     * Set only by init(), which must run before flowListRefresh loads, because the subscriber
     * receives it.
     */
    lateinit var pageStateObservable: PageStateObservable

    fun initFlowType(type: Int) {
        flowType = type
    }

    fun init(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    val flowListRefresh = object : RefreshLoadListener {
        override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
            // Locale.US keeps the month string in ASCII digits whatever the device locale is. A
            // new formatter is made on each load.
            ProgramRepository.getInstance().requestCaptainFlow(
                "type" to flowType, "page" to pager.value,
                "month" to SimpleDateFormat("yyyy-MM", Locale.US).format(date)
            )
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<List<CaptainFlowEntity>>(adapters, pageStateObservable) {
                    override fun testRespEmpty(resp: List<CaptainFlowEntity>): Boolean {
                        // On the first page, the old rows go before the reply is judged, so an
                        // empty first page leaves the list empty.
                        if (pager.isFirstPage) flowList.clear()
                        return resp.isEmpty()
                    }

                    override fun doOnSuccess(resp: List<CaptainFlowEntity>, pager: Pager) {
                        // Pages after the first are appended to what is already loaded.
                        flowList.addAll(resp)
                        super.doOnSuccess(resp, pager)
                    }
                })
        }
    }
}
