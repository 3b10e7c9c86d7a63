/*
 * Drives a paged community list screen: a mode string picks one of four remote feeds, and each
 * feed's results are kept in its own diff-backed observable list. initWithArgument has to run
 * before any load, because it sets the lateinit mode and pageState that onLoad and every
 * subscriber read. onLoad receives the adapter and Pager and sends the request for the current
 * mode, using pager.value as the page number and a page size of 10. Each subscriber then replaces
 * its list on the default page, appends on later pages, or clears the list when the default page
 * comes back empty, and only after that hands off to the base subscriber.
 */
package com.cyvilor.lexiang.module.community

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.community.HotStyleItem
import com.cyvilor.lexiang.data.entity.community.MaterialItem
import com.cyvilor.lexiang.data.entity.host.HostLiveItem
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.CommunityService
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.data.remote.HostService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider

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
import io.github.evnevan.pomelo.NetworkManager

/**
 * The base class is given the application context from Fast4Android.CONTEXT together with the
 * owner, and the request chains compose lifecycle-aware helpers from this model.
 */
class CommunityItemModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner), RefreshLoadListener {

  /**
   * The three services are looked up from NetworkManager lazily, on first use. A given mode
   * therefore only resolves the services it calls: both live modes use hostService, and the other
   * two modes use communityService.
   */
  private val communityService: CommunityService by lazy {
    getComponentService(NetworkManager::class.java).getService(CommunityService::class.java)
  }

  private val homeService: HomeService by lazy {
    getComponentService(NetworkManager::class.java).getService(HomeService::class.java)
  }

  private val hostService: HostService by lazy {
    getComponentService(NetworkManager::class.java).getService(HostService::class.java)
  }

  /**
   * onLoad recognises "featured", "follow", "material" and "hot_style". Any other value, including
   * the empty string set by initWithArgument when the argument is missing, issues no request.
   */
  lateinit var mode: String

  lateinit var pageState: PageStateObservable

  /**
   * Holds the "featured" results, matched by shopId and compared by equals. This lets update emit
   * fine-grained changes rather than a full reset.
   */
  val hostLiveList by lazy {
    DiffObservableList(object : DiffUtil.ItemCallback<HostLiveItem>() {
      override fun areItemsTheSame(preItem: HostLiveItem, curItem: HostLiveItem): Boolean {
        return preItem.shopId == curItem.shopId
      }

      override fun areContentsTheSame(preItem: HostLiveItem, curItem: HostLiveItem): Boolean {
        return preItem == curItem
      }
    })
  }

  /**
   * Holds the "follow" results and uses the same shopId matching as hostLiveList.
   */
  val followLiveList by lazy {
    DiffObservableList(object : DiffUtil.ItemCallback<HostLiveItem>() {
      override fun areItemsTheSame(preItem: HostLiveItem, curItem: HostLiveItem): Boolean {
        return preItem.shopId == curItem.shopId
      }

      override fun areContentsTheSame(preItem: HostLiveItem, curItem: HostLiveItem): Boolean {
        return preItem == curItem
      }
    })
  }

  /**
   * Hot style and material items are matched by projectId and compared by equals.
   */
  val hotStyleList by lazy {
    DiffObservableList(object : DiffUtil.ItemCallback<HotStyleItem>() {
      override fun areItemsTheSame(preItem: HotStyleItem, curItem: HotStyleItem): Boolean {
        return preItem.projectId == curItem.projectId
      }

      override fun areContentsTheSame(preItem: HotStyleItem, curItem: HotStyleItem): Boolean {
        return preItem == curItem
      }
    })
  }

  val materialList by lazy {
    DiffObservableList(object : DiffUtil.ItemCallback<MaterialItem>() {
      override fun areItemsTheSame(preItem: MaterialItem, curItem: MaterialItem): Boolean {
        return preItem.projectId == curItem.projectId
      }

      override fun areContentsTheSame(preItem: MaterialItem, curItem: MaterialItem): Boolean {
        return preItem == curItem
      }
    })
  }

  /**
   * Supplies 1 through RefreshLoadListener as the default value.
   */
  override fun defaultValue(): Any {
    return 1
  }

