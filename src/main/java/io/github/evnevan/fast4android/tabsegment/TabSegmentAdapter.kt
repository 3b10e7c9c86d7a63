package io.github.evnevan.fast4android.tabsegment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** The tabs of a [FastTabSegmentLayout]: their views, state changes and the indicator drawing. */
abstract class TabSegmentAdapter {

    abstract fun getCount(): Int

    abstract fun createTab(parentView: ViewGroup, index: Int, selected: Boolean): View

    open fun onTabStateChanged(view: View, index: Int, selected: Boolean) {
        view.isSelected = selected
    }

    /**
     * Draws the indicator under the tabs; [indicatorRect] spans the current tab (moving towards
     * [nextPosition] by [positionOffset] while paging). By default a bar along its bottom.
     */
    open fun onDrawChildBackground(
        canvas: Canvas, container: ViewGroup, position: Int, nextPosition: Int, positionOffset: Float,
        indicatorRect: Rect, indicatorPaint: Paint
    ) {
        canvas.drawRect(indicatorRect, indicatorPaint)
    }
}
