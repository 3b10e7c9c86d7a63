/*
 * Shows a paged order list for a shop by configuring an OrderModel and handing it, together with
 * an OrderListAdapter, to a builder obtained from j. The model is given query parameters, a
 * page-state view and a type before the adapter is created from the model's item view models. The
 * built object is bound to the list and refresh views, and the initial load runs only after that
 * binding, using values taken from the builder.
 */
package com.cyvilor.lexiang.module.personal.shop

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.order.OrderModel
import com.cyvilor.lexiang.module.vlayout.OrderListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.j
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.widget.PageStateLayout

@StatusColor(R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class ShopAboutOrderActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val pageStateLayout: PageStateLayout by FindViewById(R.id.mPageStateLayout)
    private val recyclerView: RecyclerView by FindViewById(
        R.id.recyclerView
    )
    private val refreshLayout: SmartRefreshLayout by FindViewById(
        R.id.mRefreshLayout
    )

    private val model: OrderModel by lazy(
        OrderModelInitializer(
            this
        )
    )

    private lateinit var creator: j
    private lateinit var adapter: OrderListAdapter

    override fun getResId(): Int {
        return R.layout.activity_shop_about_order
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // The parameters are set first so the model already carries them when onLoad is called at
        // the end of this method.
        model.setQueryParams(0, 1, 0)
        model.pageStateLayout = pageStateLayout
        model.type = 1

        adapter = OrderListAdapter(this, model.getOrderItemViewModels(), 1)

        creator = j.b.a(applicationContext).apply {
            a(adapter)
            b(model)
            e()
            a(259, 10)
            a(10001, 1)
        }
        creator.a(recyclerView, refreshLayout)
        recyclerView.a(OrderScrollListener())

        // onLoad takes two values from the builder, one read off the other, so it must stay after
        // creator is assigned and bound to the views.
        model.onLoad(creator.b(), creator.b().b())
    }
}
