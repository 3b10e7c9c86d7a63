/*
 * Shows the chosen friend's photo as a circle over a paged, refreshable list of goods from
 * SelfFeaturedModel. initVariables does the work in order: it loads the photo, hands the
 * page-state layout to the model, binds the list with the model as its load listener, and then
 * starts the first load. The model's goodsList is the adapter's data, so whatever the model loads
 * appears in the list.
 */
package com.cyvilor.lexiang.module.vip

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.self.SelfFeaturedModel
import com.cyvilor.lexiang.module.vlayout.SelfGoodListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 为好友开通VIP: the friend [com.cyvilor.lexiang.module.vlayout.FriendListAdapter] picked (extras
 * "selectedId", the friend's uid, and "selectedUrl", their photo) over the self-operated mall's
 * recommended goods. A goods opens its detail with the friend's uid as "selectedID", so the order
 * placed there is for the friend.
 */
class FriendPayActivity : AbstractActivity<ViewDataBinding>() {

    private val imageView by FindViewById<MiddlewareView>(R.id.imageView)
    private val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)
    private val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)
    private val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The model is created on first use, in initVariables, with this activity as its lifecycle
     * owner.
     */
    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(SelfFeaturedModel::class.java)
    }

    override fun getResId(): Int = R.layout.activity_friend_pay

    override fun initVariables(savedInstanceState: Bundle?) {
        ImageLoaderManager.getInstance().showImageView(imageView, intent.getStringExtra("selectedUrl")) {
            circleImage = true
        }
        // The model gets the page-state layout, starting at PageState.ORIGIN, before the list is
        // bound.
        model.init(pageStateLayout, PageState.ORIGIN)
        // getIntExtra falls back to 0, so with no "selectedId" extra the adapter gets the uid "0".
        // The model is also the list's OnLoadListener, so pull-to-refresh and load-more both go to
        // it.
        val creator = FastListCreator.createCommonAdapter(applicationContext)
            .addAdapter(SelfGoodListAdapter(this, model.goodsList, intent.getIntExtra("selectedId", 0).toString()))
            .setOnLoadListener(model)
            .bind(recyclerView, refreshLayout)
        // The first load needs the creator's adapter and pager, so it can only run after bind has
        // built them.
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }
}
