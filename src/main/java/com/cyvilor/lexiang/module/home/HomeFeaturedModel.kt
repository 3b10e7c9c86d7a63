/*
 * Drives the home featured list: the first page fetches zones and the king sections, and later
 * pages fetch goods for the tag taken from zone "7". Results go into diffed observable lists and
 * observable fields bound to the UI. Zone responses and errors also set DialogManager's loaded
 * flags and may queue the active dialog. init must run before any load, because the zone callbacks
 * write to pageStateObservable. A separate request stores the PDD record and clears its refresh
 * flag.
 */
package com.cyvilor.lexiang.module.home

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.entity.home.GoodsResponse
import com.cyvilor.lexiang.data.entity.home.KingSection
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.data.entity.user.PddRecordList
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.dialog.MainActiveDialog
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
import java.util.Collections

/**
 * As a RefreshLoadListener, it is handed the adapter and Pager on each refresh or load-more
 * through onLoad, and defaultValue supplies the starting page value.
 */
class HomeFeaturedModel(owner: LifecycleOwner) : LifeCycleViewModule(
    Fast4Android.CONTEXT.applicationContext as Application,
    owner
), RefreshLoadListener {

    /**
     * Late-initialised by init. Reading it before init throws
     * UninitializedPropertyAccessException, so any zone response or error arriving earlier would
     * crash.
     */
    lateinit var pageStateObservable: PageStateObservable

    fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable = PageStateObservable(pageStateLayout, pageState)
    }

    /**
     * Set only from the first section of zone "10", and only when its appindex_ad_display_type is
     * non-empty. Otherwise it keeps whatever it held before.
     */
    val adDisplayType = ObservableField<Section>()

    /**
     * Tag for load-more requests. It stays "0" until a zone "7" with at least one section arrives,
     * and is overwritten on every such response.
     */
    private var tagId = "0"

    /**
     * Loads the given zones: zone "7" fills the goods list, zone "10" queues the active dialog.
     */
    fun getZones(ids: String, adapter: RefreshWithLoadMoreAdapter) {
        // The token is read at call time, so each request carries the current user's token.
        val token = UserRepository.getInstance().user.token
        homeService.getZones(NetworkServiceProvider.buildRequest("tag_zone_ids" to ids, "token" to token))
            .compose(RxTransUtil.rxObservableScheduler())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<Zone>>>(adapter) {
                // A null or empty zone list counts as empty for the adapter's subscriber.
                override fun testRespEmpty(resp: BaseResponse<List<Zone>>): Boolean {
                    return null == resp.data || resp.data.isEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<List<Zone>>, page: Pager) {
                    pageStateObservable.setPageState(PageState.ORIGIN)

                    // When the response holds no zone with id "10", the active dialog is marked as
                    // loaded at once, since nothing will be queued for it.
                    if (!resp.data.map { it.tag_zone_id }.contains("10")) {
                        DialogManager.activeLoaded.set(true)
                    }

                    resp.data.forEach { zone ->
                        when (zone.tag_zone_id) {
                            "7" -> {
                                // Only the first section of zone "7" is used. An empty or null
                                // goods list leaves goodsList as it was, while the title and tagId
                                // are still updated.
                                if (zone.tags_list != null && zone.tags_list!!.isNotEmpty()) {
                                    val section = zone.tags_list!![0]
                                    goodListTitle.set(section)
                                    tagId = section.tag_id
                                    if (section.goods_list == null || section.goods_list!!.isEmpty()) {

                                    } else {
                                        goodsList.update(section.goods_list)
                                    }
                                }
                            }
                            "10" -> {
                                // Every path through zone "10" ends with activeLoaded set to true,
                                // whether or not it has sections.
                                if (zone.tags_list == null || zone.tags_list!!.isEmpty()) {
                                    DialogManager.activeLoaded.set(true)
                                } else {
                                    val section = zone.tags_list!![0]
                                    if (!TextUtils.isEmpty(section.appindex_ad_display_type)) {
                                        adDisplayType.set(section)
                                    }

                                    // The dialog is queued before show is called, and the loaded
                                    // flag is set only afterwards.
                                    val dialog = MainActiveDialog.newInstance(section)
                                    DialogManager.addDialog2Queen(dialog)
                                    DialogManager.show()
                                    DialogManager.activeLoaded.set(true)
                                }
                            }
                        }
                    }
                    // The base success handling runs after the lists and fields have been updated.
                    super.doOnSuccess(resp, page)

                }

                // On any failure, both dialog flags are set so the dialog flow is not left
                // waiting. An IOException, which includes socket timeouts, shows NO_NETWORK. Any
                // other error shows NO_DATA.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    DialogManager.versionLoaded.set(true)
                    DialogManager.activeLoaded.set(true)

                    when (throwable) {
                        is IOException ->
                            pageStateObservable.setPageState(PageState.NO_NETWORK)
                        else ->
                            pageStateObservable.setPageState(PageState.NO_DATA)
                    }
                }
            })
    }

    /**
     * Rows are matched by title, so two sections sharing a title count as one item. Full equality
     * decides whether a matched row is rebound.
     */
    val kingTagList = DiffObservableList<KingSection>(object : DiffUtil.ItemCallback<KingSection>() {
        override fun areItemsTheSame(preItem: KingSection, curItem: KingSection): Boolean {
            return preItem.title == curItem.title
        }

        override fun areContentsTheSame(preItem: KingSection, curItem: KingSection): Boolean {
            return preItem == curItem
        }

    })

    /**
     * Only success is overridden here, and the whole king list is replaced with the response data.
     */
    fun getKingSection() {
        homeService.getKingZones(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<KingSection>>>() {
                override fun onSuccess(resp: BaseResponse<List<KingSection>>) {
                    super.onSuccess(resp)
                    kingTagList.update(resp.data)
                }
            })
    }

    val goodListTitle = ObservableField<Section?>()
    /**
     * Items are matched by goodsId, and equality decides whether their content changed.
     */
    val goodsList = DiffObservableList<CommonGoodsList>(object : DiffUtil.ItemCallback<CommonGoodsList>() {
        override fun areItemsTheSame(preItem: CommonGoodsList, curItem: CommonGoodsList): Boolean {
            return preItem.goodsId == curItem.goodsId
        }

        override fun areContentsTheSame(preItem: CommonGoodsList, curItem: CommonGoodsList): Boolean {
            return preItem == curItem
        }

    })

    /**
     * The page number comes from pager.value. The defaults ask for 10 items in "default" mode,
     * sorted "desc".
     */
    private fun getGoodsList(
        adapter: RefreshWithLoadMoreAdapter,
        pager: Pager,
        tag_id: String,
        pagesize: Int = 10,
        sort_mode: String = "default",
        sort_type: String = "desc"
    ) {
        val token = UserRepository.getInstance().user.token

        homeService.getGoodsList(
            NetworkServiceProvider.buildRequest(
                "token" to token,
                "tag_id" to tag_id,
                "page" to pager.value,
                "pagesize" to pagesize,
                "sort_mode" to sort_mode,
                "sort_type" to sort_type
            )
        )
            .compose(RxTransUtil.rxObservableScheduler())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<GoodsResponse>>(adapter) {
                override fun testRespEmpty(resp: BaseResponse<GoodsResponse>): Boolean {
                    val goodsLists = resp.data.goods_list

                    return goodsLists == null || goodsLists.isEmpty()
                }

                // The first page replaces the list. A later page appends to a copy of the current
                // items. For example, 10 shown items plus 10 from page 2 gives 20. An empty first
                // page clears the list, while an empty later page changes nothing.
                override fun doOnSuccess(response: BaseResponse<GoodsResponse>, page: Pager) {
                    val goodsLists = response.data.goods_list

                    if (!goodsLists.isEmpty()) {
                        if (page.value == page.defaultValue) {
                            goodsList.update(goodsLists)
                        } else {
                            val newGoodsList = goodsList.toMutableList()
                            newGoodsList.addAll(goodsLists)
                            goodsList.update(newGoodsList)
                        }
                    } else {
                        if (page.value == page.defaultValue) {
                            goodsList.update(Collections.emptyList<CommonGoodsList>())
                        }
                    }
                    super.doOnSuccess(response, page)

                }
            })
    }

    /**
     * A pager at its default value reloads the zones and king sections. Any other value loads the
     * next goods page for the current tagId.
     */
    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        if (pager.value == pager.defaultValue) {
            getZones("1,2,3,4,5,6,7,14,15,23", adapters)
            getKingSection()
        } else {
            getGoodsList(adapters, pager, tagId)
        }
    }

    /**
     * Returns 1, which is the page value used for the first load.
     */
    override fun defaultValue(): Any {
        return 1
    }

    /**
     * The service is resolved from the NetworkManager component on first use and reused
     * afterwards.
     */
    private val homeService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(HomeService::class.java)
    }

    /**
     * 是否需要刷新拼多多记录
     */
    var shouldRefreshPddRecord: Boolean = false

    /**
     * pdd record
     */
    var pddRecord: BaseResponse<PddRecordList>? = null

    /**
     * Only a successful response stores the record and clears shouldRefreshPddRecord. After a
     * failure, both keep their previous values.
     */
    fun requetPddRecord() {
        homeService.pddPutRecord(NetworkServiceProvider.buildRequest())
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<PddRecordList>>() {
                override fun onSuccess(resp: BaseResponse<PddRecordList>) {
                    super.onSuccess(resp)
                    pddRecord = resp
                    shouldRefreshPddRecord = false
                }
            })
    }

    fun requestActivityPop() {
    }
}
