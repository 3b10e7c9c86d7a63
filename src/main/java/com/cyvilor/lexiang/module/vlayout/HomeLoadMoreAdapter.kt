/*
 * Reuses the inherited load-more footer and only repaints the footer row in the home background
 * colour after the base render has run.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.AbstractLoadMoreAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * 加载更多
 */
class HomeLoadMoreAdapter : BeeLoadMoreAdapter {
    /**
     * The two-argument form passes no load listener.
     */
    constructor(context: Context, recyclerView: RecyclerView) : this(context, recyclerView, null)
    constructor(context: Context, recyclerView: RecyclerView, onLoadListener: ((AbstractLoadMoreAdapter) -> Unit)?) : super(context, recyclerView, onLoadListener)

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // The base binding runs first, so the background set next is applied on top of it.
        super.render(holder, position)
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.newHomeBackgroundColor))
    }
}
