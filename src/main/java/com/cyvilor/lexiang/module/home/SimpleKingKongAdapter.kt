/*
 * Renders a fixed-width grid of image-and-title tiles from an observable list of Section entries.
 * Tapping a tile logs an analytics event with the tile's title and routes according to that
 * Section. The constructor registers a change callback on the list and publishes the model to a
 * companion field. Each bind reads the list by position, so the list must stay in step with what
 * the RecyclerView has been told.
 */
package com.cyvilor.lexiang.module.home

import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.getScreenWith
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import com.umeng.analytics.MobclickAgent
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class SimpleKingKongAdapter(
    val data: ObservableList<Section>,
    val model: HomeFeaturedModel
) : AbstractSubAdapter(531) {
    /**
     * This field is shared by all instances, and each construction overwrites it, so it holds the
     * model of the most recently created adapter.
     */
    companion object {
        var staticModel: HomeFeaturedModel? = null
    }

    override fun getItemCount(): Int {
        return data.size
    }

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter<Section>(this))
        staticModel = model
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            // The cast requires the tile to sit in a RecyclerView managed by a GridLayoutManager;
            // any other layout manager throws ClassCastException here.
            val layoutParams = itemView.layoutParams as GridLayoutManager.LayoutParams
            // Each tile is one fifth of the screen width after 12dp is removed on each side. For
            // example, a 1080px screen at density 3 gives (1080 - 36*2) / 5 = 201px.
            layoutParams.width = (getScreenWith() - dp2px(12) * 2) / 5
            layoutParams.topMargin = dp2px(12)
            itemView.layoutParams = layoutParams
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.findViewById<MiddlewareView>(R.id.imageView)
            .let {
                ImageLoaderManager
                    .getInstance()
                    .showImageView(it, data[position].img) {
                        // GIF loading is enabled, so animated section images play instead of
                        // showing a still frame.
                        setLoadGif(true)
                    }
            }

        holder.setText(R.id.tvTitle, data[position].title)
        val section = data[position]
        holder.itemView.setOnClickListener {
            // The Section bound in this render call is used, matching what the row shows.
            val eventParams = hashMapOf("name" to section.title)
            MobclickAgent.onEvent(Fast4Android.CONTEXT, "event22", eventParams)
            routeBySectionJumpType(section)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_king_kong_single
    }
}
