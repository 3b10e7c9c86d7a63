/*
 * Loads and edits the goods list of one live room and keeps a page state that tells the screen
 * what to show. Each request reads the room id from mLiveRoomId, calls the API, passes the result
 * through mapData, and ties the subscription to this ViewModel's lifecycle through AutoDispose. On
 * success the list is published and the page state becomes EMPTY_DATA or ORIGIN. On failure only
 * the page state changes. Adding and removing each fetch the list again after the change succeeds.
 */
package com.cyvilor.cmlive.live.model

import androidx.lifecycle.MutableLiveData

import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.ApiService
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import com.uber.autodispose.AutoDispose

import java.io.IOException

class LiveGoodModel : AutoDisposeViewModel() {

    private val mApiService: ApiService = RetrofitHelper.getApiService()

    /**
     * Starts as LOADING, and nothing here sets LOADING again, so a later request keeps the
     * previous state until its result arrives.
     */
    val mPageState = PageStateObservable(PageState.LOADING)
    /**
     * Every request reads this at call time, and a null value is sent as an empty string, so it
     * should be set before the first request.
     */
    val mLiveRoomId = MutableLiveData<String>()
    val mLiveGoodListLiveData = MutableLiveData<List<LiveGoodBean>>()

    fun requestLiveGoodList() {
        val liveRoomId = mLiveRoomId.value ?: ""
        mApiService.requestLiveGoods(liveRoomId)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                AndroidSubscriber<ListBean<LiveGoodBean>> {
                    // A null or empty list gives EMPTY_DATA, otherwise ORIGIN; the LiveData then
                    // gets the list, or an empty list when it is null, so observers still receive
                    // an update.
                    onSuccess = { t: ListBean<LiveGoodBean> ->
                        if (t.list == null || t.list!!.isEmpty()) {
                            mPageState.pageState = PageState.EMPTY_DATA
                        } else {
                            mPageState.pageState = PageState.ORIGIN
                        }
                        mLiveGoodListLiveData.value = t.list ?: emptyList()
                    }
                    // An IOException becomes NETWORK_ERROR and any other throwable becomes
                    // LOAD_ERROR; the list already held in mLiveGoodListLiveData is left as it
                    // was.
                    onError = { t: Throwable ->
                        if (t is java.io.IOException) {
                            mPageState.pageState = PageState.NETWORK_ERROR
                        } else {
                            mPageState.pageState = PageState.LOAD_ERROR
                        }
                    }
                })
    }

    fun requestAddLiveGood(goodBean: LiveGoodBean) {
        val liveRoomId = mLiveRoomId.value ?: ""
        // The add call's own result is discarded: flatMap starts the list fetch only after it
        // succeeds, and if it fails the error skips the fetch and reaches onError.
        mApiService.requestAddLiveGood(goodBean.id, liveRoomId)
            .mapData()
            .flatMap { mApiService.requestLiveGoods(liveRoomId).mapData() }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                AndroidSubscriber<ListBean<LiveGoodBean>> {
                    onSuccess = { t: ListBean<LiveGoodBean> ->
                        if (t.list == null || t.list!!.isEmpty()) {
                            mPageState.pageState = PageState.EMPTY_DATA
                        } else {
                            mPageState.pageState = PageState.ORIGIN
                        }
                        mLiveGoodListLiveData.value = t.list ?: emptyList()
                    }
                    onError = { t: Throwable ->
                        if (t is IOException) {
                            mPageState.pageState = PageState.NETWORK_ERROR
                        } else {
                            mPageState.pageState = PageState.LOAD_ERROR
                        }
                    }
                })
    }

    fun requestRemoveLiveGood(goodId: String) {
        val liveRoomId = mLiveRoomId.value ?: ""
        // Works like adding: the removal must succeed before the list is fetched again, using the
        // room id read above.
        mApiService.requestRemoveLiveGood(goodId, liveRoomId)
            .mapData()
            .flatMap { mApiService.requestLiveGoods(liveRoomId).mapData() }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                AndroidSubscriber<ListBean<LiveGoodBean>> {
                    onSuccess = { t: ListBean<LiveGoodBean> ->
                        if (t.list == null || t.list!!.isEmpty()) {
                            mPageState.pageState = PageState.EMPTY_DATA
                        } else {
                            mPageState.pageState = PageState.ORIGIN
                        }
                        mLiveGoodListLiveData.value = t.list ?: emptyList()
                    }
                    onError = { t : Throwable ->
                        if (t is IOException) {
                            mPageState.pageState = PageState.NETWORK_ERROR
                        } else {
                            mPageState.pageState = PageState.LOAD_ERROR
                        }
                    }
                })
    }
}
