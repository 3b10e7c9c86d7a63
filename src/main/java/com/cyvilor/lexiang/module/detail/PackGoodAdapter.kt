/*
 * Renders an observable list of pack goods as rows of a sub-adapter, one row per entity, each
 * showing its title and price line.
 */
package com.cyvilor.lexiang.module.detail

import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.vip.PackGoodEntity
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class PackGoodAdapter(private val packGoodsList: ObservableList<PackGoodEntity>): AbstractSubAdapter() {

  init {
    // Registering the change callback in init lets later changes to the list reach this adapter,
    // so callers only have to mutate the list.
    packGoodsList.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
  }

  override fun getItemCount(): Int {
    return packGoodsList.size
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val entity = packGoodsList[position]
    holder.setText(R.id.tvPackGoodName,entity.title)
    // For example, a totalPrice of 19.9 with a num of 2 renders as "19.9 x2".
    holder.setText(R.id.tvGoodUnitPrice,"${entity.totalPrice} x${entity.num}")
  }

  override fun getLayoutId(): Int {
    return R.layout.item_pack_good
  }


}
