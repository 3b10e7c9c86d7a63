/*
 * Draws centered, wrapped white text over a half-transparent black rounded backdrop, on top of
 * what the parent view draws. Assigning drawText, directly or from the XML attribute read in the
 * constructors, rebuilds the StaticLayout and redraws. onSizeChanged sizes the backdrop rectangle,
 * and onDraw paints the backdrop and then the text.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import com.cyvilor.lexiang.R
import com.orhanobut.logger.Logger
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.MiddlewareView

class TextWareView : MiddlewareView {

    var drawText: String = ""
        set(value) {
            field = value
            textPaint.getTextBounds(drawText, 0, drawText.length, bounds)

            // Text wraps at a fixed width of 300dp and each line is centered; onDraw reads this
            // layout, so it exists only after drawText has been assigned.
            staticLayout =
                StaticLayout(field, textPaint, dp2px(300), Layout.Alignment.ALIGN_CENTER, 1f, .0f, true)
            invalidate()
        }

    private lateinit var staticLayout: StaticLayout

    private var bounds: Rect = Rect()

    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sp(14)
        color = Color.WHITE
    }

    private val rectPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#7F000000")
    }

    private var rect: RectF = RectF()

    lateinit var pointCenter: Point

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttr(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttr(attrs)
    }

    private fun readAttr(attr: AttributeSet) {
        context.obtainStyledAttributes(
            attr,
            R.styleable.TextWareView
        ).apply {
            drawText = getString(0) ?: ""
            recycle()
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        pointCenter = Point(w / 2, h / 2)
        rect = RectF(0f, 0f, w * 1f, h * 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The backdrop uses the first corner radius of the hierarchy's rounding params for both
        // axes; without rounding params no backdrop is drawn.
        hierarchy.roundingParams?.cornersRadii?.get(0)?.let {
            canvas.drawRoundRect(rect, it, it, rectPaint)
        }

        canvas.save()

        // Offsets by half the free space on each axis, e.g. a 600x100 view and a 300x40 layout
        // start the text at (150, 30).
        canvas.translate(
            (width * 1f - staticLayout.width) / 2,
            (height * 1f - staticLayout.height) / 2
        )

        Logger.d("width:$width,height:$height , staticLayoutWidth:${staticLayout.width} , staticLayoutHeight:${staticLayout.height}")

        staticLayout.draw(canvas)

        // Restores the canvas so the translation does not affect later drawing.
        canvas.restore()
    }
}
