/*
 * Keeps one ObservableList of mixed items and shows it through an inner RecyclerView adapter that
 * asks the sub adapters, in adding order, which one takes each item by its class. The list's
 * change callbacks are hooked to that inner adapter from construction, so edits to data refresh
 * the rows. bind puts the inner adapter and a text footer into a ConcatAdapter, items first, and
 * builds the paging helper from the footer and the current listener.
 */
package io.github.evnevan.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter

/**
 * A [FastListCreator] over one list of mixed items ([data]): each item is shown by the
 * [SubMultiTypeAdapter] whose [SubMultiTypeAdapter.genericClass] it is an instance of (the first
 * added that matches), followed by a load-more footer.
 */
class MultiTypeAdapter(context: Context, val data: ObservableList<Any>) : FastListCreator(context) {

    /** Shows the items of one class. */
    abstract class SubMultiTypeAdapter<T> {
        /**
         * Each sub adapter needs its own viewType: holders are created by the first sub adapter
         * added with the requested type, so a shared type would render one class into another's
         * layout.
         */
        abstract fun genericClass(): Class<T>
        abstract fun viewType(): Int
        abstract fun getLayoutId(): Int
        abstract fun render(holder: RecyclerViewHolder, data: T, position: Int)

        /** The number of items in the whole list, as of the row being rendered. */
        var itemCount = 0

        open fun onCreateViewHolder(parent: ViewGroup): RecyclerViewHolder =
            RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))
    }

    private val subAdapters = ArrayList<SubMultiTypeAdapter<*>>()
    private val maxCounts = LinkedHashMap<Int, Int>()
    private var wrapperLayoutManager = false

    private val itemsAdapter = object : RecyclerView.Adapter<RecyclerViewHolder>() {
        override fun getItemCount(): Int = data.size

        override fun getItemViewType(position: Int): Int = subAdapterFor(position).viewType()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val sub = subAdapters.firstOrNull { it.viewType() == viewType }
                ?: throw IllegalStateException("no sub adapter for view type $viewType")
            return sub.onCreateViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            // The cast holds because subAdapterFor returns only a sub adapter whose genericClass
            // the item is an instance of.
            @Suppress("UNCHECKED_CAST")
            val sub = subAdapterFor(position) as SubMultiTypeAdapter<Any>
            // Set just before render, so render can tell for example that position == itemCount -
            // 1 is the last item.
            sub.itemCount = data.size
            sub.render(holder, data[position], position)
        }
    }

    init {
        // Forwards every later change of data to itemsAdapter; it sits first in the ConcatAdapter,
        // so data indices are also list positions.
        data.addOnListChangedCallback(RecyclerViewChangeAdapter<Any>(itemsAdapter))
    }

    private fun subAdapterFor(position: Int): SubMultiTypeAdapter<*> {
        val item = data[position]
        // The first added match wins, so register narrower classes before wider ones: a sub
        // adapter for Any added first takes every item. A null item matches none and throws.
        return subAdapters.firstOrNull { it.genericClass().isInstance(item) }
            ?: throw IllegalStateException("no sub adapter for ${item?.javaClass?.name}")
    }

    fun addAdapter(adapter: SubMultiTypeAdapter<*>): MultiTypeAdapter {
        subAdapters.add(adapter)
        return this
    }

    fun setViewMaxCount(viewType: Int, count: Int): MultiTypeAdapter {
        maxCounts[viewType] = count
        return this
    }

    /** Lays the list out with a plain vertical LinearLayoutManager. */
    fun useWrapperLayoutManager(): MultiTypeAdapter {
        wrapperLayoutManager = true
        return this
    }

    override fun setOnLoadListener(listener: RefreshLoadListener?): MultiTypeAdapter {
        super.setOnLoadListener(listener)
        return this
    }

    override fun bind(recyclerView: RecyclerView, refreshLayout: View?): MultiTypeAdapter {
        // Without useWrapperLayoutManager a layout manager the caller already set is kept; a
        // vertical LinearLayoutManager is supplied only when there is none.
        if (wrapperLayoutManager || recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        for ((type, count) in maxCounts) {
            recyclerView.recycledViewPool.setMaxRecycledViews(type, count)
        }
        val loadMore = FooterAdapter(recyclerView)
        recyclerView.adapter = ConcatAdapter(itemsAdapter, loadMore)
        // Uses onLoadListener as it is now; a listener set after bind is not seen here.
        refreshLoadMoreAdapter = RefreshWithLoadMoreAdapter(refreshLayout, loadMore, onLoadListener)
        return this
    }

    private class FooterAdapter(recyclerView: RecyclerView) : AbstractLoadMoreAdapter(recyclerView) {
        override fun getLayoutId(): Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val text = android.widget.TextView(parent.context)
            val density = parent.resources.displayMetrics.density
            text.gravity = android.view.Gravity.CENTER
            text.textSize = 12f
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt())
            return RecyclerViewHolder(text)
        }
    }
}
