/*
 * Loads a brand's goods page by page from BrandService into brandShopGood for a bound list, and
 * publishes the first page's whole response through brandShopListEntity. init must run before
 * onLoad or requestGoodList, because both read the lateinit aid and pageStateObservable it sets.
 * onLoad serves the refresh-and-load-more adapter, while requestGoodList fetches page 1 on its
 * own. Both turn a failure into a page state: IOException gives NO_NETWORK and any other error
 * gives LOAD_ERROR.
 */
package com.cyvilor.lexiang.module.brand

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.brand.BrandShopList
import com.cyvilor.lexiang.data.entity.brand.Goods
import com.cyvilor.lexiang.data.remote.BrandService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.orhanobut.logger.Logger
import io.github.evnevan.android.Fast4Android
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
import java.io.IOException

class BrandShopGoodModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner),
    RefreshLoadListener {
    /**
     * Built on first use, so the network component is looked up only once a request is made.
     */
    private val brandService by lazy {
        getComponentService(NetworkManager::class.java).getService(BrandService::class.java)
    }

    /**
     * Sent as the aid request parameter; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aid: String

    /**
     * Set with postValue, so it can be updated from a thread other than the main thread.
     */
    val brandShopListEntity = MutableLiveData<BrandShopList>()
    /**
     * Holds goods from every page loaded so far; being observable, a bound list follows each clear
     * and addAll.
     */
    val brandShopGood = ObservableArrayList<Goods>()

    lateinit var pageStateObservable: PageStateObservable

    fun init(pageStateLayout: PageStateLayout, aid: String) {
        // Starts in LOADING so the layout shows progress until a response or error sets another
        // state.
        this.pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
        this.aid = aid
    }

    override fun defaultValue(): Any {
        // 1 is the first page number, the same page requestGoodList asks for.
        return 1
    }

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // Asks for the page held by pager, 10 items per page, filtered by aid.
        brandService.queryBrandGoodList(
            NetworkServiceProvider.buildRequest("page" to pager.value, "pagesize" to 10, "aid" to aid)
        ).compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object :
                RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<BrandShopList>>(adapters, pageStateObservable) {
                override fun doOnSuccess(resp: BaseResponse<BrandShopList>, pager: Pager) {
                    // On the first page the old goods are dropped and the brand data is published;
                    // later pages only append, so pages 1 and 2 of 10 items each leave 20 goods.
                    if (pager.value == pager.defaultValue) {
                        brandShopGood.clear()
                        brandShopListEntity.postValue(resp.data)
                    }
                    brandShopGood.addAll(resp.data.goodsList)
                    // Runs after the new goods are added, then hands over to the adapter
                    // subscriber's own success handling.
                    super.doOnSuccess(resp, pager)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    Logger.e(Log.getStackTraceString(throwable))
                    // Network-level failures such as lost connections surface as IOException and
                    // show the no-network page; every other error shows the load-error page.
                    if (throwable is IOException) {
                        this@BrandShopGoodModel.pageStateObservable.setPageState(PageState.NO_NETWORK)
                    } else {
                        this@BrandShopGoodModel.pageStateObservable.setPageState(PageState.LOAD_ERROR)
                    }
                }

                // A null or empty goods list counts as an empty response for the adapter
                // subscriber.
                override fun testRespEmpty(resp: BaseResponse<BrandShopList>): Boolean {
                    return resp.data.goodsList.isNullOrEmpty()
                }
            })
    }

    /**
     * Fetches page 1 without the pager and appends to brandShopGood without clearing it first.
     */
    fun requestGoodList() {
        brandService.queryBrandGoodList(
            NetworkServiceProvider.buildRequest("page" to 1, "pagesize" to 10, "aid" to aid)
        ).compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<BrandShopList>>() {
                override fun onSuccess(resp: BaseResponse<BrandShopList>) {
                    super.onSuccess(resp)
                    // ORIGIN replaces the loading view with the content before the goods are
                    // added.
                    pageStateObservable.setPageState(PageState.ORIGIN)
                    brandShopGood.addAll(resp.data.goodsList)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    Logger.e(Log.getStackTraceString(throwable))
                    if (throwable is IOException) {
                        pageStateObservable.setPageState(PageState.NO_NETWORK)
                    } else {
                        pageStateObservable.setPageState(PageState.LOAD_ERROR)
                    }
                }
            })
    }
}
