/*
 * Shows beginner-guide article tags as a three-column grid of image tiles. Each tile is labelled
 * with its tag name and opens that tag's guide page when tapped. A change callback registered in
 * init passes list changes on to this adapter. onCreateLayoutHelper sets the grid's gaps, padding
 * and white background.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableList

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.community.BeginnerGuideArticleTag
import com.cyvilor.lexiang.utilities.routeBeginnerGuidePage
import com.cyvilor.lexiang.widget.TextWareView

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager

class BeginnerTabAdapter(
  val context: Context,
  val data: ObservableList<BeginnerGuideArticleTag>
) : AbstractSubAdapter() {

  init {
    data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val tag = data[position]

    val wareView = holder.findViewById<TextWareView>(R.id.wareView)
    // The label is set on the same view that receives the image, so one TextWareView shows both
    // the name and the picture.
    wareView.drawText = tag.tagName
    ImageLoaderManager.getInstance()
      .showImageView(wareView, tag.img) {
        radius = dp2px(2)
      }

    holder.findViewById<ConstraintLayout>(R.id.root)
      .setOnClickListener(object :View.OnClickListener {
        override fun onClick(view: View) {
          routeBeginnerGuidePage(tag.id,tag.tagName)
        }
      })

  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    // The item count is read only when the helper is created. For example, 7 tags give rows of 3,
    // 3 and 1. With auto-expand off, the single tile in the last row keeps one column's width.
    return GridLayoutHelper(3, data.size).apply {
      setAutoExpand(false)

      hGap = dp2px(12)
      vGap = dp2px(8)

      paddingLeft = dp2px(12)
      paddingRight = dp2px(12)
      paddingTop = dp2px(12)
      paddingBottom = dp2px(12)

      bgColor = Color.WHITE
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.item_beginner_tab
  }
}
