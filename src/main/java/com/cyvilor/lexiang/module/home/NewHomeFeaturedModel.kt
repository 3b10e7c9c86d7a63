/*
 * Loads and holds the data for the featured home tab. When the pager is at its default value,
 * onLoad starts independent requests for zones, the special index, fuliIcons, home icons, the
 * group list and the first page of active goods. Any later page fetches only more active goods.
 * Results go into observable fields and lists for the UI, and pageStateObservable switches among
 * ORIGIN, NO_NETWORK and NO_DATA. init must run before any load, because every zone and
 * active-goods handler writes pageStateObservable. The zone and version requests also set the
 * DialogManager loaded flags.
 */
package com.cyvilor.lexiang.module.home

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.BuildConfig
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.ActiveGoodsList
import com.cyvilor.lexiang.data.entity.home.ActiveGoodsListItem
import com.cyvilor.lexiang.data.entity.home.HomeIcon
import com.cyvilor.lexiang.data.entity.home.RespNewVersion
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.data.entity.home.SpecialIndexSection
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider.Companion.buildRequest
import com.cyvilor.lexiang.module.common.ui.UpgradeDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogManager
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

/**
 * Serves as the RefreshLoadListener for the tab. Each request passes through
 * observableBindLifecycleWithSwitchSchedule, which binds its subscription to the owner given here.
 */
