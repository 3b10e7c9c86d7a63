/*
 * Drives one category tab of the home screen by keeping a category grid and a goods list in
 * diff-backed observable lists and filling them from HomeService as the pager asks for pages.
 * onLoad is the entry point from the refresh and load-more machinery: the first page fetches
 * category info and the first goods page together through Observable.zip, and later pages fetch
 * only goods and append them. init must run before any load, because both the success and error
 * paths write to pageStateObservable. setCategoryId sets the pid sent with every request, so it
 * should be called before loading.
 */
package com.cyvilor.lexiang.module.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.entity.home.Category
import com.cyvilor.lexiang.data.entity.home.CategoryDetail
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.CommonSort
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable
import java.io.IOException

class HomeContainerItemModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner), RefreshLoadListener {

    /**
     * lazy defers the NetworkManager lookup until the first request rather than doing it at
     * construction.
     */
    private val homeService by lazy {
        getComponentService(NetworkManager::class.java).getService(HomeService::class.java)
    }
    /**
     * Reading this before init throws UninitializedPropertyAccessException, which the first load's
     * callbacks would hit.
     */
    lateinit var pageStateObservable: PageStateObservable
    /**
     * Sent as "pid" in every request; the value 1 marks the featured tab checked by isFeature.
     */
    private var categoryId: Int = 0

    var sort = CommonSort()
    var isRefresh = ObservableBoolean(false)

    /**
     * Rows match by id and rebind only when the whole Category differs by equality.
     */
    val categoryItems = DiffObservableList(object : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(preItem: Category, curItem: Category): Boolean {
            return preItem.id == curItem.id
        }

        override fun areContentsTheSame(preItem: Category, curItem: Category): Boolean {
            return preItem == curItem
        }
    })

    /**
     * Rows match by goodsId, so a good whose fields change updates in place instead of being
     * removed and re-added.
     */
    val goodList = DiffObservableList(object : DiffUtil.ItemCallback<CommonGoodsList>() {
        override fun areItemsTheSame(preItem: CommonGoodsList, curItem: CommonGoodsList): Boolean {
            return preItem.goodsId == curItem.goodsId
        }

        override fun areContentsTheSame(preItem: CommonGoodsList, curItem: CommonGoodsList): Boolean {
            return preItem == curItem
        }
    })

    fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable = PageStateObservable(pageStateLayout, pageState)
    }

    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
        if (!isFeature()) {
            // Non-featured tabs get ten empty placeholders so the grid has ten slots before data
            // arrives, which matches the cap of ten applied on success.
            categoryItems.update(List(10) { Category() })
        }
    }

    fun isFeature(): Boolean = categoryId == 1

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // With defaultValue 1, a pager value of 1 is treated as a refresh and sends the zipped
        // request with isRefresh true, while a value of 3 fetches only goods with isRefresh false.
        if (pager.value == pager.defaultValue) {
            requestClassificationItem(adapters, pager)
            isRefresh.set(true)
        } else {
            requestGoodByCategory(adapters, pager)
            isRefresh.set(false)
        }
    }

    private fun requestClassificationItem(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        Observable.zip(
            listOf(
                homeService.queryInfoByCategory(NetworkServiceProvider.buildRequest("pid" to categoryId)),
                homeService.queryGoodByCategory(
                    NetworkServiceProvider.buildRequest(
                        "pid" to categoryId,
                        "sort_mode" to sort.sortMode.get(),
                        "sort_type" to sort.sortType.get(),
                        "pagesize" to 10,
                        "pageno" to pager.value
                    )
                )
            )
        ) {
            // zip hands results over as an array in the order the sources are listed, so these
            // casts depend on that order; swapping the two requests would fail at runtime.
            val first = (it[0] as BaseResponse<CategoryDetail>).data
            val second = (it[1] as BaseResponse<List<CommonGoodsList>>).data
            Pair(first, second)
        }.compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<Pair<CategoryDetail, List<CommonGoodsList>>>() {
                override fun onSuccess(resp: Pair<CategoryDetail, List<CommonGoodsList>>) {
                    adapters.refreshComplete()
                    pageStateObservable.setPageState(PageState.ORIGIN)

                    val first = resp.first.categoryList
                    if (!first.isNullOrEmpty()) {
                        // Keeps at most the first ten categories; for example, a list of 14 keeps
                        // indices 0 to 9.
                        val filterIndexed = first.filterIndexed { index, _ -> index < 10 }
                        categoryItems.update(filterIndexed)
                    }

                    val second: List<CommonGoodsList> = resp.second
                    // An empty first page turns load-more off and shows the end state, but
                    // goodList is not cleared, so earlier goods stay visible.
                    if (second.isEmpty()) {
                        adapters.loadMoreAdapter.setEnableLoadMore(false)
                        adapters.loadMoreEnd()
                    } else {
                        goodList.update(second)
                        adapters.loadMoreAdapter.setEnableLoadMore(true)
                        adapters.loadMoreComplete()
                        // After page 1 succeeds, the pager moves to 2, so the next onLoad goes to
                        // requestGoodByCategory; pager.value is typed Any and has to be cast.
                        pager.value = pager.value as Int + 1
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    adapters.refreshComplete()
                    // An IOException shows the no-network page, and any other error shows the
                    // no-data page.
                    if (throwable is IOException) {
                        pageStateObservable.setPageState(PageState.NO_NETWORK)
                    } else {
                        pageStateObservable.setPageState(PageState.NO_DATA)
                    }
                }
            })
    }

    fun requestGoodByCategory(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        homeService.queryGoodByCategory(
            NetworkServiceProvider.buildRequest(
                "pid" to categoryId,
                "sort_mode" to sort.sortMode.get(),
                "sort_type" to sort.sortType.get(),
                "pagesize" to 10,
                "pageno" to pager.value
            )
        ).compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<CommonGoodsList>>>(adapters) {
                override fun doOnSuccess(resp: BaseResponse<List<CommonGoodsList>>, pager: Pager) {
                    // Only a non-empty page at the default value replaces the list; every other
                    // case appends to a copy of the current items, so an empty first page adds
                    // nothing.
                    if (resp.data.isNotEmpty() && pager.value == pager.defaultValue) {
                        goodList.update(resp.data)
                    } else {
                        val goodsList = goodList.toMutableList()
                        goodsList.addAll(resp.data)
                        goodList.update(goodsList)
                    }
                    // Called after the list update, so the base subscriber works with the goods
                    // already merged in.
                    super.doOnSuccess(resp, pager)
                }

                // Gives the base subscriber its emptiness check: a page counts as empty when its
                // data list has no goods.
                override fun testRespEmpty(resp: BaseResponse<List<CommonGoodsList>>): Boolean {
                    return resp.data.isEmpty()
                }
            })
    }

    /**
     * Page numbering starts at 1; both onLoad and doOnSuccess compare against this value to detect
     * a refresh.
     */
    override fun defaultValue(): Any {
        return 1
    }
}
