/*
 * Shows a section of exactly one row that inflates item_home_cps_desc. render binds nothing, so
 * the row shows only what the layout itself defines.
 */
package com.cyvilor.lexiang.module.vlayout

import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class HomeCpsDescAdapter : AbstractSubAdapter(537) {

  override fun getLayoutId(): Int {
    return R.layout.item_home_cps_desc
  }

  override fun render(
    holder: RecyclerViewHolder,
    position: Int
  ) {
  }

  override fun getItemCount(): Int {
    return 1
  }
}
