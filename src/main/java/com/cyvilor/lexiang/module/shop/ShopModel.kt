/*
 * Loads nearby shop and takeout listings, a banner list, shop and takeout details, and an address
 * for the current location, using three network services. Results go into observable fields for
 * data binding, or to caller callbacks for details and the address. Both list loaders read the
 * stored location, keywords and, for takeout, order_by, then request page pager+1. On success they
 * replace or append to their list and advance the pager only when a full page came back. Callers
 * must set location first: without it the list loaders only end the refresh and getAddress does
 * nothing.
 */
package com.cyvilor.lexiang.module.shop

import android.app.Application
import android.location.Location
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.HomeIcon
import com.cyvilor.lexiang.data.entity.shop.ShopData
import com.cyvilor.lexiang.data.entity.shop.ShopDetail
import com.cyvilor.lexiang.data.entity.shop.ShopItem
import com.cyvilor.lexiang.data.remote.CommonService
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.data.remote.ShopService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.appendToLogFile
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

/**
 * The owner is passed to the base class together with the application context.
 */
class ShopModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * Each service is fetched from the NetworkManager component on first use and reused after
     * that.
     */
    private val shopService by lazy {
        getComponentService(NetworkManager::class.java).getService(ShopService::class.java)
    }

    private val homeService by lazy {
        getComponentService(NetworkManager::class.java).getService(HomeService::class.java)
    }

    private val commonService by lazy {
        getComponentService(NetworkManager::class.java).getService(CommonService::class.java)
    }

    /**
     * 门店栏最上方的banner数据
     */
    val bannerList = ObservableField<List<HomeIcon>>()

    /**
     * 门店列表
     */
    val shopList = ObservableArrayList<ShopItem>()


    /**
     * Takeout results are kept apart from shopList so the two listings page independently.
     */
    val takeoutList = ObservableArrayList<ShopItem>()

    /**
     * Must be set before getShopList, getTakeoutList or getAddress can send any request.
     */
    var location: Location? = null

    /**
     * Sent as the keyword parameter of both list requests; it stays empty unless a caller sets it.
     */
    var keywords: String = ""

    /**
     * Sent only with takeout list requests. A new value takes effect on the next getTakeoutList
     * call.
     */
    var order_by: String = "1"

    /**
     * Requests icons of type for_here_banner and replaces the whole banner list with the response
     * data. Errors are left to AndroidSubscriber's default handling.
     */
    fun getBannerData() {
        homeService.getHomeIcons(
            NetworkServiceProvider.buildRequest(
                "icon_type" to "for_here_banner"
            )
        )
            .compose(RxTransUtil.rxObservableScheduler())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<HomeIcon>>>() {

                override fun onSuccess(resp: BaseResponse<List<HomeIcon>>) {
                    bannerList.set(resp.data)
                }
            })
    }

    /**
     * 获取列表
     */
    @Synchronized
    fun getShopList(
        adapters: RefreshWithLoadMoreAdapter,
        pager: Pager,
        pageStateObservable: PageStateObservable,
        limit: Int = 15
    ) {
        // Copied to a local so a later change to location cannot affect this request.
        val loc = location
        if (loc == null) {
            // With no location, no request is made and the list stays as it is. Ending the refresh
            // here still stops the pull-to-refresh indicator.
            adapters.refreshComplete()
            return
        }
        "-----------getShopList".appendToLogFile()
        // The pager holds a zero-based count of pages already loaded, and the server's pages start
        // at 1. For example, pager 0 requests page 1; after a full page of 15 items the pager
        // becomes 1, and the next call requests page 2.
        val page = pager.value as Int
        shopService.getNearbyShops(
            NetworkServiceProvider.buildRequest(
                "lng" to loc.longitude.toString(),
                "lat" to loc.latitude.toString(),
                "keyword" to keywords,
                "page" to (page + 1).toString(),
                "limit" to limit.toString()
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<ShopData>>() {
                override fun onSuccess(resp: BaseResponse<ShopData>) {
                    super.onSuccess(resp)
                    adapters.refreshComplete()
                    pageStateObservable.pageState = PageState.ORIGIN

                    // The pager is still at its old value here, so 0 means this response is the
                    // first page and replaces the list instead of appending to it.
                    if (pager.value == 0) {
                        shopList.clear()
                    }
                    shopList.addAll(resp.data.items)

                    // A short page is taken as the end of the data. With limit 15, a reply of 7
                    // items turns load-more off, and the pager is not advanced.
                    if (resp.data.items.size < limit) {
                        adapters.loadMoreAdapter.isEnableLoadMore = false
                        adapters.loadMoreEnd()
                    } else {
                        adapters.loadMoreAdapter.isEnableLoadMore = true
                        adapters.loadMoreComplete()
                        // The pager advances only after a full page, so a failed or short load
                        // never skips a page.
                        pager.value = page + 1
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    adapters.refreshComplete()
                    // A failure while loading a later page just ends load-more and keeps the items
                    // already shown. A failure on the first page switches the page state instead.
                    if ((pager.value as Int) > 0) {
                        adapters.loadMoreAdapter.isEnableLoadMore = false
                        adapters.loadMoreEnd()
                    } else {
                        // An IOException is shown as a network problem. Any other error is shown
                        // as no data.
                        if (throwable is IOException) {
                            pageStateObservable.pageState = PageState.NO_NETWORK
                        } else {
                            pageStateObservable.pageState = PageState.NO_DATA
                        }
                    }
                }
            })
    }

    /**
     * 获取门店详情
     */
    fun getShopDetail(id: String, callback: (shop: ShopDetail) -> Unit) {
        // The callback runs only on success. On error it is never invoked, and failures get only
        // AndroidSubscriber's default handling.
        shopService.getShopDetail(
            NetworkServiceProvider.buildRequest(
                "id" to id
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<ShopDetail>>() {

                override fun onSuccess(resp: BaseResponse<ShopDetail>) {
                    super.onSuccess(resp)
                    callback.invoke(resp.data)
                }
            })
    }

    /**
     * 获取门店详情
     */
    fun getTakeoutDetail(suid: String, callback: (shop: ShopDetail) -> Unit) {
        // Same flow as getShopDetail, but looked up by suid through the takeout detail endpoint.
        shopService.getShopTakeoutDetail(
            NetworkServiceProvider.buildRequest(
                "suid" to suid
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<ShopDetail>>() {

                override fun onSuccess(resp: BaseResponse<ShopDetail>) {
                    super.onSuccess(resp)
                    callback.invoke(resp.data)
                }
            })
    }

    /**
     * Same paging rules as getShopList, with order_by added to the request and a scroll back to
     * the top when the first page is loaded.
     */
    @Synchronized
    fun getTakeoutList(
        adapters: RefreshWithLoadMoreAdapter,
        pager: Pager,
        pageStateObservable: PageStateObservable,
        limit: Int = 15
    ) {
        val loc = location
        if (loc == null) {
            adapters.refreshComplete()
            return
        }
        "-----------getTakeoutList".appendToLogFile()

        val page = pager.value as Int
        shopService.getNearbyTakeoutShops(
            NetworkServiceProvider.buildRequest(
                "lng" to loc.longitude.toString(),
                "lat" to loc.latitude.toString(),
                "order_by" to order_by,
                "keyword" to keywords,
                "page" to (page + 1).toString(),
                "limit" to limit.toString()
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<ShopData>>() {
                override fun onSuccess(resp: BaseResponse<ShopData>) {
                    super.onSuccess(resp)
                    adapters.refreshComplete()
                    pageStateObservable.pageState = PageState.ORIGIN

                    if (pager.value == 0) {
                        takeoutList.clear()
                    }
                    takeoutList.addAll(resp.data.items)
                    // After a first-page reload, for example with a new order_by or keyword, the
                    // view returns to the top.
                    if (pager.value == 0) {
                        adapters.recyclerView.scrollToPosition(0)
                    }

                    if (resp.data.items.size < limit) {
                        adapters.loadMoreAdapter.isEnableLoadMore = false
                        adapters.loadMoreEnd()
                    } else {
                        adapters.loadMoreAdapter.isEnableLoadMore = true
                        adapters.loadMoreComplete()
                        pager.value = page + 1
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    adapters.refreshComplete()
                    if ((pager.value as Int) > 0) {
                        adapters.loadMoreAdapter.isEnableLoadMore = false
                        adapters.loadMoreEnd()
                    } else {
                        if (throwable is IOException) {
                            pageStateObservable.pageState = PageState.NO_NETWORK
                        } else {
                            pageStateObservable.pageState = PageState.NO_DATA
                        }
                    }
                }
            })
    }

    /**
     * Does nothing when location is null, so the callback is never called in that case.
     */
    fun getAddress(callback: (address: String) -> Unit) {
        location?.let { loc ->
            commonService.getLocationAddress(
                NetworkServiceProvider.buildRequest(
                    "lng" to loc.longitude.toString(),
                    "lat" to loc.latitude.toString()
                )
            )
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<String>>() {

                    override fun onSuccess(resp: BaseResponse<String>) {
                        super.onSuccess(resp)
                        callback.invoke(resp.data)
                    }

                    // On error the callback still runs, with a fixed failure text in place of an
                    // address, so callers always get a string to show.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        callback.invoke("定位失败")
                    }
                })
        }
    }
}
