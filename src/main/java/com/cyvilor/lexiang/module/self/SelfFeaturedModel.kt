/*
 * Backs a featured page by loading several zones of sections into observable lists and then paging
 * a goods list. `onLoad` decides between two paths. On the first page it calls `getZones`, which
 * fans each returned zone out by its `tag_zone_id` into the banner, tag, activity, commodity and
 * goods lists. On later pages it calls `getGoodsList` for the `tagId` that zone 22 stored, and
 * appends the results to `goodsList`. `init` must run before any response arrives, because both
 * success and error callbacks write `pageStateObservable`.
 */
package com.cyvilor.lexiang.module.self

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.entity.home.GoodsResponse
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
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
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

/**
 * Uses the application context from `Fast4Android.CONTEXT` together with the given lifecycle
 * owner, so requests composed with `observableBindLifecycleWithSwitchSchedule` follow that owner.
 */
class SelfFeaturedModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner),
    RefreshLoadListener {
    /**
     * Resolved once on first use, from the `NetworkManager` component service.
     */
    private val homeService: HomeService by lazy {
        getComponentService(NetworkManager::class.java).getService(HomeService::class.java)
    }
    /**
     * Being lateinit, reading this before `init` throws `UninitializedPropertyAccessException`,
     * which `doOnSuccess` and `onError` in `getZones` would do.
     */
    lateinit var pageStateObservable: PageStateObservable
    /**
     * Starts as "0" and is replaced by the `tag_id` of the first section of zone 22, so later
     * pages request goods for that tag.
     */
    var tagId: String = "0"

    fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable = PageStateObservable(pageStateLayout, pageState)
    }

    /**
     * True while a first-page load runs and false for later pages, as set in `onLoad`.
     */
    var isRefresh: ObservableBoolean = ObservableBoolean(false)
    /**
     *===================banner type data=====================
     * type 17 banner
     * type 18 king tag
     * type 19 active top image
     * type 20 active list
     * type 21 good list
     * type 22 good title and good list
     */

    val kingTagList = DiffObservableList<Section>(object : DiffUtil.ItemCallback<Section>() {
        // Filled from zone "18". DiffUtil treats sections with the same `tag_id` as one item, and
        // treats them as unchanged only when they are equal.
        override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem.tag_id == newItem.tag_id
        }

        override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem == newItem
        }
    })
    /**
     * Filled from zone "17", with the same `tag_id` identity rule as the other section lists.
     */
    val bannerList = DiffObservableList<Section>(object : DiffUtil.ItemCallback<Section>() {
        override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem.tag_id == newItem.tag_id
        }

        override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem == newItem
        }
    })
    /**
     * Holds the first section of zone "19", while the rest of that zone goes to `activeImageList`.
     */
    val activeTopImage = ObservableField<Section>()

    /**
     * Filled from zone "20".
     */
    val middleActiveList = DiffObservableList<Section>(object : DiffUtil.ItemCallback<Section>() {
        override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem.tag_id == newItem.tag_id
        }

        override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem == newItem
        }
    })

    //大牌汇集
    val commodityList = DiffObservableList<Section>(object : DiffUtil.ItemCallback<Section>() {
        // Fed by zone "21".
        override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem.tag_id == newItem.tag_id
        }

        override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem == newItem
        }
    })

    ///更多活动
    val activeImageList = DiffObservableList<Section>(object : DiffUtil.ItemCallback<Section>() {
        // Fed by zone "19" minus its first section.
        override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem.tag_id == newItem.tag_id
        }

        override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
            return oldItem == newItem

        }
    })

    //商品列表
    val goodListTitle = ObservableField<Section?>()
    /**
     * Keyed by `goodsId`. Seeded from the first section of zone "22" and then grown page by page
     * by `getGoodsList`.
     */
    val goodsList =
        DiffObservableList<CommonGoodsList>(object : DiffUtil.ItemCallback<CommonGoodsList>() {
            override fun areItemsTheSame(
                oldItem: CommonGoodsList,
                newItem: CommonGoodsList
            ): Boolean {
                return oldItem.goodsId == newItem.goodsId
            }

            override fun areContentsTheSame(
                oldItem: CommonGoodsList,
                newItem: CommonGoodsList
            ): Boolean {
                return oldItem == newItem
            }
        })

    /**
     * For example, when `pager.value` equals `pager.defaultValue` every zone is reloaded, while
     * page 2 only fetches more goods for `tagId`.
     */
    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        if (pager.value == pager.defaultValue) {
            isRefresh.set(true)
            // Requests zones 17 through 22 in one call, sent as a comma-joined `tag_zone_ids`
            // value.
            getZones("17,18,19,20,21,22", adapters)
        } else {
            isRefresh.set(false)
            getGoodsList(adapters, pager, tagId)
        }
    }

    //推荐专区
    fun getZones(ids: String, adapter: RefreshWithLoadMoreAdapter) {
        // The current user's token goes with the request.
        val token = UserRepository.getInstance().getUser().token
        homeService
            .getZones(
                NetworkServiceProvider.buildRequest(
                    "tag_zone_ids" to ids,
                    "token" to token
                )
            )
            .compose(RxTransUtil.rxObservableScheduler())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<Zone>>>(adapter) {
                // A null or empty zone list counts as an empty response.
                override fun testRespEmpty(resp: BaseResponse<List<Zone>>): Boolean {
                    return resp.data.isNullOrEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<List<Zone>>, pager: Pager) {
                    // Returns the page to its content state before the lists are refilled.
                    pageStateObservable.pageState = PageState.ORIGIN

                    // Each zone is routed by its id string, and zone ids outside 17–22 are
                    // ignored. Lists whose zone is absent from the response keep their previous
                    // contents.
                    for (index in resp.data) {
                        when (index.tag_zone_id) {
                            "17" -> {
                                bannerList.update(index.tags_list)
                            }
                            "18" -> {
                                kingTagList.update(index.tags_list)
                            }
                            "19" -> {
                                // For example, 4 sections give 1 top image plus 3 list entries,
                                // and 1 section gives an empty list through `subList(1, 1)`. A
                                // null or empty zone leaves both the top image and the list
                                // unchanged.
                                if (!index.tags_list.isNullOrEmpty()) {
                                    activeTopImage.set(index.tags_list[0])
                                    val list = index.tags_list.subList(1, index.tags_list.size)
                                    activeImageList.update(list)
                                }
                            }
                            "20" -> {
                                middleActiveList.update(index.tags_list)
                            }
                            "21" -> {
                                commodityList.update(index.tags_list)
                            }
                            "22" -> {
                                if (!index.tags_list.isNullOrEmpty()) {
                                    // Only the first section is used. It becomes the title and its
                                    // `tag_id` drives later pages. Its goods replace `goodsList`
                                    // only when non-empty, so otherwise the previous goods stay.
                                    val section = index.tags_list[0]
                                    goodListTitle.set(section)
                                    tagId = section.tag_id
                                    if (!section.goods_list.isNullOrEmpty()) {
                                        goodsList.update(section.goods_list)
                                    }
                                }
                            }
                        }
                    }
                    // Called after all lists are updated, so the adapter's handling runs with the
                    // new data in place.
                    super.doOnSuccess(resp, pager)
                }

                override fun onError(throwable: Throwable) {
                    // After the adapter's own error handling, an `IOException` shows the
                    // no-network state and any other failure shows the no-data state.
                    super.onError(throwable)
                    if (throwable is IOException) {
                        pageStateObservable.pageState = PageState.NO_NETWORK
                    } else {
                        pageStateObservable.pageState = PageState.NO_DATA
                    }
                }
            })

    }

    /**
     * Defaults request 10 goods per page with sort mode "default" and sort type "desc".
     * `pager.value` is sent as the page number.
     */
    private fun getGoodsList(
        adapter: RefreshWithLoadMoreAdapter,
        pager: Pager,
        tag_id: String,
        pagesize: Int = 10,
        sort_mode: String = "default",
        sort_type: String = "desc"
    ) {
        val token = UserRepository.getInstance().getUser().token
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
                    // Reads `goods_list` directly from `resp.data` to decide emptiness.
                    return resp.data.goods_list.isNullOrEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<GoodsResponse>, pager: Pager) {
                    val list = resp.data.goods_list
                    // On the first page the list is replaced. On later pages the current items are
                    // copied and the new ones appended, so 20 existing goods plus 10 new give 30,
                    // and the diff runs against the old 20.
                    if (list.isNotEmpty()) {
                        if (pager.value == pager.defaultValue) {
                            goodsList.update(list)
                        } else {
                            val oldList = goodsList.toMutableList()
                            oldList.addAll(list)
                            goodsList.update(oldList)
                        }
                    } else {
                        // An empty first page clears the goods, while an empty later page keeps
                        // what is already shown.
                        if (pager.value == pager.defaultValue) {
                            goodsList.update(emptyList())
                        }
                    }
                    super.doOnSuccess(resp, pager)
                }
            })
    }

    /**
     * Returns 1 as this listener's default page value.
     */
    override fun defaultValue(): Any {
        return 1
    }
}
