/*
 * Builds the featured home tab as one RecyclerView stacked from section adapters that each read a
 * list held by NewHomeFeaturedModel, with the model acting as the load listener for refresh and
 * load-more. The list must be bound before the first load, because onLoad takes the
 * refresh/load-more adapter and its pager, which exist only after binding. The banner adapter is
 * kept so its auto-loop can follow pause/resume and hide/show. A retry from the page state layout
 * resets the pager and loads again.
 */
package com.cyvilor.lexiang.module.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.FragmentNewHomeFeaturedBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.ActiveGoodHomeAdapter
import com.cyvilor.lexiang.module.vlayout.GroupFightHomeAdapter
import com.cyvilor.lexiang.module.vlayout.HomeBannerLoopAdapter
import com.cyvilor.lexiang.module.vlayout.HomeLoadMoreAdapter
import com.cyvilor.lexiang.module.vlayout.HomeStaticAdapter
import com.cyvilor.lexiang.module.vlayout.SpecialIndexHomeAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageState
import io.reactivex.functions.Consumer

class NewHomeFeaturedFragment : AbstractAgentFragment<FragmentNewHomeFeaturedBinding>() {

    companion object {

        const val LAYOUT_MANAGER_COLOR = "#FFFFFF"
    }

    private var bannerAdapter: HomeBannerLoopAdapter? = null

    private val resId: Int = R.layout.fragment_new_home_featured

    /**
     * Set only in initRecyclerView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var creator: FastCommonListAdapter

    /**
     * Scoped to this fragment and created on first access, which is the checkNewVersion call in
     * initVariables.
     */
    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))
            .get(NewHomeFeaturedModel::class.java)
    }

    override fun getResId(): Int = resId

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        initView(container)

        model.checkNewVersion()
        // Hands the model the page state layout, starting in ORIGIN, before any data is requested.
        model.init(dataBinding.pageStateLayout, PageState.ORIGIN)
        initRecyclerView()
        // First load, which can only run after initRecyclerView has created the creator and its
        // pager.
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)

        RxBroadcast(this).register("login_finish")
            .subscribe(object : Consumer<Intent> {
                override fun accept(t: Intent) {
                    when (t.action) {
                        "login_finish" -> {
                            dataBinding.recyclerView.postDelayed({

                            }, 800)

                        }
                    }
                }

            })
    }

    private fun initRecyclerView() {
        creator = FastListCreator.createCommonAdapter(requireContext())

        // The cast throws ClassCastException unless the parent is NewHomeContainerFragment, which
        // supplies the wave view for the banner.
        val parent = requireParentFragment() as NewHomeContainerFragment

        creator.addAdapter(
            HomeBannerLoopAdapter(
                this,
                model.bannerList,
                parent.providerWaveView()
            ).also {
                // Keeps the banner adapter so the lifecycle callbacks below can reach its
                // bannerView.
                bannerAdapter = it
            })
            .addAdapter(
                HomeStaticAdapter(requireActivity(), model)
            )
            .addAdapter(
                SpecialIndexHomeAdapter(
                    model.specialIndex
                )
            )
            .addAdapter(
                GroupFightHomeAdapter(
                    model.groupFight
                )
            )
            .addAdapter(
                ActiveGoodHomeAdapter(
                    model.activeGoodsList
                )
            )
            // keep a single recycled view for each of these view types
            .setViewMaxCount(512, 1)
            .setViewMaxCount(533, 1)
            .setViewMaxCount(534, 1)
            .setViewMaxCount(535, 1)
            .loadMoreClass(
                HomeLoadMoreAdapter::class.java
            )
            .setOnLoadListener(model)
            .bind(dataBinding.recyclerView, dataBinding.refreshLayout)

        dataBinding.pageStateLayout.bindPageLayoutRefreshAction(
            model.pageStateObservable
        ) {
            // Resetting first makes the retried load start from the first page instead of
            // continuing from the last one.
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        }
    }

    private fun initView(container: View) {
        // Makes the container transparent so whatever is drawn behind the fragment shows through.
        container.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onPause() {
        super.onPause()
        // The safe calls skip this when the list was never built or the banner view does not exist
        // yet.
        bannerAdapter?.bannerView?.stopLoop()
    }

    override fun onResume() {
        super.onResume()
        bannerAdapter?.bannerView?.startLoop()
    }

    /**
     * Show and hide through fragment transactions do not call onPause or onResume, so the loop is
     * toggled here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        bannerAdapter?.bannerView?.run {
            if (hidden) {
                stopLoop()
            } else {
                startLoop()
            }
        }
    }
}
