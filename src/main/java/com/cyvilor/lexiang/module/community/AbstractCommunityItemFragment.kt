/*
 * Runs one community or live tab of a list screen, chosen by the "mode" string in its arguments.
 * The companion factories set that mode and pick the concrete subclass. `initVariables` builds the
 * page-state views and lets the model read the arguments. It then adds one list adapter for the
 * mode and registers broadcast handlers, so it must run before `lazyLoad`, which reads `creator`
 * to start the first page load. `onResume` and `onPause` report the same analytics page name for
 * each mode.
 */
package com.cyvilor.lexiang.module.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.community.HotStyleItem
import com.cyvilor.lexiang.data.entity.community.MaterialItem
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.HotStyleAdapter
import com.cyvilor.lexiang.module.vlayout.LiveAdapter
import com.cyvilor.lexiang.module.vlayout.MaterialAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import io.github.evnevan.android.core.AbstractFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout
import io.reactivex.functions.Consumer

abstract class AbstractCommunityItemFragment : AbstractFragment<ViewDataBinding>() {

    /**
     * The hot_style and material factories return `CommunityItemFragment`, and the featured and
     * follow factories return `FeaturedLiveItemFragment`; each mode string must match the `when`
     * branches below exactly, or no adapter and no analytics page is set up.
     */
    companion object {
        fun newHotStyleInstance(): AbstractCommunityItemFragment {
            return CommunityItemFragment().apply {
                arguments = bundleOf(Pair("mode", "hot_style"))
            }
        }

        fun newMaterialInstance(): AbstractCommunityItemFragment {
            return CommunityItemFragment().apply {
                arguments = bundleOf(Pair("mode", "material"))
            }
        }

        fun newFeaturedInstance(): AbstractCommunityItemFragment {
            return FeaturedLiveItemFragment().apply {
                arguments = bundleOf(Pair("mode", "featured"))
            }
        }

        fun newFollowInstance(): AbstractCommunityItemFragment {
            return FeaturedLiveItemFragment().apply {
                arguments = bundleOf(Pair("mode", "follow"))
            }
        }
    }

