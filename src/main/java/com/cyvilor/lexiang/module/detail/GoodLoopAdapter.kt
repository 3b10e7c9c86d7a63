/*
 * Provides a single-item sub-adapter that hosts an UltraViewPager carousel over an observable list
 * of image strings. In onCreateViewHolder the pager is set up with an indicator and an
 * UltraPagerAdapter over that same list. Insertions and removals in the list call
 * notifyItemChanged(0), so render refreshes the pager and decides again whether to auto-scroll.
 * Moves, in-place changes and full onChanged events trigger nothing.
 */
package com.cyvilor.lexiang.module.detail

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.tmall.ultraviewpager.UltraViewPager
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class GoodLoopAdapter(
    private val images: ObservableList<String>
) : AbstractSubAdapter(
    20
) {

    init {
        // The callback is registered once, when the adapter is constructed, and stays on the list
        // passed in.
        images.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<String>>() {
            override fun onItemRangeRemoved(
                sender: ObservableList<String>,
                positionStart: Int,
                itemCount: Int
            ) {
                // Position 0 is the only item, because getItemCount returns 1.
                notifyItemChanged(0)
            }

            override fun onItemRangeMoved(
                sender: ObservableList<String>,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {

            }

            override fun onItemRangeChanged(
                sender: ObservableList<String>,
                positionStart: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeInserted(
                sender: ObservableList<String>,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemChanged(0)
            }

            override fun onChanged(sender: ObservableList<String>) {

            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val ultraViewPager = holder.findViewById<UltraViewPager>(R.id.ultraVp)
        // Configured once per created holder. The indicator uses a white dot for the current page
        // and gray for the others, is centered at the bottom, and has a 4dp radius and an 8dp
        // bottom margin.
        ultraViewPager.initIndicator()
            .setFocusColor(Color.WHITE)
            .setNormalColor(Color.GRAY)
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            .setRadius(dp2px(4))
            .setMargin(0, 0, 0, dp2px(8))
            .build()
        ultraViewPager.setMultiScreen(1f)
        ultraViewPager.setAutoMeasureHeight(false)
        // Auto-scroll at 5000 ms runs only when there are at least two images. With zero or one
        // image it is disabled.
        if (images.size > 1) {
            ultraViewPager.setAutoScroll(5000)
        } else {
            ultraViewPager.disableAutoScroll()
        }
        ultraViewPager.adapter = UltraPagerAdapter(images)
        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val ultraViewPager = holder.findViewById<UltraViewPager>(R.id.ultraVp)
        // The auto-scroll choice is repeated here because the list size may have changed. For
        // example, inserting two images into a one-image list fires notifyItemChanged(0), and this
        // render then enables the 5000 ms scroll.
        ultraViewPager.refresh()
        if (images.size > 1) {
            ultraViewPager.setAutoScroll(5000)
        } else {
            ultraViewPager.disableAutoScroll()
        }
    }

    /**
     * The whole carousel is one row, however many images the list holds.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int = R.layout.item_good_loop

}
