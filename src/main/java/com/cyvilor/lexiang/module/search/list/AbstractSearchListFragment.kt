/*
 * Builds a searchable, sortable, paged product list screen, with subclasses supplying the model,
 * item adapter, sort layout and setup hook. initVariables runs the setup in a fixed order. It
 * creates the model, inflates the sort view, runs the subclass init, builds the list creator and
 * binds the adapter with the model as its load listener. It then wires sort changes and scroll
 * requests, and sets up the page-state layouts. The pager held by the creator's refresh/load-more
 * adapter is shared state: each new query (sort change, retry) resets it before loading.
 */
package com.cyvilor.lexiang.module.search.list

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.common.sort.OnSort
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import com.cyvilor.lexiang.utilities.removeAllAnimation
import io.github.evnevan.android.core.AbstractFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.utilities.WeakHandler
import io.github.evnevan.android.widget.PageStateLayout

abstract class AbstractSearchListFragment<M : AbstractSearchListModel<out OnSort>> :
    AbstractFragment<ViewDataBinding>() {

    override fun getResId(): Int = R.layout.fragment_common_list

    val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)

    val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Assigned first in initVariables, so init, adapterClass and the callbacks below can rely on
     * it.
     */
    protected lateinit var model: M

    /**
     * Assigned only after init() returns, so init must touch it only inside callbacks that run
     * later.
     */
    protected lateinit var creator: FastListCreator

    val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)

    private val sortViewStub by FindViewById<ViewStub>(R.id.sortViewStub)

    protected lateinit var sortLayout: View

    abstract fun init()

    abstract fun onCreateModel(): M

    abstract fun adapterClass(): AbstractSubAdapter

    open fun onCreateFastListCreator(): FastListCreator {
        return FastListCreator.createCommonAdapter(applicationContext)
    }

    open fun onBindFastListCreator() {
        // The cast throws ClassCastException if an override of onCreateFastListCreator returns a
        // creator that is not a FastCommonListAdapter.
        val adapter =
            (creator as FastCommonListAdapter).addAdapter(adapterClass())
                .setViewMaxCount(18, 20)
                .setViewMaxCount(10001, 1)
        // The model becomes the load listener, so refresh and load-more requests from the bound
        // views call into it.
        adapter.setOnLoadListener(model)
            .loadMoreClass(BeeLoadMoreAdapter::class.java)
            .bind(recyclerView, refreshLayout)
    }

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        container.setBackgroundColor(Color.parseColor("#F4F4F7"))
        model = onCreateModel()
        // The layout resource must be set before inflate(); the inflated view replaces the stub
        // and is kept as sortLayout.
        sortViewStub.layoutResource = getSortViewResId()
        // Inflated before init() and subscribeOnUI, both of which may use sortLayout.
        sortLayout = sortViewStub.inflate()

        init()

        recyclerView.removeAllAnimation()

        // Built after init() so an override can depend on state the subclass set up there.
        creator = onCreateFastListCreator()
        onBindFastListCreator()

        subscribeOnUI(recyclerView, refreshLayout)

        // init PageStateLayout
        pageStateLayout.loadingLayout(requireContext(), R.layout.include_loading_layout)
        pageStateLayout.noNetworkLayout(requireContext(), R.layout.include_network_error)
        pageStateLayout.noDataLayout(requireContext(), getEmptyDataLayoutId())
        // The load-error state reuses the empty-data layout.
        pageStateLayout.loadErrorLayout(requireContext(), getEmptyDataLayoutId())

        // Must run before the binding below, which reads model.pageState, a lateinit that would
        // throw if still unset.
        model.initPageState(pageStateLayout)

        if (isBindPageStateLayout()) {
            // The retry action resets the pager and calls onLoad directly, so the next load starts
            // again from the first page.
            pageStateLayout.bindPageLayoutRefreshAction(model.pageState) {
                creator.refreshLoadMoreAdapter.pager.reset()
                model.onLoad(
                    creator.refreshLoadMoreAdapter,
                    creator.refreshLoadMoreAdapter.pager
                )
            }
        }

        afterInitPageLayout()
    }

    open fun getEmptyDataLayoutId(): Int = R.layout.include_empty_data

    protected abstract fun getSortViewResId(): Int

    open fun afterInitPageLayout() {}

    private fun subscribeOnUI(
        recyclerView: RecyclerView,
        refreshLayout: SmartRefreshLayout
    ) {
        val sort = model.sort
        // Any sort property change resets paging and triggers a pull-to-refresh, so the list
        // reloads under the new order.
        sort.subscribeOnUI(sortLayout,
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    creator.refreshLoadMoreAdapter.pager.reset()
                    refreshLayout.autoRefresh()
                }
            })

        // Each scrollToTop emission posts a scroll to position 0 after 500 ms. Several emissions
        // inside that window queue several scrolls.
        val handler = WeakHandler()
        model.scrollToTop.observe(this, Observer {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    recyclerView.scrollToPosition(0)
                }
            }, 500)
        })
    }

    open fun getListPlatform(): Int = 0

    open fun isBindPageStateLayout(): Boolean = true
}
