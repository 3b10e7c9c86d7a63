/*
 * Lists map points of interest, one row each with the item's title and snippet, and passes row
 * taps to an optional listener.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.View
import androidx.databinding.ObservableList
import com.amap.api.services.core.PoiItem
import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class MapPoiAdapter(
    val context: Context,
    val data: ObservableList<PoiItem>
) : AbstractSubAdapter(272) {

    init {
        // List changes are forwarded to this adapter, so callers edit data instead of notifying
        // the adapter.
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    var onItemClickListener: ((View, Int) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_around_poi

    override fun getItemCount(): Int = data.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = data[position]
        holder.setText(R.id.tvPoiName, item.title)
        holder.setText(R.id.tvPoiAddress, item.snippet)
        // The callback gets the clicked view and the row's current position in the list.
        holder.itemView.setOnClickListener {
            // The position is looked up at tap time, so moves or removals after binding are
            // counted. A removed item gives -1 and no callback.
            val current = data.indexOf(item)
            if (current >= 0) onItemClickListener?.invoke(it, current)
        }
    }
}
