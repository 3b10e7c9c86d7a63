/*
 * Requests one page of the news list from the API service and hands the mapped result to a paging
 * LoadSubscriber; the AutoDispose step ties the subscription to this view model, so it ends when
 * the model's scope ends.
 */
package com.cyvilor.cmlive.ui.notice

import com.cyvilor.cmlive.common.bean.NewsListBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import com.uber.autodispose.AutoDispose
import io.github.evnevan.fast4android.arch.util.ioAsyncScheduler

class NoticeModel : AutoDisposeViewModel() {

    private val service = RetrofitHelper.getApiService()

    fun getNewsList(pagerValue: Int, load: LoadSubscriber<NewsListBean?>) {
        service.getNewsList(pagerValue)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(load)
    }
}
