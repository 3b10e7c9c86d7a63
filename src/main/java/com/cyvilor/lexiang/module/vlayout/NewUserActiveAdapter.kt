/*
 * Shows up to two sections of an observable list as a single row with a left and a right image,
 * and a tap on either image opens that section's jump target. The constructor subscribes to the
 * list so that inserts and removals redraw the whole adapter, while moves and in-place changes are
 * ignored. getItemCount turns the list into zero or one row, render fills that row, and the layout
 * helper gives it side padding, a top margin and a white background.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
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

class NewUserActiveAdapter(val items: ObservableList<Section>) : AbstractSubAdapter(529) {

    init {
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Section>>() {
            override fun onItemRangeRemoved(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                // The list maps to one row; a removal may drop that row, so the whole adapter refreshes.
                notifyDataSetChanged()
            }

            // These three callbacks do nothing, so only inserts and removals lead to a redraw.
            override fun onChanged(sender: ObservableList<Section>?) {

            }

            override fun onItemRangeMoved(
                sender: ObservableList<Section>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {

            }

            override fun onItemRangeInserted(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                // An insertion may add that row (the row count only ever moves between 0 and 1), so
                // the whole adapter refreshes too.
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {

            }
        })
    }

    override fun getItemCount(): Int {
        // This always gives one row for a non-empty list; 5 sections still yield 1, and render
        // never reads position.
        return if (items.isEmpty()) 0 else 1
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val ivLeft = holder.findViewById<MiddlewareView>(R.id.ivLeft)
        val ivRight = holder.findViewById<MiddlewareView>(R.id.ivRight)
        // Index 0 fills the left image and index 1 fills the right image. Sections from index 2 on
        // match no branch and are skipped. With a single section, ivRight is not touched by this
        // render.
        items.forEachIndexed { index, section ->
            when (index) {
                0 -> {
                    ImageLoaderManager.getInstance()
                        .showImageView(ivLeft, section.img) {
                            // Both images get the same rounded corners, set through dp2px(5).
                            setRadius(dp2px(5))
                        }
                    // The listener captures this section, so a tap routes by the section bound at
                    // the last render.
                    ivLeft.setOnClickListener {
                        routeBySectionJumpType(section)
                    }
                }
                1 -> {
                    ImageLoaderManager.getInstance()
                        .showImageView(ivRight, section.img) {
                            setRadius(dp2px(5))
                        }
                    ivRight.setOnClickListener {
                        routeBySectionJumpType(section)
                    }
                }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        linearLayoutHelper.paddingLeft = dp2px(12)
        linearLayoutHelper.paddingRight = dp2px(12)
        linearLayoutHelper.marginTop = dp2px(12)
        linearLayoutHelper.bgColor = Color.parseColor("#FFFFFF")
        return linearLayoutHelper
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_new_user_active
    }
}
