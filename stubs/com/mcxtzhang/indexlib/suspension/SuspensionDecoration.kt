// Stand-in for the IndexBar library's SuspensionDecoration (com.mcxtzhang.indexlib.suspension), which
// no registry serves: a RecyclerView decoration that draws a section title above the first item of
// each section and keeps the current section's title pinned at the top of the list.
package com.mcxtzhang.indexlib.suspension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A row's item is found at its adapter position minus headerViewCount, so header rows and rows
 * past the data get no title. getItemOffsets leaves titleHeight above each row that starts a
 * section, and onDraw fills that gap. onDrawOver pins the first visible row's tag at the top. When
 * the next row has another tag and the first row's bottom lies above titleHeight, the pinned title
 * shifts up by the difference: bottom 20 with titleHeight 30 moves it up 10. Only a
 * LinearLayoutManager gets a pinned title.
 */
class SuspensionDecoration(context: Context, private var datas: List<ISuspensionInterface>?) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = Rect()
    private var titleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics).toInt()
    private var colorTitleBg = Color.parseColor("#FFDFDFDF")
    private var colorTitleFont = Color.parseColor("#FF999999")
    private var titleFontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics).toInt()
    private var headerViewCount = 0
    private val textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()

    init {
        paint.textSize = titleFontSize.toFloat()
    }

    fun setmTitleHeight(height: Int): SuspensionDecoration = apply { titleHeight = height }

    fun setColorTitleBg(color: Int): SuspensionDecoration = apply { colorTitleBg = color }

    fun setColorTitleFont(color: Int): SuspensionDecoration = apply { colorTitleFont = color }

    fun setTitleFontSize(size: Int): SuspensionDecoration = apply {
        titleFontSize = size
        paint.textSize = size.toFloat()
    }

    /** Rows before the data (headers) that have no section. */
    fun setHeaderViewCount(count: Int): SuspensionDecoration = apply { headerViewCount = count }

    fun setmDatas(datas: List<ISuspensionInterface>?): SuspensionDecoration = apply { this.datas = datas }

    private fun item(adapterPosition: Int): ISuspensionInterface? {
        val index = adapterPosition - headerViewCount
        return datas?.getOrNull(index)
    }

    /** Whether the row at adapterPosition starts a section. */
    private fun startsSection(adapterPosition: Int): Boolean {
        val item = item(adapterPosition) ?: return false
        if (!item.isShowSuspension || item.suspensionTag == null) return false
        val previous = item(adapterPosition - 1)
        return previous == null || adapterPosition - 1 < headerViewCount || previous.suspensionTag != item.suspensionTag
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsSection(position)) outRect.set(0, titleHeight, 0, 0)
        else outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !startsSection(position)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val bottom = child.top - params.topMargin
            drawTitle(c, left, right, bottom - titleHeight, bottom, item(position)?.suspensionTag ?: "")
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val item = item(first) ?: return
        if (!item.isShowSuspension) return
        val tag = item.suspensionTag ?: return
        val child = parent.findViewHolderForLayoutPosition(first)?.itemView ?: return
        var top = parent.paddingTop
        // The next section's title pushes the pinned one up.
        val next = item(first + 1)
        var pushed = false
        if (next != null && next.suspensionTag != tag && child.height + child.top < titleHeight) {
            c.save()
            pushed = true
            c.translate(0f, (child.height + child.top - titleHeight).toFloat())
        }
        drawTitle(c, parent.paddingLeft, parent.width - parent.paddingRight, top, top + titleHeight, tag)
        if (pushed) c.restore()
    }

    private fun drawTitle(c: Canvas, left: Int, right: Int, top: Int, bottom: Int, tag: String) {
        paint.color = colorTitleBg
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        paint.color = colorTitleFont
        paint.getTextBounds(tag, 0, tag.length, bounds)
        c.drawText(tag, (left + textPadding).toFloat(), (bottom - (titleHeight - bounds.height()) / 2).toFloat(), paint)
    }
}
