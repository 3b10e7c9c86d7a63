/*
 * Shows the detail screen for one coupon. It takes the coupon id from the launching intent and
 * gives it to a CouponModel. It then connects the page-state layout to that model, sets up
 * adapters on the recycler view and refresh layout, and asks the model to load the first page. The
 * model's pageStateObservable has to be assigned before that first onLoad call, because onLoad
 * passes it on to its observer.
 */
package com.cyvilor.lexiang.module.coupon

import android.graphics.Color
import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.lexiang.utilities.setEmptyDataLayout
import com.cyvilor.lexiang.utilities.setLoadErrorLayout
import com.cyvilor.lexiang.utilities.setLoadingLayout
import com.cyvilor.lexiang.utilities.setNetworkErrorLayout
import io.github.evnevan.android.core.AbstractActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.github.evnevan.android.widget.PageStateLayout

class CouponDetailActivity :
    AbstractActivity<ViewDataBinding>() {

    val refreshLayout: SmartRefreshLayout by io.github.evnevan.android.ext.FindViewById(R.id.layout_refresh)
    val pageStateLayout: PageStateLayout by io.github.evnevan.android.ext.FindViewById(R.id.layout_pageState)
    val recyclerView: RecyclerView by io.github.evnevan.android.ext.FindViewById(R.id.layout_vlayout)

    /**
     * Created lazily on first use in initVariables, with this activity as its lifecycle owner.
     */
    private val model by lazy {
        CouponModel(this)
    }

    override fun getResId(): Int {
        return R.layout.activity_coupon_detail
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // A missing "couponId" extra becomes an empty string, because setCouponId accepts only a
        // non-null String.
        model.setCouponId(intent.getStringExtra("couponId") ?: "")
        setStateTextColor(false)

        pageStateLayout.setEmptyDataLayout(this, R.layout.include_empty_data)
        // Load errors reuse the empty-data layout, so they look the same as an empty result.
        pageStateLayout.setLoadErrorLayout(this, R.layout.include_empty_data)
        pageStateLayout.setNetworkErrorLayout(this, R.layout.include_network_error)
        pageStateLayout.setLoadingLayout(this, R.layout.include_loading_layout)
        // pageStateObservable is lateinit in CouponModel, and onLoad reads it. If this assignment
        // is skipped, the onLoad call below throws. The page starts in the LOADING state.
        model.pageStateObservable = io.github.evnevan.android.databinding.PageStateObservable(
            pageStateLayout,
            io.github.evnevan.android.widget.PageState.LOADING
        )
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"))
        val builder = io.github.evnevan.android.adapter.j.a(this)
        builder.a(CouponDetailAdapter(this, model))
        builder.a(CommonGoodsListBuilder(model))
        builder.b(BeeLoadMoreAdapter::class.java)
        builder.a(563, 1)
        builder.a(564, 10)
        builder.b(model)
        builder.a(
            recyclerView,
            refreshLayout
        )
        // Starts the first request. The model sends pager.value as the "page" parameter and passes
        // the adapter to its observer.
        model.onLoad(builder.b(), builder.b().b())
    }
}
