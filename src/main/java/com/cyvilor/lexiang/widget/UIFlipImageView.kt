/*
 * Mirrors the drawable left to right by transforming the canvas before drawing it, skipping the
 * ImageView's own drawing.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * @Description : 翻转文字图片
 */
class UIFlipImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    )

    override fun onDraw(canvas: Canvas?) {
        if (null != drawable && null != canvas) {
            canvas.apply {
                // Together these map x to width minus x, e.g. x=10 in a 100px view lands at 90.
                scale(-1f, 1f)
                translate(-width.toFloat(), 0f)
            }
            drawable.draw(canvas)
        }
    }
}
