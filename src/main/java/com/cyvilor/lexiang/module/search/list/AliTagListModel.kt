/*
 * Loads pages of goods for a search list by sending the keyword, the sort's mode and type, a page
 * size of 10 and the pager's page number through AlibabaService.requestSelfGoodList.
 * AliTagListModel plugs into AbstractSearchListModel by overriding onLoad. onLoad hands each load
 * to a RefreshWithLoadMoreAdapter subscriber bound to the adapters and the shared pageState.
 * Returned goods pass through processGoodList before the base subscriber's success handling, and
 * failures become a no-network or load-error page state.
 */
package com.cyvilor.lexiang.module.search.list

import androidx.lifecycle.LifecycleOwner

import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.CommonSort

import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.NetworkManager

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.Self.SelfGoodListEntity

import java.io.IOException

class AliTagListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(), owner) {

    /**
     * Built from the NetworkManager component service on first use, so no service is created until
     * the first load.
     */
    private val alibabaService: AlibabaService by lazy {
        getComponentService<NetworkManager>().getService(AlibabaService::class.java)
    }

    var tagId: String = ""

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        requestQueryAliListByKeyword(adapters, pager)
    }

    private fun requestQueryAliListByKeyword(
        adapters: RefreshWithLoadMoreAdapter,
        pager: Pager
    ) {
        // pageno comes from pager.value, so each call asks for the pager's current page of at most
        // 10 goods with the sort settings read at that moment.
        alibabaService.requestSelfGoodList(
            NetworkServiceProvider.buildRequest(
                "keyword" to keyword.value,
                "sort_mode" to sort.sortMode.get(),
                "sort_type" to sort.sortType.get(),
                "pagesize" to 10,
                "pageno" to pager.value
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object :
                RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<SelfGoodListEntity>>(
                    adapters,
                    pageState
                ) {
                override fun testRespEmpty(resp: BaseResponse<SelfGoodListEntity>): Boolean {
                    // A null goodsList and an empty one both count as an empty page.
                    return resp.data.goodsList == null || resp.data.goodsList.isEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<SelfGoodListEntity>, pager: Pager) {
                    // processGoodList runs before super.doOnSuccess, so the goods are handled
                    // before the base subscriber finishes the page.
                    processGoodList(pager, resp.data.goodsList)
                    super.doOnSuccess(resp, pager)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // Runs after super.onError, so the state set here is the last one this method
                    // writes: an IOException, such as a failed connection, shows NO_NETWORK and
                    // any other error shows LOAD_ERROR.
                    if (throwable is IOException) {
                        this@AliTagListModel.pageState.pageState = PageState.NO_NETWORK
                    } else {
                        this@AliTagListModel.pageState.pageState = PageState.LOAD_ERROR
                    }
                }
            })
    }

}
