/*
 * Feeds Section items to a banner view. The banner asks for the page layout and wraps each
 * inflated page in a ViewPager2LoopViewHolder; onBind hands the section, position and page count
 * straight to that holder.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.View

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.zhpan.bannerview.BaseBannerAdapter

class ViewPager2LoopAdapter : BaseBannerAdapter<Section, ViewPager2LoopViewHolder>() {

  override fun createViewHolder(itemView: View, viewType: Int): ViewPager2LoopViewHolder {
    return ViewPager2LoopViewHolder(itemView)
  }

  override fun onBind(
      holder: ViewPager2LoopViewHolder,
      data: Section,
      position: Int,
      pageSize: Int
  ) {
    holder.bindData(data, position, pageSize)
  }

  override fun getLayoutId(viewType: Int): Int {
    return R.layout.home_view_pager_item
  }
}
