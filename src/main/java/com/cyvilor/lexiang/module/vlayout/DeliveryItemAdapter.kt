/*
 * Renders logistics steps as a timeline, one row per item of an observable list that the adapter
 * watches so that changes refresh it. The first and last rows show start and end icons with dark
 * text, while the rows between them hide the icon and keep grey text.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.LogisticsStepsItem
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class DeliveryItemAdapter(val context: Context, val data: ObservableList<LogisticsStepsItem>) : AbstractSubAdapter(260) {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(helper: RecyclerViewHolder, position: Int) {
        val textView = helper.findViewById<TextView>(R.id.tvLogisticsAddress)
        val deliveryIcon = helper.findViewById<AppCompatImageView>(R.id.ivDeliveryIcon)

        // Grey is set first as the default, so a recycled row that was first or last does not keep
        // the dark color.
        textView.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))

        // With one step, position 0 takes the first branch, so only the start icon shows; with
        // three steps, rows 0, 1 and 2 fall into the first, middle and last branches.
        when {
            position == 0 -> {
                deliveryIcon.visibility = View.VISIBLE
                deliveryIcon.setImageResource(R.mipmap.ui_ic_logistics_first)
                textView.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
            }
            position > 0 && position < data.size - 1 -> {
                deliveryIcon.visibility = View.INVISIBLE
                textView.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
            }
            else -> {
                deliveryIcon.visibility = View.VISIBLE
                deliveryIcon.setImageResource(R.mipmap.ui_ic_logistics_last)
                textView.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
            }
        }

        // This local shadows the list property, so from here data means the step at this position.
        val data = data[position]
        textView.text = data.remark
        helper.setText(R.id.tvLogisticsDate, data.acceptTime)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_delivery
    }
}
