/*
 * Implements PictureSelector's ImageEngine by handing each load to Glide, through one shared
 * instance that holds no fields. The preview load decodes a Bitmap into a CustomTarget and reports
 * start and end of loading through the optional callback. It then shows the bitmap in either the
 * long-image view or the plain ImageView, chosen by the bitmap's width and height. Folder covers
 * and grid thumbnails are fixed-size, center-cropped requests with the library's placeholder.
 */
package com.cyvilor.cmlive.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image loading, done by Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    /**
     * No size, placeholder or transformation is set, so Glide fits the picture to the view's own
     * size and scale type.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Preview of one picture: a long picture (much taller than wide) goes into the
     * [longImageView] so it can be scrolled and zoomed, any other into [imageView].
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // asBitmap is needed because onResourceReady reads the decoded width and height to choose
        // the view.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                    callback?.onShowLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // On failure only the loading indicator is hidden; neither view is changed.
                    callback?.onHideLoading()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback?.onHideLoading()
                    val isLong = MediaUtils.isLongImg(resource.width, resource.height)
                    // When longImageView is null, a long picture goes to the else branch and is
                    // shown in the plain ImageView.
                    if (isLong && longImageView != null) {
                        longImageView.visibility = View.VISIBLE
                        imageView.visibility = View.GONE
                        // The minimum scale type is center crop, so a tall picture at its smallest
                        // zoom still covers the view's width; double-tap zoom animates in 100 ms.
                        longImageView.setQuickScaleEnabled(true)
                        longImageView.setZoomEnabled(true)
                        longImageView.setDoubleTapZoomDuration(100)
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                        longImageView.setImage(ImageSource.bitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                    } else {
                        // Both visibilities are set in each branch, so the right view shows
                        // whatever the previous picture left visible.
                        longImageView?.visibility = View.GONE
                        imageView.visibility = View.VISIBLE
                        imageView.setImageBitmap(resource)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /** Cover of an album in the folder list. */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Decoded at 180×180 px rather than the view's size, with the placeholder shown until it
        // arrives.
        Glide.with(context)
            .load(url)
            .override(180, 180)
            .centerCrop()
            .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    /** Thumbnail in the picture grid. */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Same as the folder cover but 200×200 px.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    companion object {
        /**
         * by lazy is synchronized by default, so callers on any thread get the same instance.
         */
        private val instance: GlideEngine by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
