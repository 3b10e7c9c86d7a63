/*
 * Shows one category page of the self-run section as a RecyclerView that stacks a tags adapter, a
 * sort adapter and a goods adapter with a load-more footer, backed by a SelfContainerItemModel.
 * The category id arrives through the arguments bundle written by newInstance. Loading always goes
 * through model.onLoad with the load-more pager. lazyLoad does the first load, while a sort change
 * or the page-state refresh action first resets the pager so results start over. initVariables
 * must run before lazyLoad because it assigns creator.
 */
package com.cyvilor.lexiang.module.self

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.lexiang.module.vlayout.HomeSortAdapter
import com.cyvilor.lexiang.module.vlayout.SelfGoodListAdapter
import com.cyvilor.lexiang.module.vlayout.SelfTagAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

/**
 * 自营 页面
 */
class SelfContainerItemFragment : AbstractAgentFragment<ViewDataBinding>() {

    /**
     * Assigned in initVariables, and any earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var creator: FastCommonListAdapter
    private val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)
    private val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)
    private val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)

    private val model by lazy {
        // Scoped to this fragment, so each category page in the pager gets its own model and
        // results.
        ViewModelProviders.of(this, ViewModelProvider.AndroidViewModelFactory(Fast4Android.CONTEXT as Application))
            .get(SelfContainerItemModel::class.java)
    }

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        model.init(pageStateLayout, PageState.LOADING)

        val adapter = HomeSortAdapter(model.sort, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Resetting before onLoad makes a new sort fetch from the first page instead of
                // appending to the old results.
                creator.refreshLoadMoreAdapter.pager.reset()
                model.onLoad(
                    creator.refreshLoadMoreAdapter,
                    creator.refreshLoadMoreAdapter.pager
                )
            }

        })


        // A null bundle gives 0, and getInt also returns 0 when the key is absent.
        val categoryId = arguments?.getInt("categoryId") ?: 0
        model.setCategoryId(categoryId)

        creator = FastListCreator.createCommonAdapter(applicationContext)
        recyclerView.setBackgroundColor(ContextCompat.getColor(applicationContext,R.color.ui_colorDivider))
        // The adapters are added as tags, sort, then goods, and the model is registered as load
        // listener. The line after the chain turns off change animations, so items updated in
        // place are not cross-faded.
        creator
            .addAdapter(SelfTagAdapter(requireContext(), model.categoryItems))
            .addAdapter(adapter)
            .addAdapter(SelfGoodListAdapter(requireContext(), model.goodList))
            .loadMoreClass(BeeLoadMoreAdapter::class.java)
            .setViewMaxCount(533, 20)
            .setViewMaxCount(16,1)
            .setViewMaxCount(532,20)
            .setViewMaxCount(10001,1)
            .hasConsistItemType()
            .setOnLoadListener(model)
            .useWrapperLayoutManager()
            .bind(recyclerView, refreshLayout)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        /**
         * 刷新重加载
         */
        bindPageLayoutRefreshAction(pageStateLayout, model.pageStateObservable, {
            // This is the same reset-then-load sequence as the sort callback, so a refresh from
            // the page state layout restarts at the first page.
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        })

        model.isRefresh.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only a true value scrolls to the top, and a change back to false is ignored.
                if(model.isRefresh.get()){
                    recyclerView.scrollToPosition(0)
                }
            }

        })
    }

    override fun lazyLoad(container: View?) {
        // This loads with the pager as it stands, without a reset.
        creator.refreshLoadMoreAdapter.let {
            model.onLoad(it,creator.refreshLoadMoreAdapter.pager)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int): SelfContainerItemFragment {
            val fragment = SelfContainerItemFragment()

            val bundle = Bundle()
            // The key must match the "categoryId" read in initVariables.
            bundle.putInt("categoryId", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResId(): Int {
        return R.layout.fragment_item_self_container
    }
}