  override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
    // The when has no else branch, so an unrecognised mode falls through without a request.
    when (mode) {
      "featured" -> {
        queryHostLiveList(pager, adapters)
      }
      "follow" -> {
        queryFollowLiveList(pager, adapters)
      }
      "material" -> {
        requestMaterialList(pager, adapters)
      }
      "hot_style" -> {
        requestHotStyleCommounityList(pager, adapters)
      }
    }
  }

  /**
   * Sends the same request as queryHostLiveList with the current user's phone added as "mobile".
   * UserRepository.instance.user must therefore be available when this mode loads.
   */
  private fun queryFollowLiveList(pager: Pager, adapters: RefreshWithLoadMoreAdapter) {
    hostService.requestLiveList(
        NetworkServiceProvider.buildRequest(
            "pageno" to pager.value,
            "pagesize" to 10,
            "mobile" to UserRepository.instance.user.phone
        )
    ).compose(observableBindLifecycleWithSwitchSchedule())
        .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<HostLiveItem>>>(adapters, pageState) {
          override fun doOnSuccess(resp: BaseResponse<List<HostLiveItem>>, pager: Pager) {
            // Example: the default page returns 10 items and replaces the list. Page 2 then
            // returns 7, so the 10 are copied, the 7 are appended, and update receives 17 items.
            // An empty page 2 matches no branch and leaves the list unchanged.
            if (!resp.data.isNullOrEmpty() && pager.value == pager.defaultValue) {
              followLiveList.update(resp.data)
            } else if (!resp.data.isNullOrEmpty()) {
              val list = followLiveList.toMutableList().apply {
                addAll(resp.data)
              }
              followLiveList.update(list)
            } else if (resp.data.isNullOrEmpty() && pager.value == pager.defaultValue) {
              followLiveList.update(listOf())
            }
            // The list is updated before super runs, so the base subscriber's handling sees the
            // new contents.
            super.doOnSuccess(resp, pager)
          }

          // Null data and an empty list both count as an empty response for the base subscriber.
          override fun testRespEmpty(resp: BaseResponse<List<HostLiveItem>>): Boolean {
            return resp.data.isNullOrEmpty()
          }
        })
  }

  /**
   * Requests the public live list with only the page number and a size of 10, and stores the
   * results in hostLiveList.
   */
  private fun queryHostLiveList(pager: Pager, adapters: RefreshWithLoadMoreAdapter) {
    hostService.requestLiveList(
        NetworkServiceProvider.buildRequest(
            "pageno" to pager.value,
            "pagesize" to 10
        )
    ).compose(observableBindLifecycleWithSwitchSchedule())
        .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<HostLiveItem>>>(adapters, pageState) {
          override fun doOnSuccess(resp: BaseResponse<List<HostLiveItem>>, pager: Pager) {
            if (!resp.data.isNullOrEmpty() && pager.value == pager.defaultValue) {
              hostLiveList.update(resp.data)
            } else if (!resp.data.isNullOrEmpty()) {
              val list = hostLiveList.toMutableList().apply {
                addAll(resp.data)
              }
              hostLiveList.update(list)
            } else if (resp.data.isNullOrEmpty() && pager.value == pager.defaultValue) {
              hostLiveList.update(listOf())
            }
            super.doOnSuccess(resp, pager)
          }

          override fun testRespEmpty(resp: BaseResponse<List<HostLiveItem>>): Boolean {
            return resp.data.isNullOrEmpty()
          }
        })
  }

  /**
   * Uses "size"/"page" keys and NetworkServiceProvider.commonCompose(this), instead of the
   * "pageno"/"pagesize" keys and the lifecycle compose used by the live requests.
   */
  private fun requestHotStyleCommounityList(pager: Pager, adapters: RefreshWithLoadMoreAdapter) {
    communityService.queryHotStyle(NetworkServiceProvider.buildRequest(
        "size" to 10,
        "page" to pager.value
    )).compose(NetworkServiceProvider.commonCompose(this))
        .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<HotStyleItem>>>(adapters, pageState) {
          override fun doOnSuccess(resp: BaseResponse<List<HotStyleItem>>, pager: Pager) {
            when {
              // resp.data?.isNotEmpty() == true is false for null data, so this branch matches the
              // same cases as the !isNullOrEmpty() checks in the live subscribers.
              resp.data?.isNotEmpty() == true && pager.value == pager.defaultValue -> {
                hotStyleList.update(resp.data)
              }
              !resp.data.isNullOrEmpty() -> {
                val list = hotStyleList.toMutableList().apply {
                  addAll(resp.data)
                }
                hotStyleList.update(list)
              }
              // Only the default page clears the list. An empty later page means the end of the
              // data and keeps what is already shown.
              resp.data.isNullOrEmpty() && pager.value == pager.defaultValue -> {
                hotStyleList.update(listOf())
              }
            }
            super.doOnSuccess(resp, pager)
          }

          override fun testRespEmpty(resp: BaseResponse<List<HotStyleItem>>): Boolean {
            return resp.data.isNullOrEmpty()
          }
        })
  }


  /**
   * Follows the same request and merge pattern as the hot style list, but calls queryMaterialList
   * and fills materialList.
   */
  private fun requestMaterialList(pager: Pager, adapters: RefreshWithLoadMoreAdapter) {
    communityService.queryMaterialList(NetworkServiceProvider.buildRequest(
        "size" to 10,
        "page" to pager.value
    )).compose(NetworkServiceProvider.commonCompose(this))
        .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<MaterialItem>>>(adapters, pageState) {
          override fun doOnSuccess(resp: BaseResponse<List<MaterialItem>>, pager: Pager) {
            when {
              resp.data?.isNotEmpty() == true && pager.value == pager.defaultValue -> {
                materialList.update(resp.data)
              }
              !resp.data.isNullOrEmpty() -> {
                val list = materialList.toMutableList().apply {
                  addAll(resp.data)
                }
                materialList.update(list)
              }
              resp.data.isNullOrEmpty() && pager.value == pager.defaultValue -> {
                materialList.update(listOf())
              }
            }
            super.doOnSuccess(resp, pager)
          }

          override fun testRespEmpty(resp: BaseResponse<List<MaterialItem>>): Boolean {
            return resp.data.isNullOrEmpty()
          }
        })
  }

  /**
   * Must be called before the first onLoad. Otherwise reading the lateinit mode or pageState
   * throws UninitializedPropertyAccessException.
   */
  fun initWithArgument(arguments: Bundle, pageStateLayout: PageStateLayout) {
    mode = arguments.getString("mode") ?: ""

    // The page state starts as LOADING on the given layout, and every subscriber created later
    // receives this same instance.
    pageState = PageStateObservable(pageStateLayout, PageState.LOADING)
  }
}
