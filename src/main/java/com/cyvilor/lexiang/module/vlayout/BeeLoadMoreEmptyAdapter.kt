/*
 * Load-more footer that supplies the item_bee_load_more_empty layout to AbstractLoadMoreAdapter.
 * @JvmOverloads lets Java callers omit the load callback, which then defaults to null.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R

import io.github.evnevan.android.adapter.AbstractLoadMoreAdapter

class BeeLoadMoreEmptyAdapter @JvmOverloads constructor(
    context: Context,
    recyclerView: RecyclerView,
    onLoadListener: ((adapter: AbstractLoadMoreAdapter) -> Unit)? = null
) : AbstractLoadMoreAdapter(recyclerView, onLoadListener, false) {

    override fun getLayoutId(): Int {
        return R.layout.item_bee_load_more_empty
    }
}
