/*
 * Renders one header row for a zone, showing its title plus a More label that appears only when
 * more_tags equals 1.
 */
package com.cyvilor.lexiang.module.vlayout

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.module.home.SectionListActivity
import com.cyvilor.lexiang.utilities.route

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class HomeTagTitleAdapter(private val zone : Zone) : AbstractSubAdapter(7) {

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.setText(R.id.tvTitle, zone.title)
        holder.setVisibility(R.id.tvMore,zone.more_tags == 1)

        holder.itemView.setOnClickListener {
            // Only zone id "5" opens SectionListActivity, and a tap on any other zone does
            // nothing.
            when(zone.tag_zone_id) {
                "5" -> route(SectionListActivity::class.java)
            }
        }
    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int {
        return R.layout.item_home_tag_title
    }
}
