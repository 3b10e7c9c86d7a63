/*
 * Shows a list of Section items as a single auto-scrolling banner row inside a larger
 * RecyclerView-based adapter. The row exists only while the list is non-empty. Callbacks
 * registered at construction decide whether to redraw that row or refresh the whole adapter.
 * onCreateViewHolder sizes and configures the UltraViewPager once and gives it a
 * CommonBannerAdapter over the same list, while render only refreshes the pager and rechecks
 * auto-scroll on each bind.
 */
package com.cyvilor.lexiang.widget.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.tmall.ultraviewpager.UltraViewPager
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * ratio and isMeasureHeight are passed straight to the pager; the four margins shrink its width
 * and set its vertical margins.
 */
class CommonRecyclerViewBannerAdapter(
    val context: Context,
    val images: ObservableList<Section>,
    val ratio: Float = 1f,
    val marginLeft: Int = 0,
    val marginRight: Int = 0,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    /**
     * 是否测量高度 默认为true
     */
    val isMeasureHeight: Boolean = true
) : AbstractSubAdapter() {

    init {
        // A range change redraws row 0; an insert or removal may add or drop that row, so it
        // refreshes the whole adapter. Moves and whole-list onChanged are not handled here.
        images.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Section>>() {
            override fun onItemRangeRemoved(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onChanged(sender: ObservableList<Section>?) {

            }

            override fun onItemRangeMoved(sender: ObservableList<Section>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            }

            override fun onItemRangeInserted(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) {
                notifyItemChanged(0)
            }

        })
    }

    override fun getItemCount(): Int {
        // All sections share one row, so the count is 1 for any non-empty list and 0 for an empty
        // one.
        return if (images.isNotEmpty()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            val ultraViewPagerImpl = findViewById<UltraViewPager>(R.id.viewPager)
            ultraViewPagerImpl.run {
                // This cast requires the pager's parent in the item layout to be a FrameLayout;
                // any other parent type throws here.
                val lp = layoutParams as FrameLayout.LayoutParams
                // Width is the parent's inner width minus the side margins, e.g. width 1080, no
                // padding and margins 30 and 30 give 1020 px; render never touches these params,
                // so this runs once per holder.
                lp.width = parent.width - parent.paddingLeft - parent.paddingRight - marginLeft - marginRight
                lp.topMargin = marginTop
                lp.bottomMargin = marginBottom
                layoutParams = lp

                setRatio(this@CommonRecyclerViewBannerAdapter.ratio)

                setAutoMeasureHeight(isMeasureHeight)

                if (this@CommonRecyclerViewBannerAdapter.images.isEmpty()) {
                    disableAutoScroll()
                } else {
                    setAutoScroll(3000)
                }
                adapter = CommonBannerAdapter(this@CommonRecyclerViewBannerAdapter.context, images)
            }
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val ultraViewPagerImpl = holder.findViewById<UltraViewPager>(R.id.viewPager)
        ultraViewPagerImpl.run {
            // refresh lets the pager pick up list changes signalled by notifyItemChanged(0) or
            // notifyDataSetChanged.
            refresh()

            if (this@CommonRecyclerViewBannerAdapter.images.isEmpty()) {
                disableAutoScroll()
            } else {
                setAutoScroll(3000)
            }
        }
    }

    override fun getLayoutId() = R.layout.layout_common_item_banner
}
