/*
 * Implements ImageLoader on Glide as one lazily created instance. showImageView builds fresh
 * options from the caller's block and sets the view's scale type. It then stacks placeholder,
 * error image, size override, an optional height listener and a list of bitmap transformations
 * onto one request before loading into the view. getBitmap loads through the application context
 * on the main thread and reports through callbacks. BorderTransformation builds its cache key,
 * equals and hashCode from the same four values, so Glide reuses a result only for an equal
 * border.
 */
package io.github.evnevan.pineapple

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.facebook.drawee.generic.RoundingParams
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.security.MessageDigest

/**
 * The app's [ImageLoader], on Glide.
 */
class ImageLoaderManager private constructor() : ImageLoader {

    companion object {
        /**
         * by lazy is synchronised by default, so concurrent first calls share one instance.
         */
        private val INSTANCE: ImageLoader by lazy { ImageLoaderManager() }

        /**
         * Exposed both as a property and through getInstance for Java callers.
         */
        @JvmStatic
        @get:JvmName("instance")
        val instance: ImageLoader
            get() = INSTANCE

        @JvmStatic
        fun getInstance(): ImageLoader = INSTANCE
    }

    /**
     * Used only when getBitmap is called off the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun showImageView(view: ImageView, source: Any?, options: ImageLoaderOptions.(ImageLoaderOptions) -> Unit) {
        // The block runs with the options as both receiver and argument, on a new options object
        // each call, so settings never carry over between views.
        val opts = ImageLoaderOptions().also { it.options(it) }
        val context = view.context
        // A finishing or destroyed activity gets no load at all.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        // Any scale type not named here, CENTER_CROP included, becomes CENTER_CROP.
        view.scaleType = when (opts.scaleType) {
            ImageLoaderOptions.ScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
            ImageLoaderOptions.ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
            ImageLoaderOptions.ScaleType.CENTER -> ImageView.ScaleType.CENTER
            ImageLoaderOptions.ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER_CROP
        }
        // Blank strings become null, so they load the same way as a null source.
        val model = normalise(source)
        val manager = Glide.with(view)
        var request: RequestBuilder<*> = if (opts.isLoadGif) manager.asGif().load(model) else manager.load(model)
        if (opts.placeHolderRes != 0) request = request.placeholder(opts.placeHolderRes)
        // Without its own error image, a failed load falls back to the placeholder.
        if (opts.errorRes != 0) request = request.error(opts.errorRes)
        else if (opts.placeHolderRes != 0) request = request.error(opts.placeHolderRes)
        // Applied only when both sides are positive; with only one set, Glide sizes the image from
        // the view.
        if (opts.imageWidth > 0 && opts.imageHeight > 0) request = request.override(opts.imageWidth, opts.imageHeight)
        // Sets the view height from the loaded drawable's aspect ratio: width 300 with an 800 by
        // 600 drawable gives 300 * 600 / 800 = 225. Returning false lets Glide still put the image
        // into the view.
        if (opts.setByImageSize && opts.imageWidth > 0) {
            @Suppress("UNCHECKED_CAST")
            request = (request as RequestBuilder<Any>).addListener(object : RequestListener<Any> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean = false

                override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    val drawable = resource as? Drawable
                    if (drawable != null && drawable.intrinsicWidth > 0) {
                        view.layoutParams = view.layoutParams.apply { height = opts.imageWidth * drawable.intrinsicHeight / drawable.intrinsicWidth }
                    }
                    return false
                }
            })
        }
        // Scaling comes first, then rounding on the scaled bitmap, then the border drawn over the
        // rounded result.
        val transformations = transformationsOf(opts)
        if (transformations.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            request = request.transform(*transformations.toTypedArray())
        }
        // A MiddlewareView also gets rounding params on its hierarchy, with the same precedence as
        // the transformations.
        if (view is MiddlewareView) {
            view.hierarchy.roundingParams = when {
                opts.isCircleImage -> RoundingParams.asCircle()
                opts.radius > 0 -> RoundingParams.fromCornersRadius(opts.radius.toFloat())
                opts.hasCornerRadius() -> RoundingParams.fromCornersRadii(
                    opts.radiusTopLeft.toFloat(), opts.radiusTopRight.toFloat(),
                    opts.radiusBottomRight.toFloat(), opts.radiusBottomLeft.toFloat())
                else -> null
            }
        }
        request.into(view)
    }

    override fun getBitmap(
        context: Context,
        source: Any?,
        onSuccess: (Bitmap) -> Unit,
        onError: ((Throwable?) -> Unit)?
    ) {
        // Glide needs into to be called on the main thread, so the load runs directly there or is
        // posted from elsewhere. The application context keeps the load from being tied to one
        // screen.
        val load = Runnable {
            Glide.with(context.applicationContext).asBitmap().load(normalise(source))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onSuccess(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The failure carries a new exception naming the source, since
                        // CustomTarget passes no cause.
                        onError?.invoke(IllegalStateException("could not load $source"))
                    }

                    // Nothing from the bitmap is held here, so there is nothing to release.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        if (Looper.myLooper() == Looper.getMainLooper()) load.run() else mainHandler.post(load)
    }

    private fun normalise(source: Any?): Any? =
        if (source is CharSequence) source.toString().ifBlank { null } else source

    private fun transformationsOf(opts: ImageLoaderOptions): List<Transformation<Bitmap>> {
        val list = ArrayList<Transformation<Bitmap>>()
        when (opts.scaleType) {
            ImageLoaderOptions.ScaleType.CENTER_CROP -> list.add(CenterCrop())
            ImageLoaderOptions.ScaleType.FIT_CENTER -> list.add(FitCenter())
            ImageLoaderOptions.ScaleType.CENTER_INSIDE -> list.add(CenterInside())
            else -> Unit
        }
        // A circle wins over a uniform radius, which wins over per-corner radii.
        if (opts.isCircleImage) {
            list.add(CircleCrop())
        } else if (opts.radius > 0) {
            list.add(RoundedCorners(opts.radius))
        } else if (opts.hasCornerRadius()) {
            list.add(GranularRoundedCorners(
                opts.radiusTopLeft.toFloat(), opts.radiusTopRight.toFloat(),
                opts.radiusBottomRight.toFloat(), opts.radiusBottomLeft.toFloat()))
        }
        if (opts.borderSize > 0) {
            list.add(BorderTransformation(opts.borderSize, opts.borderOverlayColor, opts.isCircleImage, opts.radius))
        }
        return list
    }

    /** Draws a border of [size] px over the image, following its circle or rounded corners. */
    private class BorderTransformation(
        private val size: Int,
        private val color: Int,
        private val circle: Boolean,
        private val radius: Int
    ) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val config = toTransform.config ?: Bitmap.Config.ARGB_8888
            // The output keeps the input's size, not outWidth and outHeight.
            val result = pool.get(toTransform.width, toTransform.height, config)
            result.setHasAlpha(true)
            val canvas = Canvas(result)
            canvas.drawBitmap(toTransform, 0f, 0f, null)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = size.toFloat()
                this.color = this@BorderTransformation.color
            }
            // The stroke is centred on the rect's edge, so insetting by half its width keeps it
            // inside the bitmap: size 4 on a 100 by 100 bitmap draws along 2..98.
            val half = size / 2f
            val rect = RectF(half, half, toTransform.width - half, toTransform.height - half)
            if (circle) {
                canvas.drawOval(rect, paint)
            } else {
                canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
            }
            // Detaches the canvas from the bitmap before returning it.
            canvas.setBitmap(null)
            return result
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The key must change with every parameter, or Glide could serve a cached bitmap with
            // a different border.
            messageDigest.update("evnevan.border.$size.$color.$circle.$radius".toByteArray())
        }

        override fun equals(other: Any?): Boolean =
            other is BorderTransformation && other.size == size && other.color == color &&
                other.circle == circle && other.radius == radius

        override fun hashCode(): Int = ("evnevan.border.$size.$color.$circle.$radius").hashCode()
    }
}
