package io.github.evnevan.android.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter

/**
 * A [FastListCreator] over vlayout: the sections ([AbstractSubAdapter]s, in the order added) and a
 * load-more footer share one DelegateAdapter and VirtualLayoutManager.
 */
class FastCommonListAdapter(context: Context) : FastListCreator(context) {

    private val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
    private val maxCounts = LinkedHashMap<Int, Int>()
    private var loadMoreClass: Class<out AbstractLoadMoreAdapter>? = null
    private var hasConsistItemType = false
    private var wrapperLayoutManager = false

    var delegateAdapter: DelegateAdapter? = null
        private set

    fun addAdapter(adapter: DelegateAdapter.Adapter<*>): FastCommonListAdapter {
        adapters.add(adapter)
        delegateAdapter?.addAdapter(delegateAdapter!!.adaptersCount - 1, adapter)
        return this
    }

    fun addAdapters(list: List<DelegateAdapter.Adapter<*>>): FastCommonListAdapter {
        list.forEach { addAdapter(it) }
        return this
    }

    /** Keeps up to [count] recycled views of [viewType]. */
    fun setViewMaxCount(viewType: Int, count: Int): FastCommonListAdapter {
        maxCounts[viewType] = count
        return this
    }

    /**
     * The footer class; it needs a (Context, RecyclerView) constructor. Without it a plain footer
     * (progress and text) is used.
     */
    fun loadMoreClass(cls: Class<out AbstractLoadMoreAdapter>): FastCommonListAdapter {
        loadMoreClass = cls
        return this
    }

    /** Sections with the same view type share views (their view types are used as they are). */
    fun hasConsistItemType(): FastCommonListAdapter {
        hasConsistItemType = true
        return this
    }

    /**
     * Lays the list out with a [VirtualLayoutManager] that survives the data changing under a
     * layout pass: the "Inconsistency detected" IndexOutOfBoundsException is caught and the pass
     * dropped (the next one lays the new data out).
     */
    fun useWrapperLayoutManager(): FastCommonListAdapter {
        wrapperLayoutManager = true
        return this
    }

    override fun setOnLoadListener(listener: RefreshLoadListener?): FastCommonListAdapter {
        super.setOnLoadListener(listener)
        return this
    }

    override fun bind(recyclerView: RecyclerView, refreshLayout: View?): FastCommonListAdapter {
        val layoutManager = if (wrapperLayoutManager) WrapperLayoutManager(context) else VirtualLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val pool = recyclerView.recycledViewPool
        for ((type, count) in maxCounts) {
            pool.setMaxRecycledViews(type, count)
        }
        val loadMore = createLoadMore(recyclerView)
        val delegate = DelegateAdapter(layoutManager, hasConsistItemType)
        delegate.setAdapters(adapters.toList() + loadMore)
        recyclerView.adapter = delegate
        delegateAdapter = delegate
        refreshLoadMoreAdapter = RefreshWithLoadMoreAdapter(refreshLayout, loadMore, onLoadListener)
        return this
    }

    private fun createLoadMore(recyclerView: RecyclerView): AbstractLoadMoreAdapter {
        val cls = loadMoreClass ?: return DefaultLoadMoreAdapter(recyclerView)
        for (constructor in cls.constructors) {
            val types = constructor.parameterTypes
            if (types.size >= 2 && Context::class.java.isAssignableFrom(types[0]) &&
                RecyclerView::class.java.isAssignableFrom(types[1])) {
                val args = arrayOfNulls<Any>(types.size)
                args[0] = recyclerView.context
                args[1] = recyclerView
                return cls.cast(constructor.newInstance(*args))!!
            }
            if (types.size == 1 && RecyclerView::class.java.isAssignableFrom(types[0])) {
                return cls.cast(constructor.newInstance(recyclerView))!!
            }
        }
        throw IllegalArgumentException("${cls.name} needs a (Context, RecyclerView) constructor")
    }

    private class WrapperLayoutManager(context: Context) : VirtualLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }

    /** A plain footer: a progress spinner and a line of text. */
    private class DefaultLoadMoreAdapter(recyclerView: RecyclerView) : AbstractLoadMoreAdapter(recyclerView) {

        override fun getLayoutId(): Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val density = parent.resources.displayMetrics.density
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt())
            val progress = ProgressBar(parent.context)
            row.addView(progress, LinearLayout.LayoutParams((18 * density).toInt(), (18 * density).toInt()))
            val text = TextView(parent.context)
            text.textSize = 12f
            text.setPadding((8 * density).toInt(), 0, 0, 0)
            row.addView(text)
            return RecyclerViewHolder(row)
        }
    }
}
