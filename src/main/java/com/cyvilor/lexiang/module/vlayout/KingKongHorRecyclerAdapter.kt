/*
 * Renders each Section as a fixed-width cell with an image and a title, serving as the inner
 * horizontal grid that KingKongAdapter attaches. Changes to the observable list are forwarded
 * through RecyclerViewChangeAdapter, so item-level notifications reach this adapter directly.
 * Tapping a cell sends an analytics event carrying the section's title, then routes by that
 * section's jump type.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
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
import java.util.HashMap

class KingKongHorRecyclerAdapter constructor(val items: ObservableList<Section>) : AbstractSubAdapter(531) {

    init {
        items.addOnListChangedCallback(RecyclerViewChangeAdapter<Section>(
                this
        ))
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val recyclerViewHolder = super.onCreateViewHolder(parent, viewType)

        // Five items fit across the screen width minus the side paddings.
        val layoutParams = recyclerViewHolder.itemView.layoutParams
        // Example: on a 1080px-wide screen where dp2px(12) is 36, (1080 - 72) / 5 = 201px per cell
        // after integer division.
        layoutParams.width = (getScreenWith() - dp2px(12) * 2) / 5
        recyclerViewHolder.itemView.layoutParams = layoutParams
        return recyclerViewHolder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.findViewById<MiddlewareView>(R.id.imageView).let {
            ImageLoaderManager.getInstance().showImageView(it, items[position].img) {
                loadGif = true
            }
        }

        holder.setText(R.id.tvTitle, items[position].title)

        val section = items[position]
        holder.itemView.setOnClickListener {
            val map = HashMap<String, String>()
            // The event map carries only the section title under the key "name", sent as event22
            // through MobclickAgent.
            map["name"] = section.title
            MobclickAgent.onEvent(Fast4Android.CONTEXT, "event22", map)
            // Uses the section bound in render, which is the one this cell shows.
            routeBySectionJumpType(section)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_king_kong_single
}
