/*
 * Shows an image and draws a white outline over it marking a centred 4:3 or 3:4 frame. The frame
 * also gives the region that getCropBitmap cuts from the bitmap. onSizeChanged records the view
 * size and centre, and both onDraw and getCropBitmap read those values. Comparing the bitmap's
 * aspect ratio with the view's picks the orientation. A bitmap wider than the view gets a
 * landscape 4:3 frame, otherwise a portrait 3:4 one.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import io.github.evnevan.base.util.FastDisplayHelper

class CropImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * These are zero until the first onSizeChanged call sets them.
     */
    var imageViewWidth  = 0

    var imageViewHeight = 0

    var centerX = 0

    var centerY = 0

    var rectWidth = 0

    var rectHeight = 0

    var bitmapWidth = 0

    var bitmapHeight = 0

    /**
     * Stroke-only style, so the frame is drawn as a 2dp outline and the image inside stays
     * visible.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = FastDisplayHelper.dp2px(2) * 1.0f
        style = Paint.Style.STROKE
    }

    /**
     * onDraw reuses this rectangle and overwrites all four edges before each draw.
     */
    var drawRect = Rect()


    /**
     * Requires the drawable to be a BitmapDrawable, or the cast throws. The result is a centred
     * crop in bitmap pixels. For a 5000x3000 bitmap in a taller view, cropWidth = min(5000, 4000)
     * = 4000 and cropHeight = 3000, so x = 500 and y = 0. Before the first size change both view
     * sizes are 0, 0.0/0.0 is NaN, the comparison is false, and the portrait branch runs.
     */
    fun getCropBitmap(): Bitmap? {
        return (this.drawable as BitmapDrawable).bitmap?.let {
            val bitmapHeight = it.height.toDouble()
            val bitmapWidth = it.width.toDouble()
            val imageViewWidth = this.imageViewWidth.toDouble()
            val imageViewHeight = this.imageViewHeight.toDouble()
            if (bitmapWidth / bitmapHeight > imageViewWidth / imageViewHeight) {
                val cropWidth = minOf(it.width * 1f, it.height * 1f / 3 * 4)
                val cropHeight = minOf(it.height * 1f, cropWidth / 4 * 3)
                Bitmap.createBitmap(
                    it,
                    ((it.width - cropWidth) / 2).toInt(),
                    ((it.height - cropHeight) / 2).toInt(),
                    cropWidth.toInt(),
                    cropHeight.toInt()
                )
            } else {
                // In the portrait branch, a 1000x2000 bitmap gives cropHeight = min(2000, 1333.3)
                // = 1333.3 and cropWidth = min(1000, 1000) = 1000. That yields the region x = 0, y
                // = 333, 1000x1333.
                val cropHeight = minOf(it.height * 1f, it.width * 1f / 3 * 4)
                val cropWidth = minOf(it.width * 1f, cropHeight / 4 * 3)
                Bitmap.createBitmap(
                    it,
                    ((it.width - cropWidth) / 2).toInt(),
                    ((it.height - cropHeight) / 2).toInt(),
                    cropWidth.toInt(),
                    cropHeight.toInt()
                )
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        this.drawable?.let {
            if (it is BitmapDrawable) {
                val bw = it.bitmap.width.toDouble()
                val bh = it.bitmap.height.toDouble()
                val bt = bw / bh

                val left: Double
                val top: Double
                val cropWidth: Double
                val cropHeight: Double

                val iw = this.imageViewWidth.toDouble()
                val ih = this.imageViewHeight.toDouble()
                // In a 1080x1920 view with a 4000x3000 bitmap, bt = 1.33 > 0.5625. So cropHeight =
                // 1080 / 1.33 = 810, cropWidth = 1080, left = 0 and top = 555.
                if (bt > iw / ih) {
                    // bitmap fills the width: frame height follows the shown image, width is 4/3 of it
                    cropHeight = (iw / ih) / bt * ih
                    cropWidth = cropHeight / 3 * 4
                    left = centerX - cropWidth / 2
                    top = (ih - cropHeight) / 2
                } else {
                    // bitmap fills the height: frame width follows the shown image, height is 4/3 of it
                    cropWidth = bt / (iw / ih) * iw
                    left = (iw - cropWidth) / 2
                    cropHeight = cropWidth / 3 * 4
                    top = centerY - cropHeight / 2
                }

                drawRect.left = left.toInt()
                drawRect.top = top.toInt()
                drawRect.right = (left + cropWidth).toInt()
                drawRect.bottom = (top + cropHeight).toInt()
                canvas.drawRect(drawRect, paint)
            }
        }
    }

    /**
     * The centre uses integer division, so an odd width such as 1081 gives centerX = 540.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        imageViewHeight = h
        imageViewWidth = w
        centerX = w / 2
        centerY = h / 2

    }


}
