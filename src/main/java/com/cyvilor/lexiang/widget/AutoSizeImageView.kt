package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its image: with a fixed or matching width, the height is
 * set so the whole image shows at its own aspect ratio (and the other way round when only the
 * height is fixed). Without an image it measures as a plain ImageView.
 */
class AutoSizeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        val dw = d?.intrinsicWidth ?: -1
        val dh = d?.intrinsicHeight ?: -1
        if (d == null || dw <= 0 || dh <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val hPad = paddingLeft + paddingRight
        val vPad = paddingTop + paddingBottom
        if (widthMode != MeasureSpec.UNSPECIFIED && heightMode != MeasureSpec.EXACTLY) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            var height = ((width - hPad).coerceAtLeast(0).toLong() * dh / dw).toInt() + vPad
            if (heightMode == MeasureSpec.AT_MOST) height = height.coerceAtMost(MeasureSpec.getSize(heightMeasureSpec))
            setMeasuredDimension(width, height)
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            var width = ((height - vPad).coerceAtLeast(0).toLong() * dw / dh).toInt() + hPad
            if (widthMode == MeasureSpec.AT_MOST) width = width.coerceAtMost(MeasureSpec.getSize(widthMeasureSpec))
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
