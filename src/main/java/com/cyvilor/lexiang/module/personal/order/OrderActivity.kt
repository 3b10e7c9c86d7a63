/*
 * Drives a paged order list held by CommonOrderModel. initSelector copies the intent into the
 * model's current platform, type and status; the two tab rows are built from the model's lists
 * with those values preselected, and a tab selection writes its tag back into the model and
 * reloads. FastListCreator ties the RecyclerView and refresh layout to a refresh/load-more adapter
 * with the model as load listener, and the model's page state picks among the loading, empty,
 * error and no-network layouts.
 */
package com.cyvilor.lexiang.module.personal.order

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.CommonOrderAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout

/**
 * Orders of one platform (5 self-operated, else an e-commerce platform), mine or my team's, by
 * status: extras "platform", "selectorIdentity" (0 mine, 1 team) and "currentStatus" (the status
 * tab's id, 0 all), as routeOrderActivity puts them. Rows pay again, confirm receipt, open the
 * parcel and the order detail (CommonOrderAdapter); a confirm or an expired pay time reloads.
 */
@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isFitSystem = true, isDarkMode = true)
class OrderActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * ViewModelProviders returns the same CommonOrderModel for this activity on later calls, built
     * through LifecycleViewModelFactory with the activity passed in.
     */
    val model: CommonOrderModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))[CommonOrderModel::class.java]
    }

    private val tvTitle: TextView by FindViewById(R.id.tvTitle)
    private val typeTabLayout: TabLayout by FindViewById(R.id.typeTabLayout)
    private val tabLayout: TabLayout by FindViewById(R.id.tabLayout)
    private val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)
    private val refreshLayout: SmartRefreshLayout by FindViewById(R.id.refreshLayout)
    private val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)

    /**
     * Set in initVariables before the first reload; reload reads it.
     */
    private lateinit var creator: FastListCreator

    override fun getResId(): Int = R.layout.activity_personal_order

    override fun initVariables(savedInstanceState: Bundle?) {
        // Runs first because the title and the tab preselection below read the model's current
        // values.
        model.initSelector(intent)
        tvTitle.text = if (model.currentPlat.get() == 5) "自营订单" else "电商平台订单"

        // Each tab's tag is its type id, cast back to Int when selected; the tabs are added before
        // the listeners, so preselecting one fires no reload.
        model.typeList.forEach { (type, name) ->
            typeTabLayout.addTab(typeTabLayout.newTab().setText(name).setTag(type), type == model.currentType.get())
        }
        model.statusList.forEach { status ->
            tabLayout.addTab(tabLayout.newTab().setText(status.name).setTag(status.id), status.id == model.currentStatus.get())
        }
        typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                model.currentType.set(tab.tag as Int)
                reload()
            }

            // Reselecting the current tab does not reload.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                model.currentStatus.set(tab.tag as Int)
                reload()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        creator = FastListCreator.createCommonAdapter(applicationContext)
            .addAdapter(CommonOrderAdapter(this, model))
            .setOnLoadListener(model)
            .bind(recyclerView, refreshLayout)

        // The error state reuses the empty-data layout.
        pageStateLayout.loadErrorLayout(this, R.layout.include_empty_data)
        pageStateLayout.noDataLayout(this, R.layout.include_empty_data)
        pageStateLayout.noNetworkLayout(this, R.layout.include_network_error)
        pageStateLayout.loadingLayout(this, R.layout.include_loading_layout)
        // Called before the next line reads model.pageStateObservable.
        model.init(pageStateLayout)
        // The retry action of the state layouts reloads the first page.
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            reload()
        }

        // A confirmed receipt and a pay time that ran out (the rows' countdown) both ask for a reload.
        RxBroadcast(this).register("refresh_order_list").subscribe { reload() }

        // The only initial load, since building the tabs triggered none.
        reload()
    }

    /** Loads the first page again for the current type and status. */
    private fun reload() {
        // Rows of the previous type or status are dropped before the new first page is requested.
        model.list.clear()
        creator.refreshLoadMoreAdapter.refresh()
    }
}
