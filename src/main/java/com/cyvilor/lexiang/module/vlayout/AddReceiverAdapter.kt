/*
 * Always shows a single add-receiver row. Tapping its TextView calls onItemClickCListener with the
 * tapped view and position, and nothing happens while the listener is null.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.View
import android.widget.TextView

import com.cyvilor.lexiang.R

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class AddReceiverAdapter : AbstractSubAdapter() {

    override fun getItemCount() = 1

    var onItemClickCListener : ((View, Int) -> Unit)? = null

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.findViewById<TextView>(
            R.id.tvAddReceiver
        ).setOnClickListener {
            onItemClickCListener?.invoke(it, position)
        }
    }

    override fun getLayoutId(): Int  = R.layout.item_add_receiver

    /**
     * Every position reports the same constant view type.
     */
    override fun getItemViewType(position: Int): Int = 289
}
