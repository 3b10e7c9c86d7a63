package io.github.evnevan.pineapple

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/** Loads images into views and bitmaps. */
interface ImageLoader {

    /**
     * Shows [source] (a URL or path String, Uri, File, drawable resource id, Bitmap or Drawable) in
     * [view], set up by [options]. A null or empty source shows the placeholder. [options] gets the
     * options both as its receiver and as its argument, so callers write either `{ radius = 8 }` or
     * `{ option -> option.circleImage = true }`.
     */
    fun showImageView(view: ImageView, source: Any?, options: ImageLoaderOptions.(ImageLoaderOptions) -> Unit = {})

    /** Loads [source] as a bitmap; [onSuccess] or [onError] runs on the main thread. */
    fun getBitmap(
        context: Context,
        source: Any?,
        onSuccess: (Bitmap) -> Unit,
        onError: ((Throwable?) -> Unit)? = null
    )
}
