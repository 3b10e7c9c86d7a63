/*
 * Renders each entry of a zone's tags_list as its own row in a plain linear layout. Each row holds
 * an image that may play GIFs, a title, a description, jump text and a month-day date, and a tap
 * routes by the entry's jump type. The row count is read from tags_list on every call, and no list
 * observer is registered.
 */
package com.cyvilor.lexiang.module.vlayout

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView
import java.text.SimpleDateFormat

class OptimalAdapter(private val zone: Zone) : AbstractSubAdapter(515) {


    override fun getItemCount(): Int = zone.tags_list.size

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = zone.tags_list[position]

        val img =holder.findViewById<MiddlewareView>(R.id.img_item)
        ImageLoaderManager.getInstance().showImageView(img, item.img) {
            setLoadGif(true)
        }
        holder.setText(R.id.txt_title, item.title)
        holder.setText(R.id.txt_desc, item.desc)
        holder.setText(R.id.txt_name, item.jump_desc)
        // createtime is treated as seconds and multiplied by 1000 to get milliseconds. It is then
        // formatted as month-day in the default time zone; 86400 becomes 01-02 in UTC.
        val format = SimpleDateFormat("MM-dd").format(item.createtime.toLong() * 1000)
        holder.setText(R.id.txt_time, format)
        holder.itemView.setOnClickListener {
            routeBySectionJumpType(item)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_youxuan_layout
    }
}
