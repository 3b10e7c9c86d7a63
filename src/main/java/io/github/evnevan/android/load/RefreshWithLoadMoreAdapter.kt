package io.github.evnevan.android.load

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.github.evnevan.android.adapter.AbstractLoadMoreAdapter
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.AndroidSubscriber
import java.io.IOException

/**
 * Joins a pull-to-refresh view (a SmartRefreshLayout or SwipeRefreshLayout, optional) and a list's
 * load-more footer to one [RefreshLoadListener]: pulling reloads from the first page, reaching the
 * end loads the next; the listener reports back with [refreshComplete], [loadMoreComplete],
 * [loadMoreEnd] and [loadMoreFailed] (or through a [Subscriber]).
 */
class RefreshWithLoadMoreAdapter(
    private val refreshView: View?,
    val loadMoreAdapter: AbstractLoadMoreAdapter,
    private val listener: RefreshLoadListener?
) {

    val pager: Pager = Pager(listener?.defaultValue() ?: 1)

    var isRefreshing: Boolean = false
        private set

    /** The list the footer belongs to. */
    val recyclerView: androidx.recyclerview.widget.RecyclerView
        get() = loadMoreAdapter.recyclerView

    init {
        when (refreshView) {
            is RefreshLayout -> refreshView.setOnRefreshListener { refresh() }
            is SwipeRefreshLayout -> refreshView.setOnRefreshListener { refresh() }
        }
        if (refreshView is RefreshLayout) {
            refreshView.setEnableLoadMore(false)
        }
        loadMoreAdapter.onLoadListener = { load() }
    }

    /** Reloads from the first page. */
    fun refresh() {
        isRefreshing = true
        pager.reset()
        loadMoreAdapter.reset()
        listener?.onLoad(this, pager)
    }

    private fun load() {
        listener?.onLoad(this, pager)
    }

    /** Ends the pull-to-refresh animation. */
    fun refreshComplete() {
        isRefreshing = false
        when (refreshView) {
            is RefreshLayout -> refreshView.finishRefresh()
            is SwipeRefreshLayout -> refreshView.isRefreshing = false
        }
    }

    fun refreshEnabled(enabled: Boolean) {
        when (refreshView) {
            is RefreshLayout -> refreshView.setEnableRefresh(enabled)
            is SwipeRefreshLayout -> refreshView.isEnabled = enabled
        }
    }

    fun loadMoreEnabled(enabled: Boolean) {
        loadMoreAdapter.isEnableLoadMore = enabled
    }

    fun loadMoreComplete() = loadMoreAdapter.loadMoreComplete()

    fun loadMoreEnd() = loadMoreAdapter.loadMoreEnd()

    fun loadMoreFailed() = loadMoreAdapter.loadMoreFailed()

    /**
     * Handles one page's response: [testRespEmpty] decides whether it holds no items; otherwise
     * [doOnSuccess] stores them (override it, then call super) and moves the pager on. The page
     * state (when given) shows NO_DATA for an empty first page, ORIGIN otherwise, and LOAD_ERROR /
     * NO_NETWORK when the first page fails.
     */
    open class Subscriber<T : Any> @JvmOverloads constructor(
        private val adapters: RefreshWithLoadMoreAdapter,
        private val pageStateObservable: PageStateObservable? = null
    ) : AndroidSubscriber<T>() {

        private val page = adapters.pager

        open fun testRespEmpty(resp: T): Boolean = false

        open fun doOnSuccess(resp: T, pager: Pager) {
            pager.next()
        }

        override fun onSuccess(resp: T) {
            super.onSuccess(resp)
            val firstPage = page.value == page.defaultValue
            adapters.refreshComplete()
            if (testRespEmpty(resp)) {
                if (firstPage) {
                    pageStateObservable?.pageState = PageState.NO_DATA
                    adapters.loadMoreEnabled(false)
                } else {
                    adapters.loadMoreEnd()
                }
                return
            }
            pageStateObservable?.pageState = PageState.ORIGIN
            adapters.loadMoreEnabled(true)
            doOnSuccess(resp, page)
            adapters.loadMoreComplete()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            val firstPage = page.value == page.defaultValue
            adapters.refreshComplete()
            if (firstPage) {
                pageStateObservable?.pageState =
                    if (throwable is IOException) PageState.NO_NETWORK else PageState.LOAD_ERROR
            } else {
                adapters.loadMoreFailed()
            }
        }
    }
}
