/*
 * Shows a list of image strings as a RecyclerView sub-adapter, one item_simple_image cell per
 * entry, and opens a photo preview when a cell is tapped. The observable list is the single
 * source: item count reads its size, render loads the entry at the bound position, and list
 * changes reach the adapter through a callback registered at construction.
 */
package com.cyvilor.lexiang.module.order

import android.view.View
import androidx.databinding.ObservableArrayList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.common.ui.PreviewPhotoActivity
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class SimpleImageAdapter(val images:ObservableArrayList<String>) : AbstractSubAdapter() {

    private val imageLoader = ImageLoaderManager.getInstance()

    init {
        // Registered once per adapter, so later edits to images are forwarded to this adapter
        // without manual notify calls.
        images.addOnListChangedCallback(RecyclerViewChangeAdapter<String>(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.item_simple_image
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val view = holder.findViewById<MiddlewareView>(R.id.ivImage)
        imageLoader.showImageView(view, images[position])
        // The listener captures the position at bind time and passes the whole list along with
        // that index.
        view.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                PreviewPhotoActivity.launch(images,position,101)
            }
        })
    }

}
