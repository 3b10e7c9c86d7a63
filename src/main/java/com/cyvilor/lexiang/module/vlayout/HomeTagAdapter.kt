/*
 * Lays out tag categories as a grid of image-and-name cells, and each cell opens a tag list on
 * tap. The observable list supplies the cells, and through the callback added at construction it
 * also pushes its changes to this adapter.
 */
package com.cyvilor.lexiang.module.vlayout

import android.widget.TextView

import androidx.databinding.ObservableList

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Category
import com.cyvilor.lexiang.utilities.routeTagList

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 首页标签
 */
class HomeTagAdapter(
        private val tagList: ObservableList<Category>,
        private val column : Int = 5
) : AbstractSubAdapter(2) {

    /**
     * Registered once per adapter and never removed here, so the list keeps a reference to this
     * adapter.
     */
    init {
        tagList.addOnListChangedCallback(RecyclerViewChangeAdapter<Category>(this))
    }

    override fun getItemCount(): Int = tagList.size

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The grid is sized from the tag count at the moment the helper is built. With 7 tags and
        // 5 columns it gives a row of 5 and a row of 2, and with auto-expand off those 2 keep
        // single-column width.
        return GridLayoutHelper(column, tagList.size).apply {
            this.setAutoExpand(false)
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = tagList[position]
        val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)
        ImageLoaderManager.getInstance().showImageView(imageView, item.img)
        holder.findViewById<TextView>(R.id.tvTitle).text = item.name
        holder.itemView.setOnClickListener {
            routeTagList(item.id.toInt(), item.name, "good_list")
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.item_home_tag
    }
}
