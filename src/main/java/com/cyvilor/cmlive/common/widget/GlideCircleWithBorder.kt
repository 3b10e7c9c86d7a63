/*
 * A Glide transformation that center-crops the source to a square of its shorter side, paints that
 * square through a BitmapShader as a filled circle on a pooled bitmap, then strokes the border
 * over it. equals, hashCode and updateDiskCacheKey all derive from ID, borderWidth and
 * borderColor, so Glide keeps separate cache entries per width and colour.
 */
package com.cyvilor.cmlive.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops a picture to a circle and draws a ring of [borderWidth] px in [borderColor] on its edge
 * (avatars, shop logos).
 */
class GlideCircleWithBorder(
    context: Context,
    private val borderWidth: Int,
    @ColorInt private val borderColor: Int
) : BitmapTransformation() {

    /**
     * Built once per instance, since width and colour never change after construction.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = borderWidth.toFloat()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result's size comes from the source, not from outWidth and outHeight: a 300×200
        // picture gives a 200×200 bitmap.
        val size = minOf(toTransform.width, toTransform.height)
        // Center-crop the square first, so the circle shows the middle of the picture.
        val square = TransformationUtils.centerCrop(pool, toTransform, size, size)
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        // A stroke is centred on its path, so for r=100 and width 4 the circle is drawn at radius
        // 98 and the ring covers 96 to 100.
        if (borderWidth > 0) {
            // The ring lies inside the picture's edge.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint)
        }
        canvas.setBitmap(null)
        // centerCrop can return the input itself when it already has the size; only a separate
        // square goes back to the pool, because toTransform belongs to Glide.
        if (square != toTransform) {
            pool.put(square)
        }
        return result
    }

    override fun equals(other: Any?): Boolean =
        other is GlideCircleWithBorder && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = ID.hashCode() * 31 * 31 + borderWidth * 31 + borderColor

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$borderWidth$borderColor".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.cyvilor.cmlive.common.widget.GlideCircleWithBorder"
    }
}
