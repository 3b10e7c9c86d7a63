/*
 * Supplies a fixed title row, registered under view type 19, that a MultiTypeAdapter places into
 * the search results.
 */
package com.cyvilor.lexiang.module.vlayout

import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.MultiTypeAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class SearchWholeNetworkTitleAdapter : MultiTypeAdapter.SubMultiTypeAdapter<String>() {
  override fun genericClass(): Class<String> {
    return String::class.java
  }

  override fun getLayoutId(): Int {
    return R.layout.item_search_whole_network_title
  }

  /**
   * Left empty because the layout's content is static, so the String item is never read.
   */
  override fun render(holder: RecyclerViewHolder, data: String, position: Int) {
  }

  override fun viewType(): Int {
    return 19
  }

}
