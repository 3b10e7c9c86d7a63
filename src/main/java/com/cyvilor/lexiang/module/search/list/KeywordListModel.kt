/*
 * Runs keyword searches over HomeService page by page for the keyword list screen. Each request
 * builds its parameters from the keyword, the coupon-only flag, the sort fields of the shared
 * CommonSort and the pager's current page. On success the goods go through processGoodList before
 * the base subscriber's handling. On failure the page state shows whether the network or the load
 * failed.
 */
package com.cyvilor.lexiang.module.search.list

import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.RespSearchGood
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.CommonSort
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

class KeywordListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(), owner) {

  /**
   * 是否只显示有券商品
   */
  var onlyShowCoupon: Boolean = false

  /**
   * Lazy, so the service is looked up from NetworkManager on first use.
   */
  private val homeService: HomeService by lazy {
    getComponentService<NetworkManager>().getService(HomeService::class.java)
  }

  /**
   * This is an Int, which matches the request casting pager.value to Int for "pageno".
   */
  override fun defaultValue(): Any {
    return 1
  }

  override fun initPageState(pageStateLayout: PageStateLayout) {
    // Starts in ORIGIN instead of a loading state.
    pageState = PageStateObservable(pageStateLayout, PageState.ORIGIN)
  }

  /**
   * "coupon" is 2 when only coupon goods are wanted and 1 otherwise. With the switch on and the
   * pager at 1, the request sends coupon=2, pagesize=10, pageno=1.
   */
  private fun queryWholeNetworkGoodByKeyword(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
    homeService.queryWholeNetworkGoodByKeyword(
      NetworkServiceProvider.buildRequest(
        "keyword" to keyword.value,
        "coupon" to if (onlyShowCoupon) 2 else 1,
        "sort_mode" to sort.sortMode.get(),
        "sort_type" to sort.sortType.get(),
        "pagesize" to 10,
        "pageno" to pager.value as Int
      )
    )
      .compose(NetworkServiceProvider.commonCompose(this))
      .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<RespSearchGood>>(adapters, pageState) {
        // A null or empty goodsList counts as an empty response.
        override fun testRespEmpty(resp: BaseResponse<RespSearchGood>): Boolean {
          return resp.data.goodsList.isNullOrEmpty()
        }

        override fun doOnSuccess(resp: BaseResponse<RespSearchGood>, pager: Pager) {
          // The goods are processed before super, so the list holds the new page before the base
          // subscriber acts on it.
          processGoodList(pager, resp.data.goodsList)
          super.doOnSuccess(resp, pager)
        }

        override fun onError(throwable: Throwable) {
          // The state is set after super.onError, so this IOException versus other-error mapping
          // is what pageState holds afterwards.
          super.onError(throwable)
          if (throwable is IOException) {
            pageState.pageState = PageState.NO_NETWORK
          } else {
            pageState.pageState = PageState.LOAD_ERROR
          }
        }
      })
  }

  override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
    queryWholeNetworkGoodByKeyword(adapters, pager)
  }

}
