/*
 * Loads pages of goods for the tag list and picks one of two remote queries each time. onLoad uses
 * the keyword search when the keyword holds non-blank text and the tag query otherwise. Both send
 * tagId, the sort's mode and type, a page size of 10 and the pager's page number, and the keyword
 * search also sends the keyword and a coupon flag. Each response passes through processGoodList
 * before the adapter subscriber's own success handling. Errors end with the page state set to no
 * network for an IOException and to load error otherwise.
 */
package com.cyvilor.lexiang.module.search.list

import androidx.lifecycle.LifecycleOwner

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.entity.home.RespSearchGood
import com.cyvilor.lexiang.data.remote.PDDService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.PDDSort

import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.NetworkManager

import java.io.IOException

/**
 * A new PDDSort is handed to the base model, and its mode and type are read fresh on every
 * request.
 */
class PDDTagListModel(lifecycleOwner: LifecycleOwner) :
    AbstractSearchListModel<PDDSort>(
        PDDSort(),
        lifecycleOwner
    ) {
    /**
     * 优惠券商品
     */
    var onlyShowCoupon: Boolean = false

    /**
     * 标签 id
     */
    var tagId = ""

    /**
     * Looked up on the first request and reused after that.
     */
    private val pddService: PDDService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService<PDDService>(PDDService::class.java)
    }

    /**
     * 商品列表：有关键词时按关键词搜索，否则按标签查询
     */
    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // A null, empty or blank keyword such as "  " falls through to the tag query by tagId.
        if (!keyword.value.isNullOrBlank()) {
            requestQueryPDDListByKeyword(adapters, pager)
        } else {
            requestQueryPDDListByID(adapters, pager)
        }
    }

    private fun requestQueryPDDListByKeyword(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        pddService
            .queryPDDGoodsByKeyword(
                NetworkServiceProvider.buildRequest(
                    "keyword" to keyword.value,
                    "coupon" to (if (onlyShowCoupon) 2 else 1),
                    "opt_id" to tagId,
                    "sort_mode" to sort.sortMode.get(),
                    "sort_type" to sort.sortType.get(),
                    "pagesize" to 10,
                    "pageno" to pager.value
                )
            )
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<RespSearchGood>>(
                adapters,
                pageState
            ) {
                // The page counts as empty when goodsList is null or has no items; resp.data
                // itself is read without a null check.
                override fun testRespEmpty(resp: BaseResponse<RespSearchGood>): Boolean {
                    return resp.data.goodsList.isNullOrEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<RespSearchGood>, pager: Pager) {
                    // The goods are processed before the base success handling runs, so the list
                    // is already updated by then.
                    processGoodList(pager, resp.data.goodsList)
                    super.doOnSuccess(resp, pager)
                }

                override fun onError(throwable: Throwable) {
                    // The base handler runs first, so the page state set below is the last one
                    // written here.
                    super.onError(throwable)
                    if (throwable is IOException) {
                        pageState.pageState = PageState.NO_NETWORK
                    } else {
                        pageState.pageState = PageState.LOAD_ERROR
                    }
                }
            })
    }

    /**
     * This query sends no keyword and no coupon flag, so onlyShowCoupon has no effect on it.
     */
    private fun requestQueryPDDListByID(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        pddService
            .queryPDDGoods(
                NetworkServiceProvider.buildRequest(
                    "opt_id" to tagId,
                    "sort_mode" to sort.sortMode.get(),
                    "sort_type" to sort.sortType.get(),
                    "pagesize" to 10,
                    "pageno" to pager.value
                )
            )
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object :
                RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<CommonGoodsList>>>(
                    adapters,
                    pageState
                ) {
                override fun testRespEmpty(resp: BaseResponse<List<CommonGoodsList>>): Boolean {
                    // Here the response data is the goods list itself, so an empty list or null
                    // data marks the page empty.
                    return resp.data.isNullOrEmpty()
                }
                override fun doOnSuccess(
                    resp: BaseResponse<List<CommonGoodsList>>,
                    pager: Pager
                ) {
                    processGoodList(pager, resp.data)
                    super.doOnSuccess(resp, pager)
                }
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    if (throwable is IOException) {
                        pageState.pageState = PageState.NO_NETWORK
                    } else {
                        pageState.pageState = PageState.LOAD_ERROR
                    }
                }
            })
    }
}
