/*
 * Shows a refreshable, load-more list of ads with a title, a back button and an add button that
 * navigates to a new-ad destination. AdModel supplies the list data, serves as the load listener
 * and receives the page-state layout. initRecyclerView must run before anything reads creator, and
 * it triggers the first load itself.
 */
package com.cyvilor.lexiang.module.ad

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.FragmentAdManagerBinding
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreEmptyAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.widget.AbstractAgentFragment

import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageState

class AdManagerFragment : AbstractAgentFragment<FragmentAdManagerBinding>() {

    private val resId: Int = R.layout.fragment_ad_manager

    override fun getResId(): Int {
       return resId
    }

    /**
     * Created lazily on first access, so the view model is only requested once the fragment's
     * views exist.
     */
    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(AdModel::class.java)
    }

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        container.findViewById<TextView>(R.id.tvTitle).text ="我的广告"

        initRecyclerView()
        // The ivSetting view acts as a back button.
        container.findViewById<View>(R.id.ivSetting).setOnClickListener {
            requireActivity().onBackPressed()
        }
        dataBinding.buttonAdd.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_ad_manager_new)
        }
    }

    /**
     * Assigned only in initRecyclerView, so reading it earlier throws.
     */
    lateinit var creator: FastCommonListAdapter

    private fun initRecyclerView() {
        // Gives the model the page-state layout in LOADING state before any load is requested.
        model.init(dataBinding.pageStateLayout, PageState.LOADING)
        creator = FastListCreator
                .createCommonAdapter(requireContext())
        creator
                .addAdapter(AdListAdapter(model.adList))
                .loadMoreClass(BeeLoadMoreEmptyAdapter::class.java)
                .setViewMaxCount(768, Int.MAX_VALUE)
                .hasConsistItemType()
                .setOnLoadListener(model)
                .useWrapperLayoutManager()
                .bind(dataBinding.adListView, dataBinding.refreshLayout)

        // On a page-state refresh, the pager is reset and load-more is switched off before onLoad,
        // so the reload starts from the reset pager.
        dataBinding.pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            creator.refreshLoadMoreAdapter.pager.reset()
            creator.refreshLoadMoreAdapter.loadMoreAdapter.setEnableLoadMore(false)
            model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        }

        // The first load uses the same adapter and pager as the refresh path.
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }
}
