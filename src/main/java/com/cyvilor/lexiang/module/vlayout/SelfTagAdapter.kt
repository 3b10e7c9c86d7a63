/*
 * Shows categories as a five-column grid of icons and names. A change callback registered on the
 * observable list keeps the grid in step with it, and tapping a category routes to its tag list.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import androidx.databinding.ObservableList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.Self.SelfCategory
import com.cyvilor.lexiang.utilities.routeTagList
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class SelfTagAdapter(val context: Context, val data: ObservableList<SelfCategory>) :
    AbstractSubAdapter(533) {
    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int = data.size

    override fun getLayoutId(): Int = R.layout.item_home_tag

    override fun render(holder: RecyclerViewHolder, position: Int) {

        val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)
        ImageLoaderManager.instance.showImageView(imageView, data[position].img)
        holder.setText(R.id.tvTitle, data[position].name)
        // The entry is captured here so the click listener uses the category bound at this
        // position.
        val category = data[position]
        holder.itemView.setOnClickListener {
            routeTagList(
                category.id.toInt(),
                category.name,
                "self_good_list"
            )
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The grid takes data.size as its item count when the helper is created. With autoExpand
        // off, 7 categories make one full row of 5 and a last row of 2 that keeps the column width
        // rather than stretching.
        return GridLayoutHelper(5, data.size).apply {
            setAutoExpand(false)
        }
    }
}
