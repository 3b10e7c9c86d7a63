/*
 * Renders return reasons as a single-choice list. The constructor clears every selection and hooks
 * the observable list so that changes refresh the RecyclerView. A tap on a row or its button moves
 * the selection there and reports the position to onItemClickListener.
 */
package com.cyvilor.lexiang.module.order

import android.view.View
import android.widget.Button

import androidx.databinding.ObservableArrayList

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.ReturnReason

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class ReturnReasonAdapter(private val reasons: ObservableArrayList<ReturnReason>) : AbstractSubAdapter() {
    /**
     * Invoked after the selection has moved, with the tapped view and the row position.
     */
    var onItemClickListener: ((View, Int) -> Unit)? = null

    init {
        reasons.addOnListChangedCallback(RecyclerViewChangeAdapter<ReturnReason>(this))
        reasons.forEach {
            // This changes the caller's reason objects, so any earlier choice is lost whenever a
            // new adapter is built.
            it.isSelector = false
        }
    }

    override fun getLayoutId(): Int = R.layout.item_return_reason

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.setText(R.id.tvReason, reasons[position].name)
        val button: Button = holder.findViewById(R.id.btnSelector)
        button.isSelected = reasons[position].isSelector

        // Deselects every selected item first, so at most one stays selected. For example, with
        // row 1 selected, tapping row 3 redraws row 1 and then row 3.
        val clickListener = View.OnClickListener { v: View ->
            reasons.forEachIndexed { index, reason ->
                if (reason.isSelector) {
                    reason.isSelector = false
                    notifyItemChanged(index, holder)
                }
            }
            reasons[position].isSelector = true
            notifyItemChanged(position, holder)
            onItemClickListener?.invoke(v, position)
        }
        holder.itemView.setOnClickListener(clickListener)
        button.setOnClickListener(clickListener)
    }
}
