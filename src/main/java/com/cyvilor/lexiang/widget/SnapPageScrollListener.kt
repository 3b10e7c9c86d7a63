package com.cyvilor.lexiang.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Page callbacks, like ViewPager's, for a RecyclerView of full-width (or full-height) pages that a
 * PagerSnapHelper snaps: [onPageScrolled] while it moves, [onPageSelected] once per new page when
 * the scroll settles, and [onPageScrollStateChanged] with RecyclerView's scroll states.
 * Needs a LinearLayoutManager.
 */
abstract class SnapPageScrollListener : RecyclerView.OnScrollListener() {

    private var selected = RecyclerView.NO_POSITION

    open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    open fun onPageSelected(position: Int) {}

    open fun onPageScrollStateChanged(state: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = lm.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return
        val view = lm.findViewByPosition(position) ?: return
        val horizontal = lm.orientation == RecyclerView.HORIZONTAL
        val size = if (horizontal) view.width else view.height
        val offsetPixels = if (horizontal) -view.left else -view.top
        val offset = if (size > 0) offsetPixels.toFloat() / size else 0f
        onPageScrolled(position, offset, offsetPixels)
        // The first layout (no drag yet) reports the page shown.
        if (selected == RecyclerView.NO_POSITION && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            select(position)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onPageScrollStateChanged(newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
            var position = lm.findFirstCompletelyVisibleItemPosition()
            if (position == RecyclerView.NO_POSITION) position = lm.findFirstVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION) select(position)
        }
    }

    private fun select(position: Int) {
        if (position != selected) {
            selected = position
            onPageSelected(position)
        }
    }
}
