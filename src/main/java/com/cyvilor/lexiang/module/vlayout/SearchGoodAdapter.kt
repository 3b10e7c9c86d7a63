/*
 * Presents an observable list of goods as a vertical list, with each row drawn by a shared
 * SearchDelegate. A list-change callback registered at construction keeps the adapter notified of
 * list edits.
 */
package com.cyvilor.lexiang.module.vlayout

import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class SearchGoodAdapter(private val goodList: ObservableList<CommonGoodsList>, var keyword: ObservableField<String>? = null) : AbstractSubAdapter(18) {
  /**
   * The delegate gets the keyword value at construction, so assigning a new value to this
   * adapter's keyword later does not reach the delegate.
   */
  private val delegate = SearchDelegate(keyword)

  init {
    goodList.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
  }

  override fun getItemCount(): Int {
    return goodList.size
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    delegate.render(holder, position, goodList[position])
  }

  /**
   * One row per line, stacked vertically.
   */
  override fun onCreateLayoutHelper(): LayoutHelper {
    return LinearLayoutHelper()
  }

  override fun getLayoutId(): Int {
    return delegate.getLayoutId()
  }
}
