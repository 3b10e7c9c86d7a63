/*
 * Loads the member ranking in pages of 10 from CaptainService and keeps the rows in rankList. Each
 * request combines the page number, the memberFilter value and the current sort fields; the first
 * page replaces rankList, while later pages append to it. Results and failures flow through a
 * RefreshWithLoadMoreAdapter subscriber, which also drives pageState.
 */
package com.cyvilor.lexiang.module.personal.team

import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.RankData
import com.cyvilor.lexiang.data.entity.captian.RankItem
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.MemberRankSort
import com.cyvilor.lexiang.module.search.list.AbstractSearchListModel
import com.orhanobut.logger.Logger
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

class MemberRankModel(owner: LifecycleOwner) : AbstractSearchListModel<MemberRankSort>(MemberRankSort(), owner) {

    /**
     * Resolved on first use, so the network component only has to be available when the first page
     * is loaded.
     */
    private val captainService: CaptainService by lazy {
        getComponentService(NetworkManager::class.java).getService(CaptainService::class.java)
    }

    /**
     * Sent as relation_type; starts at 1, which the fragment treats as the unfiltered state.
     */
    var memberFilter: MutableLiveData<Int> = MutableLiveData(1)

    /**
     * Accumulates rows across pages until a first-page load clears it.
     */
    val rankList = ObservableArrayList<RankItem>()

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // sortType and sortMode are force-unwrapped, and sortMode is parsed with Integer.parseInt,
        // so a null or non-numeric sortMode throws before the request is built.
        captainService.queryMemberRankList(
                NetworkServiceProvider.buildRequest(
                        "page" to pager.value,
                        "pagesize" to 10,
                        "relation_type" to memberFilter.value,
                        "time_type" to sort.timeType.get(),
                        "sort_type" to sort.sortType.get()!!,
                        "type" to Integer.parseInt(sort.sortMode.get()!!)
                )
        ).compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<RankData>>(
                        adapters,
                        pageState
                ) {
                    override fun doOnSuccess(resp: BaseResponse<RankData>, pager: Pager) {
                        // Example: page defaultValue() with 10 rows leaves rankList at 10; the
                        // next page with 10 rows grows it to 20; a later refresh back to the first
                        // page resets it to that page's rows.
                        if (pager.value == defaultValue()) {
                            rankList.clear()
                            rankList.addAll(resp.data.list)
                        } else {
                            rankList.addAll(resp.data.list)
                        }

                        // rankList is updated before the base class handles the response.
                        super.doOnSuccess(resp, pager)
                    }

                    override fun testRespEmpty(resp: BaseResponse<RankData>): Boolean {
                        // A null list counts as empty, the same as a list with no rows.
                        return resp.data.list.isNullOrEmpty()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        Logger.e(Log.getStackTraceString(throwable))
                        // IOException covers connection and I/O failures and maps to NO_NETWORK;
                        // every other throwable maps to LOAD_ERROR, written after super.onError
                        // has run.
                        if (throwable is IOException) {
                            pageState.pageState = PageState.NO_NETWORK
                        } else {
                            pageState.pageState = PageState.LOAD_ERROR
                        }
                    }
                })
    }

}
