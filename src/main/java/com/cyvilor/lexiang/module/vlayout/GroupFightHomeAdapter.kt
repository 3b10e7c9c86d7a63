/*
 * Shows a section of exactly one row that holds a horizontal goods list. Changes to the observable
 * field call notifyItemChanged(0), and render then reads the current value. When the value and its
 * list are both non-null, render installs a new horizontal LinearLayoutManager and a new
 * GoodsAdapter over the list. The "more" click is wired once, when the holder is created, so
 * rebinding never adds listeners.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.ActiveGoodsList
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class GroupFightHomeAdapter(
  val data: ObservableField<ActiveGoodsList>
) : AbstractSubAdapter(535) {

  init {
    data.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(
        sender: Observable?
        , propertyId: Int
      ) {
        // The section has only one row, so index 0 is the only row to refresh.
        notifyItemChanged(0)
      }
    })
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return SingleLayoutHelper()
  }

  override fun getLayoutId(): Int {
    return R.layout.item_home_group_fight
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerViewHolder {
    val viewHolder = super.onCreateViewHolder(parent, viewType)

    // Set here, not in render, so each holder gets its listener exactly once.
    viewHolder.itemView.findViewById<View>(R.id.group_fight_more).setOnClickListener {
      val url = "https://h5.shop.example/jifen_h5/#/?changeIndex=1"
      openH5WebUrl(url = url)
    }

    return viewHolder
  }

  override fun render(
    holder: RecyclerViewHolder,
    position: Int
  ) {
    val data = this.data.get()
    // If the value or its list is null, the nested RecyclerView keeps whatever layout manager and
    // adapter it already had.
    if (data != null) {
      val list = data.list
      if (list != null) {
        val recyclerView = holder.findViewById(R.id.group_fight_goods) as RecyclerView
        // Each render builds a fresh layout manager and adapter, which replace the previous ones.
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = GoodsAdapter(list)
      }
    }
  }

  override fun getItemCount(): Int {
    return 1
  }
}
