/*
 * Loads the current user's analysis list for a pager load controller, in the same way
 * announcements are loaded. onLoad requests the list by uid, a LoadSubscriber reports its state to
 * the controller and to mPageState, and only the default pager value publishes the result to
 * mRefreshDataListLiveData.
 */
package com.cyvilor.cmlive.live.model

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.LiveApiService
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.live.bean.AnalysisListBean
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import com.uber.autodispose.AutoDispose

class LiveAnalysisModel : AutoDisposeViewModel(), LoadListener {

    private val mLiveApiService: LiveApiService = RetrofitHelper.getLiveApiService()

    /**
     * Starts empty, so observers have a non-null list before the first response.
     */
    val mRefreshDataListLiveData = MutableLiveData<List<AnalysisListBean>>(mutableListOf())

    /**
     * Passed to LoadSubscriber, which receives the emptiness check on each result as well.
     */
    val mPageState = PageStateObservable(PageState.LOADING)

    override fun onLoad(
        controller: LoadController,
        pagerValue: Any,
        isPullToRefresh: Boolean,
    ) {
        // A missing user still sends the request, with an empty uid.
        val uid = UserRepository.getInstance().user?.uid ?: ""
        mLiveApiService.requestAnalysisList(uid)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                LoadSubscriber(
                    controller,
                    { it: List<AnalysisListBean> -> it.isEmpty() },
                    mPageState
                ) {
                    setOnSuccess { it ->
                        LogUtils.e(it.toString())
                        // Pager values other than the default discard the response, since the
                        // whole list arrives in one call.
                        if (controller.isLoadDefault(pagerValue)) {
                            // A null body becomes an empty list.
                            mRefreshDataListLiveData.value = it ?: emptyList()
                        }
                    }
                }
            )
    }
}
