/*
 * Adds one vlayout section that holds a horizontally scrolling two-row grid of Section items, plus
 * a line that tracks scroll progress. While items is empty the section has no cell at all;
 * otherwise it has exactly one, and every ranged change to items rebinds that cell at position 0.
 * The inner grid is driven by KingKongHorRecyclerAdapter over the same items list. A scroll
 * listener slides the line inside frameLayout, and render shows that indicator only for more than
 * ten items. Padding and a white background come from the LinearLayoutHelper.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class KingKongAdapter constructor(val context: Context, val items: ObservableList<Section>) : AbstractSubAdapter(513) {

    init {

        // Ranged changes all map to notifyItemChanged(0) because the section never has more than
        // one cell; onChanged does nothing.
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Section>>() {
            override fun onItemRangeRemoved(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                notifyItemChanged(0)
            }

            override fun onChanged(sender: ObservableList<Section>?) {

            }

            override fun onItemRangeMoved(sender: ObservableList<Section>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemChanged(0)
            }

            override fun onItemRangeInserted(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                notifyItemChanged(0)
            }

            override fun onItemRangeChanged(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                notifyItemChanged(0)
            }
        })
    }

    /**
     * Only grows, since onScrolled keeps the largest computeHorizontalScrollRange seen; it lives
     * on the adapter, so all holders created here share it.
     */
    private var range: Int = 0

    override fun getItemCount(): Int {
        // An empty list yields no cell, so the whole section collapses.
        return if (items.isEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        val recyclerView = holder.findViewById<RecyclerView>(R.id.recyclerViewKingKong)
        val frameLayout = holder.findViewById<FrameLayout>(R.id.frameLayout)
        val line = holder.findViewById<View>(R.id.line)
        recyclerView.isNestedScrollingEnabled = false
        // The inner adapter observes the same items list itself, so item changes reach the inner
        // grid directly as well as through this adapter's notifyItemChanged(0).
        recyclerView.adapter = KingKongHorRecyclerAdapter(items)
        // Two rows laid out horizontally: items fill columns of two and the grid scrolls sideways.
        recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 2, androidx.recyclerview.widget.GridLayoutManager.HORIZONTAL, false)
        // Moves the indicator line in proportion to the horizontal scroll position.
        recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val computeHorizontalScrollRange = recyclerView.computeHorizontalScrollRange()
                if (computeHorizontalScrollRange > range) {
                    range = computeHorizontalScrollRange
                }
                val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent()
                // Worked example: range 1300, extent 1000, offset 300 gives 300 / 300 = 1.0,
                // putting the line at the right end; offset 0 gives 0.0, the left end.
                val fraction = computeHorizontalScrollOffset * 1.0 / (range - computeHorizontalScrollExtent)
                // The line travels across the frame's width minus its own, so at fraction 1.0 its
                // right edge meets the frame's right edge.
                line.translationX = (fraction * (frameLayout.width - line.width)).toFloat()
            }
        })

        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val frameLayout = holder.findViewById<FrameLayout>(R.id.frameLayout)
        // Example: 11 sections show the indicator; 10 or fewer hide it with GONE, so it takes no
        // space.
        if (items.size > 10) {
            frameLayout.visibility = View.VISIBLE
        } else {
            frameLayout.visibility = View.GONE
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        linearLayoutHelper.paddingTop = dp2px(10)
        // The 12dp side padding matches the 12dp per side that KingKongHorRecyclerAdapter
        // subtracts when sizing its cells.
        linearLayoutHelper.paddingLeft = dp2px(12)
        linearLayoutHelper.paddingRight = dp2px(12)
        linearLayoutHelper.paddingBottom = dp2px(10)
        linearLayoutHelper.bgColor = Color.parseColor("#FFFFFF")
        return linearLayoutHelper
    }

    override fun getLayoutId(): Int = R.layout.item_home_kingkong
}
