/*
 * Lists the video ads that can be watched, through an AdModel tied to this activity. initVariables
 * sets the model to type 2 and starts its page-state layout loading. It then builds a refresh and
 * load-more list showing model.adList through WatchAdListAdapter, with the model as load listener.
 * Finally it asks for the first page itself.
 */
package com.cyvilor.lexiang.module.ad

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ActivityAdListBinding
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreEmptyAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageState

/**
 * The video ads there are to watch (routeVideoAdFragment, Jump 15): a row opens AdShowActivity.
 */
class AdListActivity : AbstractActivity<ActivityAdListBinding>() {

    /**
     * Created lazily, on first use in initVariables, and scoped to this activity through
     * LifecycleViewModelFactory.
     */
    private val model by lazy { ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(AdModel::class.java) }

    override fun getResId(): Int = R.layout.activity_ad_list

    override fun initVariables(savedInstanceState: Bundle?) {
        // the running ads of everyone (type 1 is the user's own, as AdManagerFragment lists them)
        model.type = 2
        model.init(dataBinding.pageStateLayout, PageState.LOADING)
        val creator = FastListCreator.createCommonAdapter(this)
        creator.addAdapter(WatchAdListAdapter(model.adList))
            .loadMoreClass(BeeLoadMoreEmptyAdapter::class.java)
            .setViewMaxCount(768, Int.MAX_VALUE)
            .hasConsistItemType()
            .setOnLoadListener(model)
            .useWrapperLayoutManager()
            .bind(dataBinding.adListView, dataBinding.refreshLayout)
        // The first page is requested with the creator's own pager, so later pull-to-refresh and
        // load-more calls continue from it.
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }
}
