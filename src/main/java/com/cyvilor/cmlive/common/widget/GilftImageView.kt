/*
 * An image view that, each time it is attached to a window, uses Glide to load the loading mipmap
 * into itself, cropped to a circle.
 */
package com.cyvilor.cmlive.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R

class GilftImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Glide is bound to the view's context, and the request runs again on every attach.
        Glide.with(context)
            .load(R.mipmap.loading).apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(this)
    }
}
