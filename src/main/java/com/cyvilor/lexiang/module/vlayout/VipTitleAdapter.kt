/*
 * Shows one title row above a block of sections, and only while the section list has items. The
 * callback in init redraws on every kind of change, because the row count depends only on whether
 * the list is empty.
 */
package com.cyvilor.lexiang.module.vlayout

import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

/** The [title] row over a list block, shown while [list] has items. */
class VipTitleAdapter(val title: String, val list: ObservableList<Section>) : AbstractSubAdapter() {

    init {
        // any change may show or hide the one row
        list.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Section>>() {
            override fun onChanged(sender: ObservableList<Section>?) = notifyDataSetChanged()
            override fun onItemRangeChanged(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(sender: ObservableList<Section>?, fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(sender: ObservableList<Section>?, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    /**
     * A list of 3 sections gives 1 row, and an empty list gives 0, so the title disappears along
     * with the block it heads.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 0 else 1

    override fun getLayoutId(): Int = R.layout.item_vip_title

    /**
     * Position is always 0 here, and the text is the fixed title, not anything taken from the
     * list.
     */
    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.setText(R.id.tvTitle, title)
    }
}
