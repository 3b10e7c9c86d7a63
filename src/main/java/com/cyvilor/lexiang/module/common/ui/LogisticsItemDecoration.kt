/*
 * Draws a vertical timeline beside a RecyclerView list. Each item is pushed right by a fifth of
 * the screen width, and a line plus one dot per attached child is painted in the freed margin at a
 * tenth of the width. All drawing happens in onDrawOver, line first and dots second, so the dots
 * sit on top of the line and both sit over the item views. Adapter position 0 gets the larger red
 * dot and a line that starts at its center.
 */
package com.cyvilor.lexiang.module.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.ext.dp2px

class LogisticsItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    private val linePaint: Paint
    private val grayCirclePaint: Paint
    private val redCirclePaint: Paint

    /**
     * The line and the gray dots share one color, and the red paint is used only for position 0.
     * All three paints fill with anti-aliasing, and the 1 dp stroke width matters only for
     * drawLine.
     */
    init {
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.color = Color.parseColor("#ffd8d8d8")
        linePaint.style = Paint.Style.FILL
        linePaint.strokeWidth = 1.dp2px().toFloat()

        grayCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        grayCirclePaint.color = Color.parseColor("#ffd8d8d8")
        grayCirclePaint.style = Paint.Style.FILL
        grayCirclePaint.strokeWidth = 1.dp2px().toFloat()

        redCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        redCirclePaint.color = Color.parseColor("#FD6480")
        redCirclePaint.style = Paint.Style.FILL
        redCirclePaint.strokeWidth = 1.dp2px().toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The left inset is 20% of the screen width, for example 216 px on a 1080 px screen,
        // leaving room for the timeline at 108 px. The bottom gap is 16 dp.
        outRect.left = (context.resources.displayMetrics.widthPixels * 0.2).toInt()
        outRect.bottom = 16.dp2px()
    }

    override fun onDraw(c: Canvas, parent: androidx.recyclerview.widget.RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

    }

    override fun onDrawOver(c: Canvas, parent: androidx.recyclerview.widget.RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        drawLine(c, parent)
        drawCircle(c, parent)
    }

    private fun drawCircle(canvas: Canvas, parent: androidx.recyclerview.widget.RecyclerView) {
        // Dots are centered at 10% of the screen width and at each child's vertical middle, using
        // integer half height. For example, top 100 and height 51 give cy 125.
        val cx = (context.resources.displayMetrics.widthPixels * 0.1).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val cy = child.top + child.height / 2
            // the first item gets a larger red dot, the others a gray one
            if (parent.getChildAdapterPosition(child) == 0) {
                canvas.drawCircle(cx, cy.toFloat(), 6.dp2px().toFloat(), redCirclePaint)
            } else {
                canvas.drawCircle(cx, cy.toFloat(), 4.dp2px().toFloat(), grayCirclePaint)
            }
        }
    }

    private fun drawLine(canvas: Canvas, parent: androidx.recyclerview.widget.RecyclerView) {
        // Each segment starts 1 dp left of the dot centers and ends at that x plus 1 dp, which is
        // the dot center.
        val cx = (context.resources.displayMetrics.widthPixels * 0.1).toInt() - 1.dp2px()
        var startY: Int = parent.top
        var endY: Int = parent.bottom
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // the first item's line starts at its center, the last item's line ends at its center
            if (parent.getChildAdapterPosition(child) == 0) {
                startY = child.top + child.height / 2
                endY = child.bottom
            } else if (parent.getChildAdapterPosition(child) == parent.adapter!!.itemCount - 1) {
                startY = child.top
                endY = child.top + child.height / 2
            } else {
                startY = child.top
                endY = child.bottom
            }
            canvas.drawLine(cx.toFloat(), startY.toFloat(), (cx + 1.dp2px()).toFloat(), endY.toFloat(), linePaint)
        }

        // Draws once more with the values left by the loop. That is the last visited child's
        // segment, or parent.top to parent.bottom when no child is attached.
        canvas.drawLine(cx.toFloat(), startY.toFloat(), (cx + 1.dp2px()).toFloat(), endY.toFloat(), linePaint)
    }

}
