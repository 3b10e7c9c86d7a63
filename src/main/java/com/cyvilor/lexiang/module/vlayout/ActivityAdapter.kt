/*
 * Shows Section images as a two-column vlayout grid that refreshes through the
 * RecyclerViewChangeAdapter registered on the list. The grid background takes the first section's
 * bg_color, or white when that is empty or cannot be parsed, and each cell also paints its own
 * bg_color. render sizes each image from img_info, chooses margins by position so outer edges get
 * more space than inner gaps, and routes clicks through routeBySectionJumpType.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
import android.text.TextUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableList

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.routeBySectionJumpType

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 活动适配器
 */
class ActivityAdapter(val items: ObservableList<Section>) : AbstractSubAdapter(516) {

    init {
        items.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_activity_layout
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // items.size is read when the helper is created, so the count is the list size at that
        // moment.
        return GridLayoutHelper(2, items.size).apply {
            setAutoExpand(false)
            setBgColor(Color.parseColor("#FFFFFF"))

            if (items.isNotEmpty()) {
                if (!TextUtils.isEmpty(items[0].bg_color)) {
                    val color = try {
                        // bg_color is stored without the hash, so "FF6600" becomes "#FF6600"; a
                        // value Color cannot parse throws and the background falls back to white.
                        Color.parseColor("#${items[0].bg_color}")
                    } catch (e: Exception) {
                        Color.parseColor("#FFFFFF")
                    }

                    setBgColor(color)
                }
            }
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val data = items[position]

        val rootView = holder.findViewById<ConstraintLayout>(R.id.frameLayout)
        // An empty bg_color gives a white cell, and any other value gets the hash prefix as above.
        if (TextUtils.isEmpty(data.bg_color)) {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            rootView.setBackgroundColor(Color.parseColor("#${data.bg_color}"))
        }

        val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)

        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        // A ratio such as "750:400" lets ConstraintLayout work out the image height from its
        // width.
        layoutParams.dimensionRatio = "${data.img_info.width}:${data.img_info.height}"

        // Positions 0 and 1 get an 8dp top margin, and the last two positions get an 8dp bottom
        // margin; with 5 items, positions 3 and 4 take the 8dp bottom.
        val topMargin = if (position == 0 || position == 1) 8.dp2px() else 2.dp2px()
        val bottomMargin = if (position == itemCount - 1 || position == itemCount - 2) 8.dp2px() else 2.dp2px()
        layoutParams.topMargin = topMargin
        layoutParams.bottomMargin = bottomMargin

        // Even positions form the left column, with a 12dp outer and a 2dp inner margin; odd
        // positions mirror this, so the gap between columns is 4dp.
        if (position % 2 == 0) {
            layoutParams.leftMargin = 12.dp2px()
            layoutParams.rightMargin = 2.dp2px()

        } else {
            layoutParams.leftMargin = 2.dp2px()
            layoutParams.rightMargin = 12.dp2px()
        }

        // Assigning the params back makes the view lay out again with the new ratio and margins.
        imageView.layoutParams = layoutParams
        ImageLoaderManager.getInstance().showImageView(imageView, data.img) {
            isLoadGif = true
            radius = 4.dp2px()
        }

        holder.itemView.setOnClickListener {
            data.routeBySectionJumpType()
        }

    }
}
