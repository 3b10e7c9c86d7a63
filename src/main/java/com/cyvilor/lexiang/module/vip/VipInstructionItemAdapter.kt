/*
 * Shows one row per VipInstructionItem with its goods' title, sale price and gift, and keeps one
 * row selected. Changes to data reach the adapter through a list callback. A tap saves the old
 * selection in lastPosition and sets selectedPosition, whose callback then redraws both rows so
 * only the selected one is highlighted.
 */
package com.cyvilor.lexiang.module.vip

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.vip.VipInstructionItem
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class VipInstructionItemAdapter(val context: Context,
                                val data: ObservableList<VipInstructionItem>) : AbstractSubAdapter() {

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    var selectedPosition: ObservableInt = ObservableInt(0)

    var lastPosition = 0

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
        // ObservableInt notifies only when the value changes, so tapping the row that is already
        // selected redraws nothing.
        selectedPosition.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(lastPosition)
                notifyItemChanged(selectedPosition.get())
            }
        })
    }

    override fun getItemCount() = data.size

    override fun getLayoutId() = R.layout.item_vip_instruction

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val vipInstructionItem = data[position]
        val goods = vipInstructionItem.goods
        // Text is set only when goods is present.
        if (goods != null) {
            holder.setText(R.id.tvVipName,goods.title)
            holder.setText(R.id.tvVipPrice,goods.salePrice)
            holder.setText(R.id.tvVipExp,goods.gift)
        }
        holder.itemView.setOnClickListener {
            lastPosition = selectedPosition.get()
            // Finds the item by identity at tap time, because the position captured in render can
            // be stale after the list changes. A result of -1 means the item has left the list,
            // and the selection stays as it was. Example: row 0 is selected and row 2 is tapped,
            // so lastPosition becomes 0, the selection becomes 2, and rows 0 and 2 are redrawn.
            val currentPosition = data.indexOfFirst { it === vipInstructionItem }
            if (currentPosition >= 0) {
                selectedPosition.set(currentPosition)
            }
        }
        val findViewById = holder.findViewById<TextView>(R.id.tvVipExp)
        if (position == selectedPosition.get()) {
            holder.itemView.background = ContextCompat.getDrawable(context, R.mipmap.ui_interests_bg_selected)
            findViewById.setTextColor(ContextCompat.getColor(context,R.color.white))
        }else{
            holder.itemView.background = ContextCompat.getDrawable(context, R.mipmap.ui_interests_bg_normal)
            findViewById.setTextColor(ContextCompat.getColor(context,R.color.ui_undefined_999999))
        }
    }

}
