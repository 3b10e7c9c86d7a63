/*
 * Shows one page per KingSection, each holding a five-column vertical grid of that section's
 * Section entries. The grid is rendered by SimpleKingKongAdapter with the shared
 * HomeFeaturedModel. The layout manager is set once in onCreateViewHolder, while onBindViewHolder
 * copies section.list into a fresh observable list and attaches a new inner adapter on every bind.
 * render takes a different path: it creates an inner adapter only when none is attached and
 * otherwise asks the existing one to redraw. Changes to data reach this adapter as item
 * notifications through RecyclerViewChangeAdapter.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.KingSection
import com.cyvilor.lexiang.module.home.HomeFeaturedModel
import com.cyvilor.lexiang.module.home.SimpleKingKongAdapter
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class KingKongViewPager2Adapter constructor(val context: Context, private val data: ObservableList<KingSection>, val model: HomeFeaturedModel) : AbstractSubAdapter() {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter<KingSection>(this))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val kingRecyclerView = holder.findViewById<RecyclerView>(R.id.recyclerViewKingKong)
        val section = data[position]

        val arrayList = androidx.databinding.ObservableArrayList<com.cyvilor.lexiang.data.entity.home.Section>()
        // The copy is filled before the adapter is attached, so the new adapter starts out with
        // the whole list.
        arrayList.addAll(section.list)

        kingRecyclerView.adapter = SimpleKingKongAdapter(arrayList,model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        val kingRecyclerView = holder.findViewById<RecyclerView>(R.id.recyclerViewKingKong)
        // Five columns scrolling vertically; the holder keeps this layout manager across rebinds.
        kingRecyclerView.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val kingRecyclerView = holder.findViewById<RecyclerView>(R.id.recyclerViewKingKong)
        if (kingRecyclerView.adapter == null){
            val arrayList = androidx.databinding.ObservableArrayList<com.cyvilor.lexiang.data.entity.home.Section>()

            // Unlike onBindViewHolder, the adapter is attached to an empty list that is filled
            // afterwards, so the fill is a change to a list the adapter already holds.
            kingRecyclerView.adapter = SimpleKingKongAdapter(arrayList,model)
            arrayList.addAll(data[position].list)
        }else{
            // An attached adapter keeps the list it was first given; this only asks it to redraw
            // those same items.
            kingRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_king_kong

}
