/*
 * Shows the picked image URIs as cells, followed by one extra add cell while fewer than MAX_COUNT
 * images exist. The callback registered in init turns changes to the observable list into adapter
 * notifications. It uses full refreshes whenever the add cell appears, disappears or the list
 * empties. Both an image cell's delete icon and the add cell's icon report to the same
 * onItemClickListener with the holder's current adapter position, so the caller tells them apart
 * by position or view.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

/**
 * images is held by the caller and only read here, so adding or removing URIs in that list is how
 * the cells change.
 */
class ImageEditAdapter constructor(val context: Context, val images: ObservableArrayList<Uri>) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerViewHolder>() {

    /**
     * Receives the clicked view and holder.adapterPosition; for the add cell that position equals
     * images.size.
     */
    var onItemClickListener: ((v: View, position: Int) -> Unit)? = null

    var onItemLongClickListener: ((v: View, position: Int) -> Unit)? = null

    init {
        // Reaching or leaving the limit adds or removes the trailing add slot, so refresh everything then.
        images.addOnListChangedCallback(object : RecyclerViewChangeAdapter<Uri>(this) {
            override fun onItemRangeInserted(sender: androidx.databinding.ObservableList<Uri>?, positionStart: Int, itemCount: Int) {
                // Example: with MAX_COUNT 6, inserting the sixth URI makes size 6, so the add
                // cell's slot turns into an image cell, which a ranged insert alone would not
                // express.
                if (images.size == MAX_COUNT) {
                    notifyDataSetChanged()
                } else {
                    super.onItemRangeInserted(sender, positionStart, itemCount)
                }
            }

            override fun onItemRangeRemoved(sender: androidx.databinding.ObservableList<Uri>?, positionStart: Int, itemCount: Int) {
                // Empty lists and lists that were full are redrawn whole instead of being notified by range.
                when {
                    images.size == 0 -> notifyDataSetChanged()
                    // Example: removing one URI from a full list of 6 leaves 5, and 5 + 1 >= 6, so
                    // the add cell returns and a full refresh covers it; removing one of 5 gives 4
                    // + 1 = 5, so the ranged removal is enough.
                    images.size + itemCount >= MAX_COUNT -> notifyDataSetChanged()
                    else -> super.onItemRangeRemoved(sender, positionStart, itemCount)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // COMMON_TYPE inflates item_edit_image; any other view type, which here means ADD_TYPE,
        // inflates item_add_image.
        return if (viewType == COMMON_TYPE) RecyclerViewHolder(context, R.layout.item_edit_image, parent)
        else RecyclerViewHolder(context, R.layout.item_add_image, parent)
    }

    override fun getItemCount(): Int {
        // Example: 3 images give 4 items, the last being the add cell; 6 images give exactly 6
        // with no add cell.
        return if (images.size < MAX_COUNT) images.size + 1 else images.size
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Only common cells index into images, and getItemViewType keeps those positions below
        // images.size.
        if (getItemViewType(position) == COMMON_TYPE) {
            holder.findViewById<MiddlewareView>(R.id.ivImage).let {
                ImageLoaderManager.getInstance().showImageView(it, images[position]) {
                    scaleType = ImageLoaderOptions.ScaleType.CENTER_INSIDE
                }
            }
            holder.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {
                // adapterPosition is read at click time, not the bound position, so the index
                // follows shifts made after binding.
                onItemClickListener?.invoke(it, holder.adapterPosition)
            }
        } else {
            holder.findViewById<AppCompatImageView>(R.id.ivAddImage).setOnClickListener {
                onItemClickListener?.invoke(it, holder.adapterPosition)
            }
        }
    }

    // The last slot is the add button until MAX_COUNT images are present.
    override fun getItemViewType(position: Int) = if (images.size < MAX_COUNT && position + 1 == itemCount) ADD_TYPE else COMMON_TYPE

    companion object {

        const val COMMON_TYPE = 0

        const val ADD_TYPE = 1

        /**
         * Reaching this size drops the add cell and makes the callbacks fall back to full
         * refreshes.
         */
        const val MAX_COUNT = 6
    }

}
