/*
 * Base adapter that registers on an observable list so that changes refresh it and keeps its item
 * count equal to that list; subclasses supply rendering and layout.
 */
package com.cyvilor.lexiang.module.vlayout

import androidx.databinding.ObservableList
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

abstract class CommunityListItemAdapter<T>(val data: ObservableList<T>) : AbstractSubAdapter() {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
