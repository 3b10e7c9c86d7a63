/*
 * Builds a scrolling feed from a chain of section adapters, each fed by a list or value held in
 * SelfFeaturedModel. It also wires paging, pull-to-refresh and a back-to-top button around that
 * feed. initVariables runs setup in a fixed order: view and button, then the model's page-state
 * binding, then the adapter chain, then the first page load and zone request. The loads must come
 * last because both read the refreshLoadMoreAdapter that initRecyclerView creates. The model's
 * isRefresh flag also scrolls the list back to the top whenever it turns true.
 */
package com.cyvilor.lexiang.module.self

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.ActivityAdapter
import com.cyvilor.lexiang.module.vlayout.ActivityTopAdapter
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.lexiang.module.vlayout.CommodityAdapter
import com.cyvilor.lexiang.module.vlayout.HomeBannerLoopAdapter
import com.cyvilor.lexiang.module.vlayout.HomeRecommendGoodTitleAdapter
import com.cyvilor.lexiang.module.vlayout.KingKongAdapter
import com.cyvilor.lexiang.module.vlayout.MiddleActiveAdapter
import com.cyvilor.lexiang.module.vlayout.SelfGoodListAdapter
import com.cyvilor.lexiang.module.vlayout.SelfItemAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import io.github.evnevan.android.core.AbstractFragment
import com.cyvilor.lexiang.widget.WaveView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

class SelfFeaturedFragment : AbstractFragment<ViewDataBinding>() {
    /**
     * Assigned only in initRecyclerView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var creator: FastCommonListAdapter
    val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)
    private val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)
    private val refreshLayout:SmartRefreshLayout by FindViewById(R.id.refreshLayout)
    private val ivTopButton: AppCompatImageButton by FindViewById(R.id.ivTopButton)

    /**
     * Created on first use through LifecycleViewModelFactory(this); ViewModelProviders returns the
     * same instance on later lookups within this fragment.
     */
    private val model: SelfFeaturedModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(SelfFeaturedModel::class.java)
    }

    override fun getResId(): Int {
        return R.layout.fragment_self_featured
    }

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        initView(container)

        // Hands the model the page-state layout, starting in PageState.ORIGIN, before any load is
        // issued.
        model.init(pageStateLayout,PageState.ORIGIN)
        initRecyclerView()

        model.onLoad(creator.refreshLoadMoreAdapter,creator.refreshLoadMoreAdapter.pager)
        // The zone request gets the string "10" and the same load-more adapter used for paging.
        model.getZones(10.toString(),creator.refreshLoadMoreAdapter)
    }

    companion object {
        const val LAYOUT_MANAGER_COLOR = "#FFFFFF"
    }

    private fun initRecyclerView() {
        // requireParentFragment is cast to SelfContainerFragment, so hosting this fragment under
        // any other parent throws ClassCastException.
        creator = FastListCreator
            .createCommonAdapter(requireContext())
            .addAdapter(HomeBannerLoopAdapter(this,model.bannerList,(requireParentFragment() as SelfContainerFragment).providerViewPagerChangeListener()))
            .addAdapter(KingKongAdapter(requireContext(), model.kingTagList))
            .addAdapter(ActivityTopAdapter(model.activeTopImage))
            .addAdapter(ActivityAdapter(model.activeImageList))
			.addAdapter(MiddleActiveAdapter(requireContext(), model.middleActiveList))
            .addAdapter(CommodityAdapter(requireContext(), model.commodityList, SelfItemAdapter::class.java.name))
            .addAdapter(HomeRecommendGoodTitleAdapter(model.goodListTitle))
            .addAdapter(SelfGoodListAdapter(requireContext(),model.goodsList))
            .setViewMaxCount(512, 1)
            .setViewMaxCount(513, 1)
            .setViewMaxCount(528, 1)
            .setViewMaxCount(516, 4)
            .setViewMaxCount(521, 1)
            .setViewMaxCount(517, 5)
            .setViewMaxCount(518, 1)
            .setViewMaxCount(519, 20).loadMoreClass(BeeLoadMoreAdapter::class.java).hasConsistItemType().useWrapperLayoutManager()


        // The model is the load listener, so paging and pull-to-refresh on refreshLayout call back
        // into it.
        creator.setOnLoadListener(model)
            .bind(recyclerView, refreshLayout)

        // The pager is reset before onLoad, so a reload from the page layout starts again from the
        // first page instead of continuing after the last page loaded.
        bindPageLayoutRefreshAction(pageStateLayout,model.pageStateObservable){
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(creator.refreshLoadMoreAdapter,creator.refreshLoadMoreAdapter.pager)
        }

        model.isRefresh.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The callback fires on every change, but only a change to true scrolls; clearing
                // the flag leaves the position alone.
                if (model.isRefresh.get()){
                    recyclerView.scrollToPosition(0)
                }
            }

        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Rechecked on every scroll event so the button follows the current position.
                setTopBtnVisibility()
            }
        })
    }

    private fun initView(container: View) {
        container.setBackgroundColor(Color.TRANSPARENT)
        // Sets the button's starting visibility before the list has been built.
        setTopBtnVisibility()
        ivTopButton.setOnClickListener {
            // The cast requires the layout manager set by useWrapperLayoutManager to be a
            // LinearLayoutManager; otherwise this click throws ClassCastException.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition =
                layoutManager.findFirstVisibleItemPosition()
            //超过10个item时，先跳到第10个，再平滑滚到顶部
            if (firstVisibleItemPosition > 10) {
                // Both scrolls run in one posted Runnable, so the jump is applied before the
                // smooth scroll starts. From position 50 the list jumps to 10 and then animates
                // only 10 items; from position 8 it animates straight to 0.
                recyclerView.post {
                    recyclerView.scrollToPosition(10)
                    recyclerView.smoothScrollToPosition(0)
                }
            } else {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    private fun setTopBtnVisibility() {
        // A direction of -1 tests upward scrolling, so the button shows only when the list is away
        // from the top. INVISIBLE hides the button but keeps its layout space.
        if (recyclerView.canScrollVertically(-1)) {
            ivTopButton.visibility = View.VISIBLE
        } else {
            ivTopButton.visibility = View.INVISIBLE
        }
    }
}
