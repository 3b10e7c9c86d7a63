/*
 * Pages through the shop's withdrawal records and fetches the detail of one record. A pager calls
 * onLoad with a page number, and LoadListSubscriber is handed that controller, the shared data
 * list and pageState for the reply. withdrawDetail sends whatever id and createTime hold at call
 * time, so both must be set before it is called. Each request is tied to this model through
 * AutoDispose, so it is dropped when the model is disposed.
 */
package com.cyvilor.cmlive.ui.withdrawals

import androidx.databinding.ObservableArrayList
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordDetailBean
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordListBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadListSubscriber
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import com.uber.autodispose.AutoDispose

/**
 * The shop's withdrawals: the record list a page at a time ([data]), and the detail of the record
 * chosen in it ([id], [createTime]).
 */
class WithdrawalsRecordModel : AutoDisposeViewModel(), LoadListener {

    private val service = RetrofitHelper.getApiService()

    val data = ObservableArrayList<WithdrawalsRecordListBean>()

    val pageState = PageStateObservable(PageState.LOADING)

    /** The record opened from the list. */
    var id: String = ""
    var createTime: String = ""

    override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
        // The pager value must be an Int, or this cast throws ClassCastException.
        val page = pagerValue as Int
        service.withdraw(page)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadListSubscriber(controller, data, pagerValue, pageState) {
                // The controller's intInc() is called only when the page held records, so an empty
                // reply leaves the controller as it was.
                onSuccess = { if (it.isNotEmpty()) controller.intInc() }
            })
    }

    /**
     * The fetched detail goes only to successCallback and is not kept here.
     */
    fun withdrawDetail(successCallback: (WithdrawalsRecordDetailBean) -> Unit) {
        service.withdrawDetail(id, createTime)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<WithdrawalsRecordDetailBean> { onSuccess = successCallback })
    }
}
