/*
 * Binds one banner page to a Section by showing its image and routing by the section's jump type
 * when tapped.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.View

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import com.zhpan.bannerview.BaseViewHolder

import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class ViewPager2LoopViewHolder(val itemView: View) : BaseViewHolder<Section>(itemView) {


  override fun bindData(data: Section, position: Int, pageSize: Int) {
    // This local itemView shadows the constructor property and holds the image view found by id,
    // so the click listener covers only that view.
    val itemView = findView<MiddlewareView>(R.id.ivImage)
    ImageLoaderManager.getInstance().showImageView(itemView, data.img)
    itemView.setOnClickListener { data.routeBySectionJumpType() }
  }
}
