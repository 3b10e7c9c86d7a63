/*
 * Binds a single HeadInfo record into the recommend-user header row as one sub-adapter of a
 * MultiTypeAdapter, identified by the HeadInfo class and view type 264. Each render fills the
 * name, photo, reward and count, then shows or hides two views depending on whether the count is
 * zero.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.HeadInfo
import io.github.evnevan.android.adapter.MultiTypeAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

class RecommendUserHeadAdapter(val context: Context) : MultiTypeAdapter.SubMultiTypeAdapter<HeadInfo>() {

  override fun genericClass(): Class<HeadInfo> = HeadInfo::class.java

  /**
   * Fetched on the first render rather than at construction, then reused for every later bind.
   */
  private val imageManager: ImageLoader by lazy { ImageLoaderManager.getInstance() }

  override fun render(holder: RecyclerViewHolder, data: HeadInfo, position: Int) {
    holder.setText(R.id.tvName, data.realName)
    holder.findViewById<MiddlewareView>(R.id.ivHead).let {
      // The options block makes the photo a square, center-cropped image instead of a circle.
      imageManager.showImageView(it, data.photo) {
        circleImage = false
        scaleType = ImageLoaderOptions.ScaleType.CENTER_CROP
      }
    }
    holder.setText(R.id.tvRecommendReward, "¥${data.totalReward}")
    holder.setText(R.id.tvRecommendCount, data.totalCount)
    // A count of 0 hides the explanation text and the line4 divider, while a count of 3 shows
    // both. The else branch is needed because a recycled holder may still have them hidden from an
    // earlier bind.
    if (data.totalCount.toInt() == 0) {
      holder.setVisibility(R.id.tvRecommendExp, false)
      holder.setVisibility(R.id.line4, false)
    } else {
      holder.setVisibility(R.id.tvRecommendExp, true)
      holder.setVisibility(R.id.line4, true)
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.item_recommend_user_head
  }

  override fun viewType(): Int = 264

}
