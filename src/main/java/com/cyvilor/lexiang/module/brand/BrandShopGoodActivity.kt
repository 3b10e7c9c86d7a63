/*
 * Shows one brand shop's goods as a header plus a paged list, driven by BrandShopGoodModel for the
 * shop id passed in the "aid" extra. Order matters in initVariables: the model first receives the
 * page-state layout and the id. The list creator is built next, and only then does the first load
 * start with the creator's load-more adapter and pager. While the list scrolls, the title bar
 * fades from transparent to white over the first 200 dp, and its text follows the model's shop
 * entity.
 */
package com.cyvilor.lexiang.module.brand

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.lexiang.module.vlayout.BrandShopGoodAdapter
import com.cyvilor.lexiang.module.vlayout.BrandShopGoodHeadAdapter
import com.cyvilor.lexiang.utilities.caculateColor
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import com.cyvilor.lexiang.widget.BrandShopTitle
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.widget.PageStateLayout

class BrandShopGoodActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)

    val brandShopTitle: BrandShopTitle by FindViewById(R.id.brandShopTitle)

    /**
     * Set only in initRecyclerView; reading it earlier throws, which is why initRecyclerView runs
     * before model.onLoad.
     */
    private lateinit var creator: FastListCreator

    private val resId = R.layout.activity_brand_shop_good
    override fun getResId(): Int = resId

    /**
     * Scoped to this activity through ViewModelProviders and created on first access in
     * initVariables.
     */
    val model: BrandShopGoodModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))
            .get(BrandShopGoodModel::class.java)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Adds the status bar height to the existing top padding so the title content sits below
        // the bar.
        brandShopTitle.setPadding(0, brandShopTitle.paddingTop + ImmersionBar.getStatusBarHeight(this), 0, 0)

        setStateTextColor(true)
        brandShopTitle.ivBackBlack.setOnClickListener {
            onBackPressed()
        }
        brandShopTitle.ivBackWhite.setOnClickListener {
            onBackPressed()
        }
        // Registers the views PageStateLayout shows for empty, error, no-network and loading;
        // empty and error share one layout.
        noDataLayout(pageStateLayout, this, R.layout.include_empty_data)
        loadErrorLayout(pageStateLayout, this, R.layout.include_empty_data)
        noNetworkLayout(pageStateLayout, this, R.layout.include_network_error)
        loadingLayout(pageStateLayout, this, R.layout.include_loading_layout)

        // The "aid" extra is required: a launch without it throws here before any loading starts.
        val aid = intent.getStringExtra("aid")!!

        model.init(pageStateLayout, aid)
        initRecyclerView()
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)

        // The title text follows each shop entity the model posts, observed for this activity's
        // lifecycle.
        model.brandShopListEntity.observe(this, Observer {
            brandShopTitle.tvTitle.text = it.title
        })
    }

    private fun initRecyclerView() {
        // Starts fully transparent, matching zero scroll, so the header shows through before any
        // scrolling.
        brandShopTitle.setTitleAlpha(0f)
        brandShopTitle.setBackgroundColor(caculateColor(0x00000000, Color.WHITE, 0f))
        // The head and goods adapters share the model's live data. The model is also the load
        // listener, so refresh and load-more requests go back to it.
        creator = FastListCreator
            .createCommonAdapter(applicationContext)
            .addAdapter(BrandShopGoodHeadAdapter(this, model.brandShopListEntity))
            .addAdapter(BrandShopGoodAdapter(this, model.brandShopGood))
            .loadMoreClass(BeeLoadMoreAdapter::class.java)
            .setViewMaxCount(291, 10)
            .setViewMaxCount(292, 1)
            .setOnLoadListener(model)
            .bind(findViewById(R.id.recyclerView),findViewById(R.id.refreshLayout))

        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast assumes the creator installed a VirtualLayoutManager on this
                // RecyclerView.
                val layoutManager = recyclerView.layoutManager as VirtualLayoutManager

                val offsetToStart = layoutManager.offsetToStart

                // Fades in over the first 200 dp: at a 100 dp offset alpha is 0.5, giving a
                // half-opaque white bar and title; past 200 dp both stay fully opaque.
                if (offsetToStart < dp2px(200)) {
                    val alpha = offsetToStart * 1.0f / dp2px(200)
                    brandShopTitle.setTitleAlpha(alpha)
                    brandShopTitle.setBackgroundColor(caculateColor(0x00000000, Color.WHITE, alpha))
                } else {
                    brandShopTitle.setTitleAlpha(1f)
                    brandShopTitle.setBackgroundColor(caculateColor(0x00000000, Color.WHITE, 1f))
                }

            }
        })
    }
}
