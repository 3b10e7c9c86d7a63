/*
 * Renders each logistics step as a timeline row with a date from acceptTime, text from remark, an
 * icon and two connector views. The row at position 0 is highlighted with a darker color resource
 * and its own icon, and every later row is grey. The adapter reads the ObservableList it is given
 * and subscribes to its changes in init, so the owning screen only has to edit the list.
 */
package com.cyvilor.lexiang.module.personal.order

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.LogisticsStepsItem
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class LogisticsAdapter(
  val context: Context,
  val items: ObservableList<LogisticsStepsItem>
) : AbstractSubAdapter(260) {

  init {
    // Turns list change events into RecyclerView updates for this adapter; the list and the
    // RecyclerView stay in step only while this callback is attached.
    items.addOnListChangedCallback(RecyclerViewChangeAdapter<LogisticsStepsItem>(this))
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val deliveryIcon = holder.findViewById<AppCompatImageView>(R.id.ivDeliveryIcon)
    val line1 = holder.findViewById<View>(R.id.line1)
    val line2 = holder.findViewById<View>(R.id.line2)
    val dateView = holder.findViewById<TextView>(R.id.tvLogisticsDate)
    val addressView = holder.findViewById<TextView>(R.id.tvLogisticsAddress)

    // Colors and icon are set in both branches because rows are recycled: a view that showed the
    // first step can be rebound to a later position and must lose the highlight.
    if (position == 0) {

      dateView.setTextColor(
        ContextCompat.getColor(
          context,
          R.color.ui_undefined_333333
        )
      )
      addressView.setTextColor(
        ContextCompat.getColor(
          context,
          R.color.ui_undefined_333333
        )
      )
      deliveryIcon.setImageResource(R.drawable.ic_log_list_aspect)

    } else {
      // The grey is a hex literal, not a color resource, so it does not follow theme or resource
      // overrides.
      dateView.setTextColor(Color.parseColor("#BEBEBE"))
      addressView.setTextColor(Color.parseColor("#BEBEBE"))
      deliveryIcon.setImageResource(R.drawable.ic_log_list_normal)
      line1.visibility = View.VISIBLE
      line2.visibility = View.VISIBLE
    }

    // This block sets the final connector visibility and overrides what the block above set. The
    // first row hides line1, the last hides line2, and middle rows show both. With a single item,
    // position 0 matches first, so line2 stays visible on that lone row.
    if (position == 0) {
      line1.visibility = View.INVISIBLE
      line2.visibility = View.VISIBLE
    } else if (position == items.size - 1) {
      line1.visibility = View.VISIBLE
      line2.visibility = View.INVISIBLE
    } else {
      line1.visibility = View.VISIBLE
      line2.visibility = View.VISIBLE
    }
    dateView.text = items[position].acceptTime
    addressView.text = items[position].remark
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getLayoutId(): Int
    = R.layout.item_logistics_content
}
