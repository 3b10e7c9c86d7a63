/*
 * Fetches pages of goods from JDService in one of two ways and turns each response into list items
 * and a page state. onLoad builds the request from the keyword, tag id, sort fields and the
 * pager's page number. It uses the keyword search when the keyword is non-blank and the tag query
 * otherwise. Each request goes through NetworkServiceProvider.commonCompose and is handled by a
 * RefreshWithLoadMoreAdapter.Subscriber. That subscriber decides emptiness, passes goods to
 * processGoodList before the base success handling, and sets NO_NETWORK or LOAD_ERROR after the
 * base error handling.
 */
package com.cyvilor.lexiang.module.search.list

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.entity.home.RespSearchGood
import com.cyvilor.lexiang.data.remote.JDService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.CommonSort
import com.orhanobut.logger.Logger
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

/**
 * Sort state comes from a new CommonSort passed to the base class. Its sortMode and sortType are
 * read when each request is built, so a change takes effect on the next onLoad.
 */
class JDTagListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(), owner) {

    /**
     * Resolved on first use, so the service lookup happens only when the first query runs.
     */
    private val jdService: JDService by lazy {
        getComponentService(NetworkManager::class.java).getService(JDService::class.java)
    }

    /*** 标签id */
    var tagId: String = ""
    /*** 是否只加载优惠 */
    var onlyShowCoupon: Boolean = false

    /**
     * isNullOrBlank treats null, "" and "  " alike, and all three go to the tag query. Any keyword
     * with a visible character goes to the keyword search.
     */
    public override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        if (!keyword.value.isNullOrBlank()) {
            queryJDListByKeyword(adapters, pager)
        } else {
            queryJDListById(adapters, pager)
        }
    }

    private fun queryJDListById(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // Sends neither the keyword nor the coupon flag. The page size is fixed at 10 and pageno
        // comes from pager.value, so the pager must be reset before a fresh first-page load.
        jdService.queryJDGoodsById(
            NetworkServiceProvider.buildRequest(
                "opt_id" to tagId, // 选项卡id
                "sort_mode" to sort.sortMode.get(), // 排序方式
                "sort_type" to sort.sortType.get(),
                "pagesize" to 10,
                "pageno" to pager.value
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<CommonGoodsList>>>(adapters, pageState) {
                override fun testRespEmpty(resp: BaseResponse<List<CommonGoodsList>>): Boolean {
                    // Both a null data field and an empty list count as empty.
                    return resp.data == null || resp.data.isNullOrEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<List<CommonGoodsList>>, pager: Pager) {
                    // Goods are handed to processGoodList before the base doOnSuccess runs.
                    processGoodList(pager, resp.data)
                    super.doOnSuccess(resp, pager)
                }

                // The base handler runs first. IOException maps to NO_NETWORK and every other error
                // to LOAD_ERROR. Only this path also logs the stack trace through Logger.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    Logger.e(Log.getStackTraceString(throwable))
                    if (throwable is IOException) {
                        pageState.pageState = PageState.NO_NETWORK
                    } else {
                        pageState.pageState = PageState.LOAD_ERROR
                    }
                }
            })
    }

    private fun queryJDListByKeyword(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // coupon is 2 when onlyShowCoupon is set and 1 otherwise. opt_id, the sort fields and the
        // paging fields are sent here too, as in the tag query.
        jdService.queryJDGoodsByKeyword(
            NetworkServiceProvider.buildRequest(
                "keyword" to keyword.value,
                "coupon" to if (onlyShowCoupon) 2 else 1,
                "opt_id" to tagId,
                "sort_mode" to sort.sortMode.get(), // 排序方式
                "sort_type" to sort.sortType.get(),
                "pagesize" to 10,
                "pageno" to pager.value
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<RespSearchGood>>(adapters, pageState) {
                override fun testRespEmpty(resp: BaseResponse<RespSearchGood>): Boolean {
                    // The elvis operator binds tighter than ==, so a null goodsList becomes an
                    // empty list. The check is true for null or zero items and false for any
                    // non-empty list.
                    return resp.data.goodsList ?: emptyList() == emptyList<CommonGoodsList>()
                }

                override fun doOnSuccess(resp: BaseResponse<RespSearchGood>, pager: Pager) {
                    // As in the tag query, the goods are processed before the base success
                    // handling.
                    processGoodList(pager, resp.data.goodsList)
                    super.doOnSuccess(resp, pager)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // Uses the same status mapping as the tag query, but without logging the stack
                    // trace.
                    if (throwable is IOException) {
                        pageState.pageState = PageState.NO_NETWORK
                    } else {
                        pageState.pageState = PageState.LOAD_ERROR
                    }
                }
            })
    }
}
