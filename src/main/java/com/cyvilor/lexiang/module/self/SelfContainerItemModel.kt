/*
 * Backs one category page of a goods screen. It loads that category's sub-categories together with
 * the first page of goods, then appends further goods pages as the user scrolls. The
 * refresh/load-more adapter calls onLoad, which compares the pager with its default value: at the
 * default it zips both requests and replaces both lists, and otherwise it fetches only the next
 * goods page. Both paths read categoryId and sort at request time, so setCategoryId must run
 * before loading. init must run before the first combined result arrives, because
 * pageStateObservable is lateinit and is set from those callbacks.
 */
package com.cyvilor.lexiang.module.self

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.Self.SelfCategory
import com.cyvilor.lexiang.data.entity.Self.SelfGoodListEntity
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.CommonSort
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException

class SelfContainerItemModel constructor(application: Application) : AndroidViewModel(application), RefreshLoadListener {

  lateinit var pageStateObservable: PageStateObservable
  private val alibabaService: AlibabaService by lazy {
    getComponentService(NetworkManager::class.java)
      .getService(AlibabaService::class.java)
  }

  /**
   * sortMode and sortType are read each time a request is built, so changing them only affects the
   * next load.
   */
  var sort: CommonSort = CommonSort()

  fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
    pageStateObservable = PageStateObservable(pageStateLayout, pageState)
  }

  /**
   * This value is sent as "pid" for the sub-category request and as "custom_category_id" for the
   * goods requests.
   */
  private var categoryId = 0
  /**
   * Set to true when the last onLoad was a first-page load, and to false when it was a load-more.
   */
  var isRefresh = ObservableBoolean(false)

  val categoryItems = DiffObservableList<SelfCategory>(object : DiffUtil.ItemCallback<SelfCategory>() {
    override fun areItemsTheSame(preItem: SelfCategory, curItem: SelfCategory): Boolean {
      return preItem.id == curItem.id
    }

    override fun areContentsTheSame(preItem: SelfCategory, curItem: SelfCategory): Boolean {
      return preItem == curItem
    }
  })

  /**
   * 设置初始页面
   */
  fun setCategoryId(categoryId: Int) {
    this.categoryId = categoryId
    // Ten placeholder entries with id "-1" fill the list until requestClassificationItem replaces
    // them with real categories.
    categoryItems.update(MutableList(10){ SelfCategory("-1","","")})
  }

  /**
   * Pages start at 1, and onLoad treats this value as a refresh.
   */
  override fun defaultValue(): Any {
    return 1
  }

  override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
    // With the pager at 1, both requests run; after a non-empty success the pager becomes 2, so
    // the next call goes to requestGoodByCategory.
    if (pager.value == pager.defaultValue) {
      requestClassificationItem(adapters, pager)
      isRefresh.set(true)
    } else {
      requestGoodByCategory(adapters, pager)
      isRefresh.set(false)
    }
  }

  val goodList = DiffObservableList<CommonGoodsList>(object : DiffUtil.ItemCallback<CommonGoodsList>() {
    override fun areItemsTheSame(preItem: CommonGoodsList, curItem: CommonGoodsList): Boolean {
      return preItem.goodsId == curItem.goodsId
    }

    override fun areContentsTheSame(preItem: CommonGoodsList, curItem: CommonGoodsList): Boolean {
      return preItem == curItem
    }
  })

  private fun requestClassificationItem(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
    // zip emits only after both requests succeed. The combiner gets their results as an array in
    // list order, so the casts depend on categories being at index 0 and goods at index 1.
    Observable.zip(
      listOf(
        alibabaService.requestSelfCategory(NetworkServiceProvider.buildRequest("pid" to categoryId)),
        alibabaService.requestSelfGoodList(
          NetworkServiceProvider.buildRequest(
            "custom_category_id" to categoryId,
            "sort_mode" to sort.sortMode.get(),
            "sort_type" to sort.sortType.get(),
            "pagesize" to 10,
            "pageno" to pager.value
          )
        )
      ), Function<Array<Any>, Pair<List<SelfCategory>, SelfGoodListEntity>> {
      val sCategoryResponse = it[0] as BaseResponse<List<SelfCategory>>
      val sResponse = it[1] as BaseResponse<SelfGoodListEntity>
      Pair(sCategoryResponse.data,sResponse.data)
    }
    ).compose(RxTransUtil.rxObservableScheduler<Pair<List<SelfCategory>, SelfGoodListEntity>>())
      .subscribe(object : AndroidSubscriber<Pair<List<SelfCategory>, SelfGoodListEntity>>() {
        override fun onSuccess(resp: Pair<List<SelfCategory>, SelfGoodListEntity>) {
          adapters.refreshComplete()
          pageStateObservable.setPageState(PageState.ORIGIN)
          // A null or empty category list leaves the current entries, including placeholders, in
          // place. Only the first ten are kept, so 14 categories show 10.
          resp.first.takeIf { !it.isNullOrEmpty() }?.let {
            val category = ArrayList<SelfCategory>()
            it.forEachIndexed { index, selfCategory ->
              if (index < 10) { category.add(selfCategory) }
            }
            categoryItems.update(category)
          }
          // An empty first page clears the goods list and turns off load-more, so no further pages
          // are requested.
          if (resp.second.goodsList.isEmpty()) {
            goodList.update(ArrayList<CommonGoodsList>())
            adapters.loadMoreAdapter.isEnableLoadMore = false
            adapters.loadMoreEnd()
          } else {
            goodList.update(resp.second.goodsList)
            adapters.loadMoreAdapter.isEnableLoadMore = true
            adapters.loadMoreComplete()
            // Advancing the page here routes the next onLoad to the load-more path.
            pager.value = (pager.value as Int) + 1
          }
        }

        override fun onError(t: Throwable) {
          super.onError(t)
          adapters.refreshComplete()
          // Network I/O failures show the no-network state; any other error shows the no-data
          // state.
          if(t is IOException) {
            pageStateObservable.setPageState(PageState.NO_NETWORK)
          } else {
            pageStateObservable.setPageState(PageState.NO_DATA)
          }
        }
      })
  }

  /**
   * Fetches one further page with the same filters. The adapter's Subscriber uses testRespEmpty to
   * decide whether the response is empty.
   */
  fun requestGoodByCategory(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
    alibabaService.requestSelfGoodList(
      NetworkServiceProvider.buildRequest(
        "custom_category_id" to categoryId,
        "sort_mode" to sort.sortMode.get(),
        "sort_type" to sort.sortType.get(),
        "pagesize" to 10,
        "pageno" to pager.value
      )
    )
      .compose(RxTransUtil.rxObservableScheduler())
      .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<SelfGoodListEntity>>(adapters) {
        override fun testRespEmpty(resp: BaseResponse<SelfGoodListEntity>): Boolean {
          return resp.data.goodsList.isNullOrEmpty()
        }

        override fun doOnSuccess(resp: BaseResponse<SelfGoodListEntity>, curPager: Pager) {
          // A non-empty first page replaces the list. Any other page is appended to a copy of the
          // current items, so an empty page leaves the list unchanged.
          if (resp.data.goodsList.isNotEmpty() && curPager.value == curPager.defaultValue) {
            goodList.update(resp.data.goodsList)
          } else {
            val items = goodList.toMutableList()
            items.addAll(resp.data.goodsList)
            goodList.update(items)
          }
          // The base Subscriber's handling runs only after goodList has been updated.
          super.doOnSuccess(resp, curPager)
        }
      })
  }

}
