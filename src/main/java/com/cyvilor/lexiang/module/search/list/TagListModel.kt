/*
 * Loads a paged goods list for one tag and feeds it into a refresh/load-more adapter. listType
 * chooses the endpoint: "good_list" calls HomeService.queryGoodByTag, and any other value calls
 * AlibabaService.requestSelfGoodList. Both calls send the same request string from buildRequest,
 * built from tagId, the sort state and the pager. Callers must set tagId and listType before
 * onLoad, as the fragment does in init. A non-empty goods list goes through processGoodList and
 * then the subscriber's base success handling, while an error re-enables the adapter and sets the
 * page state.
 */
package com.cyvilor.lexiang.module.search.list

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.Self.SelfGoodListEntity
import com.cyvilor.lexiang.data.entity.home.TagInfo
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.CommonSort
import com.orhanobut.logger.Logger
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

class TagListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(),
  owner) {

  var tagId = 0

  /**
   * Each service is looked up only on first use, so a model only ever touches the one endpoint its
   * listType selects.
   */
  private val homeService by lazy {
    getComponentService<NetworkManager>().getService(HomeService::class.java)
  }

  private val alibabaService by lazy {
    getComponentService<NetworkManager>().getService(AlibabaService::class.java)
  }

  var listType = "good_list"

  /**
   * Each value is sent under two names so that one request string serves either endpoint: tagId as
   * tag_id and custom_category_id, and the pager value as page and pageno. For example, tag 5 with
   * a pager value of 2 sends tag_id=5, custom_category_id=5, page=2, pageno=2 and pagesize=10,
   * plus the current sort mode and sort type.
   */
  fun buildRequest(adapters: RefreshWithLoadMoreAdapter, pager: Pager): String {
    return NetworkServiceProvider.buildRequest(
      "tag_id" to tagId,
      "sort_mode" to sort.sortMode.get(),
      "sort_type" to sort.sortType.get(),
      "pagesize" to 10,
      "page" to pager.value,
      "pageno" to pager.value,
      "custom_category_id" to tagId
    )
  }

  override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
    // This is an exact string match, so "self_good_list" or any other value takes the second
    // branch.
    if (listType == "good_list") {
      homeService
        .queryGoodByTag(buildRequest(adapters, pager))
        .compose(NetworkServiceProvider.commonCompose(this))
        .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<TagInfo>>(
          adapters,
          pageState
        ) {
          override fun testRespEmpty(baseResponse: BaseResponse<TagInfo>): Boolean {
            return baseResponse.data.goods_list.isNullOrEmpty()
          }

          override fun doOnSuccess(baseResponse: BaseResponse<TagInfo>, pager: Pager) {
            // An empty or null goods_list skips both processGoodList and the base success
            // handling.
            if (!baseResponse.data.goods_list.isNullOrEmpty()) {
              // 处理商品列表
              processGoodList(pager, baseResponse.data.goods_list!!)
              super.doOnSuccess(baseResponse, pager)
            }
          }

          override fun onError(throwable: Throwable) {
            Logger.e(Log.getStackTraceString(throwable))

            // Refresh and load-more are both re-enabled and both marked finished, so either
            // gesture can start another attempt after the failure.
            adapters.loadMoreEnabled(true)
            adapters.refreshEnabled(true)
            adapters.loadMoreFailed()
            adapters.refreshComplete()

            // An IOException, such as a dropped connection, shows the NO_NETWORK page. Any other
            // throwable, such as a parsing error, shows LOAD_ERROR.
            if (throwable is IOException) {
              pageState.setPageState(PageState.NO_NETWORK)
            } else {
              pageState.setPageState(PageState.LOAD_ERROR)
            }
          }
        })
    } else {
      alibabaService
        .requestSelfGoodList(buildRequest(adapters, pager))
        .compose(NetworkServiceProvider.commonCompose(this))
        .subscribe(object :
          RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<SelfGoodListEntity>>(
            adapters,
            pageState
          ) {
          // This branch uses the same empty test, success gating and error handling as the first,
          // but reads the goodsList field of SelfGoodListEntity.
          override fun testRespEmpty(baseResponse: BaseResponse<SelfGoodListEntity>): Boolean {
            return baseResponse.data.goodsList.isNullOrEmpty()
          }

          override fun doOnSuccess(
            baseResponse: BaseResponse<SelfGoodListEntity>,
            pager: Pager
          ) {
            if (!baseResponse.data.goodsList.isNullOrEmpty()) {
              // 处理商品列表
              processGoodList(pager, baseResponse.data.goodsList!!)
              super.doOnSuccess(baseResponse, pager)
            }
          }

          override fun onError(throwable: Throwable) {
            Logger.e(Log.getStackTraceString(throwable))

            adapters.loadMoreEnabled(true)
            adapters.refreshEnabled(true)
            adapters.loadMoreFailed()
            adapters.refreshComplete()

            if (throwable is IOException) {
              pageState.setPageState(PageState.NO_NETWORK)
            } else {
              pageState.setPageState(PageState.LOAD_ERROR)
            }
          }
        })
    }
  }

}
