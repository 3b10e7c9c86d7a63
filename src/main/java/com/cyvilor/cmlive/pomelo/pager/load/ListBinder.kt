/*
 * Construction adds a layout manager if there is none, installs the ConcatAdapter, and wires pull
 * and scroll to loading. Every load goes to the LoadListener, which reports back through the
 * LoadController calls here. Set the listener before any load, or load and reload do nothing.
 */
package com.cyvilor.cmlive.pomelo.pager.load

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.pomelo.pager.Refreshable
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshAble

/**
 * A paged list in [recyclerView]: the sections added with [addSubAdapter] one after another; a
 * pull on [refreshable] reloads from the first page, scrolling to the end loads the next page.
 */
class ListBinder @JvmOverloads constructor(
    private val recyclerView: RecyclerView,
    private val refreshable: Refreshable?,
    @Suppress("UNUSED_PARAMETER") footer: Any? = null
) : BaseBinder(), LoadController {

    private val concat = ConcatAdapter()
    private var listener: LoadListener? = null
    /**
     * Null until the first load; after that it changes only through the listener's default or
     * intInc.
     */
    private var pagerValue: Any? = null
    /**
     * While true, scrolling does not start another load; loadComplete and loadError clear it.
     */
    private var loading = false
    private var hasMore = true

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = concat
        refreshable?.setOnRefreshListener { reload(pullToRefresh = true) }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A downward scroll that cannot go further down means the end was reached. For
                // example, a scroll with dy 12 at the bottom loads, but one with dy -5 does not.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    load()
                }
            }
        })
    }

    fun addSubAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>): ListBinder {
        concat.addAdapter(adapter)
        return this
    }

    fun setLoadListener(listener: LoadListener): ListBinder {
        this.listener = listener
        return this
    }

    fun setViewPool(pool: RecyclerView.RecycledViewPool): ListBinder {
        recyclerView.setRecycledViewPool(pool)
        return this
    }

    /** Ends the set-up chain: the list is bound to its view from construction on. */
    fun bind(): BaseBinder = this

    override fun load() {
        val listener = listener ?: return
        if (pagerValue == null) pagerValue = listener.defaultValue()
        loading = true
        // Load does not move the page on itself. The listener must call intInc, or the next load
        // asks for the same page again.
        listener.onLoad(this, pagerValue!!, false)
    }

    override fun reload() = reload(pullToRefresh = false)

    private fun reload(pullToRefresh: Boolean) {
        val listener = listener ?: return
        // Resets paging, so a list that had ended can be scrolled for more again.
        pagerValue = listener.defaultValue()
        hasMore = true
        loading = true
        listener.onLoad(this, pagerValue!!, pullToRefresh)
    }

    override fun startLoading() {
        (refreshable as? SwipeRefreshAble)?.layout?.isRefreshing = true
        reload(pullToRefresh = true)
    }

    override fun intInc() {
        val value = pagerValue
        // A page value that is not an Int stays as it is.
        if (value is Int) pagerValue = value + 1
    }

    override fun isLoadDefault(pagerValue: Any?): Boolean = pagerValue == listener?.defaultValue()

    override fun loadComplete(hasMore: Boolean) {
        loading = false
        this.hasMore = hasMore
        refreshable?.finishRefresh()
    }

    /**
     * Leaves hasMore and the page value as they were, so the next scroll to the end retries the
     * same page.
     */
    override fun loadError() {
        loading = false
        refreshable?.finishRefresh()
    }
}
