/*
 * Shows a product's detail images as a vertical vlayout list, one row per entry in an observable
 * list. A RecyclerViewChangeAdapter is registered on that list so that its changes are passed on
 * as adapter notifications. Each holder wraps a full-width MiddlewareView. On bind, a row whose
 * image size is known gets its height from that size, and otherwise the image loader sizes it.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.data.entity.home.Image
import com.cyvilor.lexiang.utilities.fixUrl
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class GoodDetailImageAdapter(
    private val images: ObservableList<Image>
) : DelegateAdapter.Adapter<RecyclerViewHolder>() {

    init {
        images.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemViewType(position: Int): Int = 25

    /**
     * No layout is inflated; the holder wraps the view directly, and onBindViewHolder casts
     * itemView back to MiddlewareView.
     */
    override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val imageView = MiddlewareView(viewParent.context)
        val screentWidth = viewParent.resources.displayMetrics.widthPixels

        imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A minimum height equal to screen width reserves a square area before any image size is
        // applied.
        imageView.minimumHeight = screentWidth

        return RecyclerViewHolder(imageView)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val image = images[position]

        val screentWidth = Fast4Android.CONTEXT.resources.displayMetrics.widthPixels
        // The height keeps the image's aspect ratio at full screen width: for a 1080 px screen and
        // a 750×1500 image, 1080 / 750 × 1500 = 2160 px.
        if (image.width.toFloat() > 0 && image.height.toFloat() > 0) {
            holder.itemView.layoutParams.height =
                (screentWidth / image.width.toFloat() * image.height.toFloat()).toInt()

            ImageLoaderManager.instance.showImageView(holder.itemView as MiddlewareView, fixUrl(image.url))
        } else {
            // When width or height is not positive, the loader is asked to size the view from the
            // loaded image, with the screen width as the target width.
            ImageLoaderManager.instance.showImageView(holder.itemView as MiddlewareView, fixUrl(image.url)) {
                this.setByImageSize = true
                this.imageWidth = holder.itemView.resources.displayMetrics.widthPixels
            }
        }
    }
}
