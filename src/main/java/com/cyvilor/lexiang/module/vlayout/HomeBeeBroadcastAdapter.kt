/*
 * Shows a section of exactly one row, with 12dp margins on all sides, holding a vertical
 * UltraViewPager. The pager cycles through the sections with an auto-scroll interval of 4000.
 * onCreateViewHolder configures the pager once and wraps a HomeBeeLoopAdapter over the same list.
 * render only decides whether infinite looping stays on.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.tmall.ultraviewpager.UltraViewPager
import com.tmall.ultraviewpager.UltraViewPagerAdapter
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class HomeBeeBroadcastAdapter(private val sections: List<Section>) : AbstractSubAdapter(514) {

  override fun getLayoutId(): Int {
    return R.layout.item_home_bee_broadcast
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return LinearLayoutHelper().apply {
      setMarginLeft(dp2px(12))
      setMarginRight(dp2px(12))
      setMarginTop(dp2px(12))
      setMarginBottom(dp2px(12))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val holder = super.onCreateViewHolder(parent, viewType)
    (holder.findViewById(R.id.ultra_view_pager) as UltraViewPager).apply {
      setScrollMode(UltraViewPager.ScrollMode.VERTICAL)
      // This is only the initial setting; render overrides it based on how many sections there
      // are.
      setInfiniteLoop(true)
      setAutoScroll(4000)
      setAutoMeasureHeight(true)
      adapter = UltraViewPagerAdapter(HomeBeeLoopAdapter(sections))
    }
    return holder
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    (holder.findViewById(R.id.ultra_view_pager) as UltraViewPager).apply {
      // Looping stays on only with two or more sections. For example, a single section gives
      // false, so that one page does not cycle into itself.
      setInfiniteLoop(sections.size > 1)
    }
  }

  override fun getItemCount(): Int {
    return 1
  }
}
