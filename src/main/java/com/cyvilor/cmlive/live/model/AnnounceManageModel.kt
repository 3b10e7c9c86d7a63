/*
 * Loads the current user's announcement list into LiveData and sends live-state updates that
 * cancel or remove one announcement. A pager load controller calls onLoad, whose LoadSubscriber
 * reports to the controller and to mPageState, while the list itself is published through
 * mRefreshDataListLiveData. All requests go through one shared LiveApiService and are bound with
 * AutoDispose to this ViewModel, so they are disposed with it. The cancel and remove requests show
 * a progress dialog on the given Activity and report only success, through a callback.
 */
package com.cyvilor.cmlive.live.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.LiveApiService
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import com.uber.autodispose.AutoDispose

class AnnounceManageModel : AutoDisposeViewModel(), LoadListener {

    /**
     * Sends live state 2 for the announcement id, passed as a string, while a progress dialog
     * shows on the activity; successCallback runs only from the success handler.
     */
    fun requestCancelAnnounce(
        activity: Activity,
        zbId: Int,
        successCallback: () -> Unit,
    ) {
        // live state 2: announcement cancelled
        mLiveApiService.updateLiveState(zbId.toString(), 2)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                LoadingDialogSubscriber(
                    activity,
                    AppProgressDialogController()
                ) {
                    setOnSuccess { successCallback() }
                }
            )
    }

    /**
     * Same request as requestCancelAnnounce except for the state value -1, so the two stay in step
     * when the call shape changes.
     */
    fun requestRemoveAnnounce(
        activity: Activity,
        zbId: Int,
        successCallback: () -> Unit,
    ) {
        // live state -1: announcement removed
        mLiveApiService.updateLiveState(zbId.toString(), -1)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                LoadingDialogSubscriber(
                    activity,
                    AppProgressDialogController()
                ) {
                    setOnSuccess { successCallback() }
                }
            )
    }

    /**
     * Shared by the two state updates and the list load.
     */
    private val mLiveApiService: LiveApiService = RetrofitHelper.getLiveApiService()

    /**
     * Starts as an empty list, so observers see a non-null list before the first load finishes.
     */
    val mRefreshDataListLiveData = MutableLiveData<List<AnnounceListBean>>(mutableListOf())

    /**
     * Starts as LOADING; LoadSubscriber receives it together with an emptiness check on the
     * result.
     */
    val mPageState = PageStateObservable(PageState.LOADING)

    override fun onLoad(
        controller: LoadController,
        pagerValue: Any,
        isPullToRefresh: Boolean,
    ) {
        // With no logged-in user, the request is sent with an empty uid rather than being skipped.
        val uid = UserRepository.getInstance().user?.uid ?: ""
        mLiveApiService.requestAnnounceList(uid)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                LoadSubscriber(
                    controller,
                    { it -> it.isEmpty() },
                    mPageState
                ) {
                    setOnSuccess { it ->
                        LogUtils.e(it.toString())
                        // The request takes no page argument, so every call returns the same whole
                        // list; only the default pager value replaces the shown data, and other
                        // values leave it unchanged.
                        if (controller.isLoadDefault(pagerValue)) {
                            // A null result is stored as an empty list, so observers never receive
                            // null.
                            mRefreshDataListLiveData.value = it ?: emptyList()
                        }
                    }
                }
            )
    }


}
