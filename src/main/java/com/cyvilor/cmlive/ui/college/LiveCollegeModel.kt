/*
 * Loads the merchant college for one lesson kind: getBanner and onLoad both call getAcademyList
 * with the current type, the banner taking page 1's bannerInfos and onLoad each page's list.
 * onLoad's pages go through LoadListSubscriber together with list and pageState.
 */
package com.cyvilor.cmlive.ui.college

import androidx.databinding.ObservableArrayList
import com.cyvilor.cmlive.common.bean.BannerInfo
import com.cyvilor.cmlive.common.bean.LiveCollegeInfo
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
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

/** The merchant college: its banner and the lessons of one kind ([setType]: 2 beginner, 3 advanced), a page at a time. */
class LiveCollegeModel : AutoDisposeViewModel(), LoadListener {

    private val service = RetrofitHelper.getApiService()

    /**
     * Lesson kind sent with every request; 2 until setType changes it.
     */
    private var type = 2

    val list = ObservableArrayList<LiveCollegeInfo>()

    /**
     * Starts in LOADING, so a bound layout shows its spinner before the first reply.
     */
    val pageState = PageStateObservable(PageState.LOADING)

    /**
     * Only stores the kind; requests made afterwards use it, and nothing reloads here.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun getBanner(successCallback: (List<BannerInfo>) -> Unit) {
        service.getAcademyList(page = 1, type = type)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber { onSuccess = { successCallback(it.bannerInfos) } })
    }

    override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
        service.getAcademyList(page = pagerValue as Int, type = type)
            .ioAsyncScheduler()
            .mapData()
            .map { it.list }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadListSubscriber(controller, list, pagerValue, pageState) {
                // intInc runs only when the page brought lessons; an empty page never reaches it.
                onSuccess = { if (it.isNotEmpty()) controller.intInc() }
            })
    }
}
