/*
 * Shows the home page's middle activity block as one row whose four image slots (top-left,
 * top-right, bottom-left, bottom-right) are filled from the first four sections of an observable
 * list. The list's insert and remove callbacks rebind that single row, and getItemCount shows the
 * row only while the list has sections. render paints the block background from the first
 * section's color, then loads each image with one rounded corner and routes taps by that section's
 * jump type.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.databinding.ObservableList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 首页中部活动入口模块
 */
class MiddleActiveAdapter(val context: Context, val data: ObservableList<Section>) : AbstractSubAdapter(521) {

    /**
     * Only inserts and removals trigger a rebind. Whole-list, range-change and move events are
     * ignored, so editing a section in place does not refresh the block.
     */
    init {
        data.addOnListChangedCallback(object : ObservableList
        .OnListChangedCallback<ObservableList<Section>>() {
            override fun onItemRangeRemoved(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                // The adapter has at most one item, so any removal is reported as a change to
                // position 0. render then re-reads the whole list.
                notifyItemChanged(0)
            }

            override fun onChanged(sender: ObservableList<Section>?) {

            }

            override fun onItemRangeChanged(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {

            }

            override fun onItemRangeMoved(sender: ObservableList<Section>?, fromPosition: Int, toPosition: Int, itemCount: Int) {

            }

            override fun onItemRangeInserted(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int {
        // The whole grid is one RecyclerView item. The count is 1 for any non-empty list, and 0
        // hides the block when there are no sections.
        return if (data.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(Color.parseColor("#FFFFFF"))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_middle_active
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {

        val bgView = holder.findViewById<View>(R.id.bgColor)
        try {
            // bg_color is stored without the leading hash, so "FF5500" becomes "#FF5500". A
            // malformed or null value makes parseColor throw, and the catch falls back to white.
            bgView.setBackgroundColor(Color.parseColor("#${data[0].bg_color}"))
        } catch (e: Exception) {
            bgView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        val ivLeftTop = holder.findViewById<MiddlewareView>(R.id.ivLeftTop)
        val ivRightTop = holder.findViewById<MiddlewareView>(R.id.ivRightTop)
        val ivLeftBottom = holder.findViewById<MiddlewareView>(R.id.ivLeftBottom)
        val ivRightBottom = holder.findViewById<MiddlewareView>(R.id.ivRightBottom)

        // The index picks the slot, so sections past index 3 match no branch and are not shown.
        data.forEachIndexed { index, section ->
            when (index) {
                0 -> {
                    ImageLoaderManager.getInstance()
                        .showImageView(ivLeftTop, section.img) {
                            // Each slot rounds only its outer corner by 10dp, so the four images
                            // together form one rounded card.
                            setRadiusTopLeft(dp2px(10))
                        }
                    ivLeftTop.setOnClickListener {
                        // The lambda captures this section, so a tap routes to the section that
                        // was bound at render time.
                        routeBySectionJumpType(section)
                    }
                }
                1 -> {
                    ImageLoaderManager.getInstance()
                        .showImageView(ivRightTop, section.img) {
                            setRadiusTopRight(dp2px(10))
                        }
                    ivRightTop.setOnClickListener {
                        routeBySectionJumpType(section)
                    }
                }
                2 -> {
                    ImageLoaderManager.getInstance()
                        .showImageView(ivLeftBottom, section.img) {
                            setRadiusBottomLeft(dp2px(10))
                        }
                    ivLeftBottom.setOnClickListener {
                        routeBySectionJumpType(section)
                    }
                }
                3 -> {
                    ImageLoaderManager.getInstance()
                        .showImageView(ivRightBottom, section.img) {
                            setRadiusBottomRight(dp2px(10))
                        }
                    ivRightBottom.setOnClickListener {
                        routeBySectionJumpType(section)
                    }
                }
            }
        }
    }

}
