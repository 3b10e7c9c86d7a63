/*
 * Lists each Attribute in data as a row using the item_simple_description layout, with one row per
 * entry.
 */
package com.cyvilor.lexiang.module.vlayout

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.Attribute
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class GoodSimpleDescriptionAdapter(
    val data: List<Attribute>
) : AbstractSubAdapter() {
    override fun getItemCount(): Int = data.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // The attribute's name fills the left title and its value fills the right text.
        data[position].run {
            holder.setText(R.id.tvLeftTitle, name)
            holder.setText(R.id.tvRightText, value)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_simple_description
}