    val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)
    val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)
    val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)
    /**
     * The model is scoped to this fragment through `LifecycleViewModelFactory`; being lazy, it is
     * first created by the `initWithArgument` call in `initVariables`.
     */
    val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(CommunityItemModel::class.java)
    }

    /**
     * This is assigned only in `initVariables`; `lazyLoad` reads it, so calling `lazyLoad` before
     * then throws `UninitializedPropertyAccessException`.
     */
    private lateinit var creator: FastCommonListAdapter

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // Each state view is inflated without attaching, then added by hand and hidden until the
        // page state selects it; `mLoadError` reuses the network-error view, so a load failure
        // looks the same as no network.
        pageStateLayout.apply {
            mLoadingView = LayoutInflater.from(requireContext()).inflate(R.layout.include_loading_layout, this, false).apply {
                visibility = View.GONE
                addView(this)
            }
            mNoNetwork = LayoutInflater.from(requireContext()).inflate(R.layout.include_network_error, this, false).apply {
                visibility = View.GONE
                addView(this)
            }
            mNoDataView = LayoutInflater.from(requireContext()).inflate(R.layout.include_empty_data, this, false).apply {
                visibility = View.GONE
                addView(this)
            }
            mLoadError = mNoNetwork
        }

        // This must come before the `when (model.mode)` below, because `mode` is read from these
        // arguments.
        model.initWithArgument(requireArguments(), pageStateLayout)

        // A single pool is handed to `HotStyleAdapter` and `MaterialAdapter` as well as the outer
        // list, so their rows can draw from the same recycled views.
        val recyclerPool = RecyclerView.RecycledViewPool()
        recyclerView.setRecycledViewPool(recyclerPool)

        // Each mode branch below adds exactly one adapter to this holder with its own
        // `setViewMaxCount` entry; an unknown mode leaves it with none.
        creator = FastListCreator.createCommonAdapter(applicationContext)
                .setViewMaxCount(34, 10)
                .setViewMaxCount(10001, 1)
        when (model.mode) {
            "hot_style" -> {
                val hotStyleAdapter = HotStyleAdapter(recyclerPool, this, model.hotStyleList)
                creator.addAdapter(hotStyleAdapter)
                        .setViewMaxCount(550, 10)

                //刷新社区分享数量
                RxBroadcast(this).register("com.cyvilor.lexiang.action_refresh_community_share_count")
                        .subscribe(Consumer {
                            val projectId = it.getStringExtra("projectId")

                            val position = model.hotStyleList.indexOfFirst { it.projectId == projectId }
                            if (position != -1) {
                                val item: HotStyleItem = model.hotStyleList[position]
                                // `shareCount` is stored as a string, so it must hold an integer
                                // for `toInt()` to succeed.
                                item.shareCount = (item.shareCount.toInt() + 1).toString()
                                hotStyleAdapter.notifyItemChanged(position)
                            }
                        })
            }
            "material" -> {
                val materialAdapter = MaterialAdapter(recyclerPool, this, model.materialList)
                creator.addAdapter(materialAdapter)
                        .setViewMaxCount(551, 10)

                //刷新社区分享数量
                RxBroadcast(this).register("com.cyvilor.lexiang.action_refresh_community_share_count")
                        .subscribe(Consumer {
                            val projectId = it.getStringExtra("projectId")

                            val position = model.materialList.indexOfFirst { it.projectId == projectId }
                            if (position != -1) {
                                val item: MaterialItem = model.materialList[position]
                                item.shareCount = (item.shareCount.toInt() + 1).toString()
                                materialAdapter.notifyItemChanged(position)
                            }
                        })
            }
            "featured" -> {
                // Featured and follow share `LiveAdapter` and differ only in the list they pass
                // in; neither listens for share-count updates.
                creator.addAdapter(LiveAdapter(requireContext(), model.hostLiveList))
                        .setViewMaxCount(549, 10)
            }
            "follow" -> {
                creator.addAdapter(LiveAdapter(requireContext(), model.followLiveList))
                        .setViewMaxCount(548, 10)
            }
        }


        // The model handles refresh and load-more requests, and `bind` links them to the pull
        // gestures of `refreshLayout`.
        creator.setOnLoadListener(model)
                .bind(recyclerView, refreshLayout)

        // Every tab fragment receives this broadcast, so the `isAdded && userVisibleHint` check
        // makes only the visible tab scroll back to the top.
        RxBroadcast(this).register("action_community_fragment_double_click")
                .subscribe(Consumer {
                    when (it.action) {
                        "action_community_fragment_double_click" -> {
                            if (isAdded && userVisibleHint) {
                                recyclerView.smoothScrollToPosition(0)
                            }
                        }
                    }
                })

        // Resetting the pager makes the first `lazyLoad` request start from the first page.
        creator.refreshLoadMoreAdapter
                .pager
                .reset()
        // The retry action on the state layout resets the pager and reloads from page one, for
        // example after the network-error view is tapped.
        bindPageLayoutRefreshAction(pageStateLayout, model.pageState) {
            creator.refreshLoadMoreAdapter
                    .pager
                    .reset()
            model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        }
    }

    /**
     * The page names here must stay identical to those in `onPause`, or the analytics start and
     * end events will not pair up.
     */
    override fun onResume() {
        super.onResume()
        when (model.mode) {
            "hot_style" -> {
                MobclickAgent.onPageStart("社区-爆款推荐")
            }
            "material" -> {
                MobclickAgent.onPageStart("社区-宣传素材")
            }
            "featured" -> {
                MobclickAgent.onPageStart("精选直播")
            }
            "follow" -> {
                MobclickAgent.onPageStart("关注直播")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        when (model.mode) {
            "hot_style" -> {
                MobclickAgent.onPageEnd("社区-爆款推荐")
            }
            "material" -> {
                MobclickAgent.onPageEnd("社区-宣传素材")
            }
            "featured" -> {
                MobclickAgent.onPageEnd("精选直播")
            }
            "follow" -> {
                MobclickAgent.onPageEnd("关注直播")
            }
        }
    }

    /**
     * This triggers the first load of the current mode's list through the model, using the adapter
     * and pager built in `initVariables`.
     */
    override fun lazyLoad(container: View?) {
        super.lazyLoad(container)
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }

}
