/*
 * Provides one row for the home sort bar, laid out by a StickyLayoutHelper so it stays pinned
 * while scrolling. Binding hands the row's view and the callback supplied by the caller to the
 * OnSort object, so sort changes are reported to that caller rather than to this adapter.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.ViewGroup
import androidx.databinding.Observable
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.common.sort.OnSort
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class HomeSortAdapter(val sort: OnSort, val callback: Observable.OnPropertyChangedCallback) : AbstractSubAdapter(16) {
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return StickyLayoutHelper()
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // Runs on every bind of the row, passing the current item view each time.
        sort.subscribeOnUI(holder.itemView, callback)
    }

    override fun getLayoutId(): Int = R.layout.item_home_sort

}
