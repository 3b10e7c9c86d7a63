/*
 * Footer adapter for load-more that gives AbstractLoadMoreAdapter the item_bee_load_more layout
 * and passes on the optional load callback, with false as the third argument.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R

import io.github.evnevan.android.adapter.AbstractLoadMoreAdapter

open class BeeLoadMoreAdapter @JvmOverloads constructor(
    context: Context,
    recyclerView: RecyclerView,
    onLoadListener: ((adapter: AbstractLoadMoreAdapter) -> Unit)? = null
) : AbstractLoadMoreAdapter(recyclerView, onLoadListener, false) {

    override fun getLayoutId(): Int {
        return R.layout.item_bee_load_more
    }
}
