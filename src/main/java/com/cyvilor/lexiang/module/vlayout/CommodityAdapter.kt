package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

/**
 * 大牌汇集: one row per section, its title over a horizontal list of the section's goods, each
 * shown by the adapter class [itemAdapter] names (built with the context and the goods list, as
 * SelfItemAdapter takes them).
 */
class CommodityAdapter(val context: Context, val data: ObservableList<Section>, val itemAdapter: String) :
    AbstractSubAdapter(517) {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter<Section>(this))
    }

    override fun getItemCount(): Int = data.size

    override fun getLayoutId(): Int = R.layout.item_commodity

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val section = data[position]
        holder.setText(R.id.tvTitle, section.title)
        val list = holder.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = Class.forName(itemAdapter).getConstructor(Context::class.java, List::class.java)
            .newInstance(context, section.goods_list) as RecyclerView.Adapter<*>
    }
}
