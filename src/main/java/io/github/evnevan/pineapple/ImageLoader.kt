package io.github.evnevan.pineapple

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/** Loads images into views and bitmaps. */
interface ImageLoader {

    /**
     * Shows [source] (a URL or path String, Uri, File, drawable resource id, Bitmap or Drawable) in
     * [view], set up by [options]. A null or empty source shows the placeholder.
     */
    fun showImageView(view: ImageView, source: Any?, options: ImageLoaderOptions.() -> Unit = {})

    /** Loads [source] as a bitmap; [onSuccess] or [onError] runs on the main thread. */
    fun getBitmap(
        context: Context,
        source: Any?,
        onSuccess: (Bitmap) -> Unit,
        onError: ((Throwable?) -> Unit)? = null
    )
}
