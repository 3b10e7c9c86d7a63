package com.cyvilor.cmlive.pomelo.pager.adapter

import androidx.databinding.ObservableList
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

/** A section with one row per item of [data]; it follows the list's changes. */
abstract class AbstractSubListAdapter<T>(val data: ObservableList<T>) : AbstractSubAdapter() {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter<T>(this))
    }

    abstract fun render(holder: RecyclerViewHolder, item: T, position: Int)

    override fun render(holder: RecyclerViewHolder, position: Int) {
        render(holder, data[position], position)
    }

    override fun getItemCount(): Int = data.size
}
