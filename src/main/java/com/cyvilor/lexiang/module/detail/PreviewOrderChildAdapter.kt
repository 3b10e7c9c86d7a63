/*
 * Lists the cargo entries of the preview order, one row per item in model.orderCargoList. The
 * listener registered at construction notifies this adapter whenever that observable list changes,
 * so the row count and the row contents follow the list.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Context

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.Cargo

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class PreviewOrderChildAdapter(val context: Context,
                               val model: PreviewModel) : AbstractSubAdapter(536) {

    init {
        this.model.orderCargoList.addOnListChangedCallback(RecyclerViewChangeAdapter<Cargo>(this))
    }

    override fun getItemCount(): Int = model.orderCargoList.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val cargo = model.orderCargoList[position]
        // Joins attribute values with slashes, so Red and XL give "Red/XL"; reduce has no start
        // value, so each cargo needs at least one attribute.
        val title = cargo.attributes.map {
            it.attributeValue
        }.reduce { acc, s ->
            "$acc/$s"
        }
        holder.setText(R.id.tvTitle, title)
        holder.setText(R.id.tvPrice, "¥${cargo.singleAmount}x${cargo.quantity}")
    }

    override fun getLayoutId(): Int = R.layout.item_order_child
}
