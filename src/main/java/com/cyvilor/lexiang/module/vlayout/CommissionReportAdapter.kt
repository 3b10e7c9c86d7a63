/*
 * Shows a list of Section items as one vertically auto-scrolling pager inside a padded white
 * linear block. The RecyclerView sees at most one row. The pager's own adapter,
 * BeeCommissionReportAdapter, is given the same list, so redrawing that row needs only a pager
 * refresh rather than rebinding items. The pager is configured once per view holder, and the list
 * callbacks decide whether to redraw the row or rebuild the adapter.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.ObservableList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.tmall.ultraviewpager.UltraViewPager
import com.tmall.ultraviewpager.UltraViewPagerAdapter
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

/**
 * 佣金报告适配器
 */
class CommissionReportAdapter(val context: Context, val data: ObservableList<Section>) : AbstractSubAdapter(530) {

  init {
    // The whole list is shown inside one pager row, so a range change redraws row 0; an insert or
    // removal may add or drop that row, so it refreshes the whole adapter.
    data.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Section>>() {
      override fun onChanged(sender: ObservableList<Section>) {

      }

      override fun onItemRangeMoved(sender: ObservableList<Section>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        notifyItemChanged(0)
      }

      override fun onItemRangeInserted(sender: ObservableList<Section>, positionStart: Int, itemCount: Int) {
        notifyDataSetChanged()
      }

      override fun onItemRangeChanged(sender: ObservableList<Section>, positionStart: Int, itemCount: Int) {
        notifyItemChanged(0)
      }

      override fun onItemRangeRemoved(sender: ObservableList<Section>, positionStart: Int, itemCount: Int) {
        notifyDataSetChanged()
      }
    })
  }


  // A single row hosts the pager whenever there is anything to show
  override fun getItemCount(): Int {
    return if (data.isNullOrEmpty()) {
      0
    } else {
      1
    }
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return LinearLayoutHelper().apply {
      paddingLeft = dp2px(12)
      paddingRight = dp2px(12)
      bgColor = Color.parseColor("#FFFFFF")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val viewHolder = super.onCreateViewHolder(parent, viewType)

    val ultraViewPager = viewHolder.findViewById<UltraViewPager>(R.id.ultraViewPager)

    ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.VERTICAL)
    // Looping is decided from the list size at the moment the holder is created, so a list that
    // grows from one item afterwards keeps looping off until a new holder is made.
    ultraViewPager.setInfiniteLoop(data.size > 1)
    // Advances the pager every 2000 milliseconds.
    ultraViewPager.setAutoScroll(2000)
    ultraViewPager.setAutoMeasureHeight(false)
    ultraViewPager.adapter = UltraViewPagerAdapter(BeeCommissionReportAdapter(data))

    return viewHolder
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val ultraViewPager = holder.findViewById<UltraViewPager>(R.id.ultraViewPager)
    // Makes the existing pager adapter re-read the shared list; no new adapter is created per
    // bind.
    ultraViewPager.refresh()
  }

  override fun getLayoutId(): Int = R.layout.loop_commission_report
}
