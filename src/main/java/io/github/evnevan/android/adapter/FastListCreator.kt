package io.github.evnevan.android.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter

/**
 * Builds a paged RecyclerView list out of section adapters: add the sections, set the
 * [RefreshLoadListener], then [bind] it to the RecyclerView and its pull-to-refresh view. After
 * binding, [refreshLoadMoreAdapter] drives the paging.
 */
abstract class FastListCreator(val context: Context) {

    protected var onLoadListener: RefreshLoadListener? = null

    /** Set by [bind]. */
    lateinit var refreshLoadMoreAdapter: RefreshWithLoadMoreAdapter
        protected set

    open fun setOnLoadListener(listener: RefreshLoadListener?): FastListCreator {
        onLoadListener = listener
        return this
    }

    /** Sets the list up in [recyclerView]; [refreshLayout] (optional) pulls to refresh. */
    abstract fun bind(recyclerView: RecyclerView, refreshLayout: View?): FastListCreator

    companion object {

        /** A creator for a list of vlayout section adapters. */
        @JvmStatic
        fun createCommonAdapter(context: Context): FastCommonListAdapter = FastCommonListAdapter(context)

        /** A creator for one list of mixed items, each class shown by its own sub adapter. */
        @JvmStatic
        fun createMultiTypeAdapter(context: Context, data: androidx.databinding.ObservableList<Any>): MultiTypeAdapter =
            MultiTypeAdapter(context, data)
    }
}