class NewHomeFeaturedModel constructor(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner),
    RefreshLoadListener {

    /**
     * lateinit, so a response arriving before init throws UninitializedPropertyAccessException
     * when its handler sets the page state.
     */
    lateinit var pageStateObservable: PageStateObservable

    fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable = PageStateObservable(pageStateLayout, pageState)
    }

    /**
     * Holds true when the latest onLoad was a first-page refresh and false for a load-more.
     * Nothing resets it when a request finishes.
     */
    var isRefresh: ObservableBoolean = ObservableBoolean(false)

    // Pages count from 0: the request asks for pager.value + 1.
    override fun defaultValue(): Any = 0

    /**
     * Lazy, so the service is looked up from the component registry at the first request rather
     * than at construction.
     */
    private val homeService: HomeService by lazy {
        getComponentService(NetworkManager::class.java).getService(HomeService::class.java)
    }

    /**
     * 首页焦点图下面的列表
     */
    val bannerList = DiffObservableList(object : DiffUtil.ItemCallback<Section>() {
        // Two sections count as the same row when their tag_id matches, even if other fields
        // changed.
        override fun areItemsTheSame(preItem: Section, curItem: Section): Boolean {
            return preItem.tag_id == curItem.tag_id
        }

        // The row is redrawn only when the whole section is unequal to its previous version.
        override fun areContentsTheSame(preItem: Section, curItem: Section): Boolean {
            return preItem == curItem
        }
    })

    /**
     * homeIcons, fuliIcons, specialIndex and groupFight are set only on success, so a failed
     * request leaves the previous value shown.
     */
    val homeIcons = ObservableField<List<HomeIcon>>()
    val fuliIcons = ObservableField<HomeIcon>()

    val specialIndex = ObservableField<SpecialIndexSection>()

    val groupFight = ObservableField<ActiveGoodsList>()

    /**
     * Takes the first branch when the pager equals its default. Example: value 0 reloads every
     * section plus page 1 of goods, while value 2 loads only goods page 3.
     */
    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        if (pager.value == pager.defaultValue) {
            isRefresh.set(true)
            getZones(adapters)
            loadSpecialIndex()
            loadFuliIcons()
            loadHomeIcons()
            loadGroupFight()
            loadActiveGoodsList(adapters, pager)
        } else {
            isRefresh.set(false)
            loadActiveGoodsList(adapters, pager)
        }
    }


    /**
     * 获取焦点图下面的区域内容
     */
    fun getZones(adapter: RefreshWithLoadMoreAdapter) {
        // Unlike most loaders here, this one uses the adapter's Subscriber, so the base class
        // receives the pager and runs the empty-response check below.
        homeService.getZones(buildRequest())
            .compose(RxTransUtil.rxObservableScheduler())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<Zone>>>(adapter) {

                override fun doOnSuccess(resp: BaseResponse<List<Zone>>, pager: Pager) {
                    // A successful zone response clears any earlier error state before the content
                    // is applied.
                    pageStateObservable.pageState = PageState.ORIGIN

                    // 区域中没有 "10" 时，直接标记活动已加载
                    resp.data.map { it.tag_zone_id }.let {
                        if (!it.contains("10")) {
                            DialogManager.activeLoaded.set(true)
                        }
                    }

                    // Only zone "1" feeds bannerList, and every other zone id is ignored. Example:
                    // zones "1" and "10" update the banners and leave activeLoaded untouched.
                    resp.data.forEach {
                        when (it.tag_zone_id) {
                            "1" -> bannerList.update(it.tags_list)
                            else -> {
                            }
                        }
                    }
                    // Calls the base handler only after bannerList already holds the new sections.
                    super.doOnSuccess(resp, pager)
                }

                // Treats a null or empty zone list as an empty response for the base subscriber.
                override fun testRespEmpty(resp: BaseResponse<List<Zone>>): Boolean {
                    return resp.data.isNullOrEmpty()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // Both dialog flags are marked loaded on failure as well, so neither stays
                    // false after a failed zone request.
                    DialogManager.versionLoaded.set(true)
                    DialogManager.activeLoaded.set(true)
                    if (throwable is IOException) {
                        pageStateObservable.pageState = PageState.NO_NETWORK
                    } else {
                        pageStateObservable.pageState = PageState.NO_DATA
                    }
                }
            })
    }

    /**
     * 专场
     */
    private fun loadSpecialIndex() {
        // Chains only the lifecycle transformer, without RxTransUtil's scheduler. A failure sets
        // nothing, so specialIndex keeps its previous value.
        homeService.getSpecialIndex(buildRequest(Pair("from", "app")))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<SpecialIndexSection>>() {
                override fun onSuccess(resp: BaseResponse<SpecialIndexSection>) {
                    super.onSuccess(resp)
                    specialIndex.set(resp.data)
                }
            })
    }

    /**
     * 获取拼团优惠
     */
    private fun loadGroupFight() {
        homeService.getGroupFightList(buildRequest(Pair("from", "app")))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<ActiveGoodsList>>() {
                override fun onSuccess(resp: BaseResponse<ActiveGoodsList>) {
                    super.onSuccess(resp)
                    groupFight.set(resp.data)
                }
            })
    }


    val activeGoodsList = ObservableArrayList<ActiveGoodsListItem>()

    private fun loadActiveGoodsList(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // Casts pager.value to Int, which works because defaultValue returns 0. A non-Int pager
        // value would throw ClassCastException.
        val page = pager.value as Int
        // The page sent to the server is one-based. Example: pager.value 0 requests page "1" of
        // tag 5.
        homeService.getActiveProductList(
            buildRequest(
                Pair("tag_id", "5"),
                Pair("page", (page + 1).toString())
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<ActiveGoodsList>>() {
                override fun onSuccess(resp: BaseResponse<ActiveGoodsList>) {
                    super.onSuccess(resp)
                    adapters.refreshComplete()
                    val list = resp.data?.list.orEmpty()
                    pageStateObservable.pageState = PageState.ORIGIN
                    // On the first page the list is cleared before appending, so a refresh
                    // replaces the goods instead of duplicating them.
                    if (pager.value == 0) {
                        activeGoodsList.clear()
                    }
                    activeGoodsList.addAll(list)
                    // An empty page ends load-more and leaves the pager where it is. A non-empty
                    // page advances it, so value 0 becomes 1 and the next load requests page 2.
                    if (list.isEmpty()) {
                        adapters.loadMoreAdapter.setEnableLoadMore(false)
                        adapters.loadMoreEnd()
                    } else {
                        adapters.loadMoreAdapter.setEnableLoadMore(true)
                        adapters.loadMoreComplete()
                        pager.value = page + 1
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    adapters.refreshComplete()
                    val time = pager.value as Int
                    // A failure after the first page only ends load-more and keeps the loaded
                    // goods. A failure on the first page instead shows NO_NETWORK for IOException
                    // or NO_DATA for anything else.
                    if (time > 0) {
                        adapters.loadMoreAdapter.setEnableLoadMore(false)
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
     * 检查新版本
     */
    fun checkNewVersion() {
        // Sends the build's OS flag and version name so the server can compare them with its
        // latest release.
        homeService.requestNewVersion(
            buildRequest(
                Pair("vertype", BuildConfig.OS_FLAG.toString()),
                Pair("ver", BuildConfig.VERSION_NAME),
                Pair("versions", "Android")
            )
        )
            .compose(RxTransUtil.rxObservableScheduler())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<RespNewVersion>>() {
                override fun onSuccess(resp: BaseResponse<RespNewVersion>) {
                    // Builds the upgrade dialog from the response's download, version, content,
                    // size and force fields, and queues it through DialogManager rather than
                    // showing it directly.
                    DialogManager.addDialog2Queen(
                        UpgradeDialogFragment.newInstance(
                            resp.data.down,
                            resp.data.version,
                            resp.data.content,
                            resp.data.fileSize,
                            resp.data.isForce
                        )
                    )
                    DialogManager.versionLoaded.set(true)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // A failed check still marks the version as loaded.
                    DialogManager.versionLoaded.set(true)
                }
            })
    }

    /**
     * Requests icons with no icon_type and stores the whole list.
     */
    fun loadHomeIcons() {
        homeService.getHomeIcons(buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<HomeIcon>>>() {
                override fun onSuccess(resp: BaseResponse<List<HomeIcon>>) {
                    super.onSuccess(resp)
                    homeIcons.set(resp.data)
                }
            })
    }

    fun loadFuliIcons() {
        // Uses the same endpoint with icon_type "banner" but keeps only the first item, so an
        // empty list leaves fuliIcons unchanged.
        homeService.getHomeIcons(buildRequest(Pair("icon_type", "banner")))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<HomeIcon>>>() {
                override fun onSuccess(resp: BaseResponse<List<HomeIcon>>) {
                    super.onSuccess(resp)
                    resp.data.firstOrNull()?.let { fuliIcons.set(it) }
                }
            })
    }
}
