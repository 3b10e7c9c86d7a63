/*
 * Draws a bar chart of exactly seven entries, each a label and a count held as strings. onLayout
 * places seven fixed-width, zero-height bars centred on a common baseline. setData replaces the
 * entries and requests a redraw. onDraw scales each bar against the largest count, then draws the
 * label below the bar and the count above it. The bar rectangles are reused across layouts and
 * draws.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvilor.lexiang.R
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp

class InvitedMemberGraphView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val maxSize = 7;
    /** 矩形宽度 */
    private val rectWidth = dp2px(10)
    /** 矩形集合 */
    private val rectList = ArrayList<Rect>(maxSize)
    /** 数据 */
    private val sellData = ArrayList<Pair<String, String>>(maxSize)
    /** 文字画笔 */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** 矩形画笔 */
    private val canvasPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** 底部距离 */
    private val canvasPaddingBottom = dp2px(30)
    /** 顶部距离 */
    private val canvasPaddingTop = dp2px(30)
    /** 文字矩形  */
    private val textRect = Rect()
    /** 未選中顔色 */
    private val unselectColor = ContextCompat.getColor(context, R.color.ui_undefined_999999)
    /** 選中顔色 */
    private val selectColor = Color.parseColor("#F43363")

    init {
        this.textPaint.color = ContextCompat.getColor(context, R.color.ui_undefined_999999)
        this.textPaint.textSize = sp(12)

        // Pre-filling seven rectangles lets onLayout and onDraw index rectList directly.
        for (i in 0 until maxSize) {
            rectList.add(Rect())
        }

        // The gradient is fixed in view coordinates from the origin, not per bar, and CLAMP holds
        // the end colours outside that range.
        canvasPaint.shader = LinearGradient(0F, 0F, rectWidth.toFloat(), dp2px(160).toFloat(), Color.parseColor("#E50055"), Color.parseColor("#D80C18"), Shader.TileMode.CLAMP)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Seven 10 dp bars with six 36 dp gaps span 286 dp. For example, at 3 px per dp on a 1080
        // px wide view, the margin is (1080 - 858) / 2 = 111 px.
        val leafLeftMargin = (width - dp2px(36) * 6 - rectWidth * 7) / 2

        for (i in 0 until maxSize) {
            rectList[i].left = leafLeftMargin + rectWidth * i + dp2px(36) * i
            rectList[i].right = rectList[i].left + rectWidth

            rectList[i].bottom = height - canvasPaddingBottom
            rectList[i].top = rectList[i].bottom
        }
    }

    fun setData(data: List<Pair<String, String>>) {
        sellData.clear()
        sellData.addAll(data)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Any other number of entries, including none, draws nothing.
        if (sellData.size != maxSize) {
            return
        }
        //取最大邀请数
        val maxInvited = sellData.maxWith(Comparator { p1, p2 -> p1.second.toInt() - p2.second.toInt() })?.second ?.toInt()?:0
        // For example, a 600 px tall view with 90 px paddings leaves 420 px; a maximum of 14 gives
        // 30 px per unit, so a count of 7 draws a 210 px bar. If every count is zero, the scale is
        // 0 and all bars stay flat.
        val scaleY = if (maxInvited != 0) {
            (height - canvasPaddingTop - canvasPaddingBottom) * 1f / maxInvited
        } else {
            0F
        }

        for (i in 0 until maxSize) {
            val rect = rectList[i]
            val rectHeight = sellData[i].second.toInt()

            rect.top = (rect.bottom - rectHeight * scaleY).toInt()
            canvas.drawRect(rect, canvasPaint)

            //date
            val date = sellData[i].first

            textPaint.getTextBounds(date, 0, date.length, textRect)
            //date centerX
            val dateCenterX = rect.centerX() - textRect.width() / 2
            textPaint.color = unselectColor
            // The label baseline sits one text height plus 4 dp below the bar bottom.
            canvas.drawText(date, dateCenterX.toFloat(), (rect.bottom + textRect.height()).toFloat()  + dp2px(4), textPaint)

            //draw count
            textPaint.color = if (rectHeight > 0) selectColor else unselectColor
            val showText = rectHeight.toString()
            textPaint.getTextBounds(showText, 0, showText.length, textRect)
            canvas.drawText(showText, (rect.centerX() - textRect.width() / 2).toFloat(), (rect.top - textRect.height()).toFloat() + dp2px(4), textPaint)
        }
    }
}
