/*
 * Renders a single row that holds the section's title, using the recommend-for-you title layout,
 * and it has no click handling.
 */
package com.cyvilor.lexiang.module.vlayout

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class HomeTitleAdapter(private val mSection : Section) : AbstractSubAdapter(518) {

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val title = mSection.title
        holder.setText(R.id.tvTitle, mSection.title)
    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int {
        return R.layout.item_home_title_recommend_for_you
    }
}
