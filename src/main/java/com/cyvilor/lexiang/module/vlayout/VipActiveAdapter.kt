/*
 * Shows an observable list of sections as a two-column grid block within a vlayout page. The
 * list-change callback added at construction passes every change in the list to this adapter, so
 * the grid refreshes without manual notify calls. Each cell shows the section's image, title and
 * description, plus an optional tag. Tapping a cell routes according to the section's jump type.
 */
package com.cyvilor.lexiang.module.vlayout

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class VipActiveAdapter(
  val data : ObservableArrayList<Section>
) :

  AbstractSubAdapter() {

  init {
    // The callback is registered once, for the life of the adapter, so the list must not be
    // replaced by a new instance if updates are to keep showing.
    data.addOnListChangedCallback(RecyclerViewChangeAdapter<Section>(this))
  }

  /**
   * This type stays distinct from the 0 and 5 returned by VipDetailAdapter and
   * VipMemberOpenTypeAdapter, so their views are not recycled into each other's layouts.
   */
  override fun getItemViewType(position: Int): Int = 2

  override fun getItemCount(): Int = data.size

  override fun getLayoutId(): Int = R.layout.item_vip_activite

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val img = holder.findViewById<MiddlewareView>(R.id.ivActiveImg)
    ImageLoaderManager.instance.showImageView(img, data[position].img)
    holder.setText(R.id.tvTitle, data[position].title)
    holder.setText(R.id.tvTitleExp, data[position].desc)

    // the tag is only shown when the section has a jump description
    if (TextUtils.isEmpty(data[position].jump_desc)) {
      holder.setVisibility(R.id.tvTag, false)
      holder.setText(R.id.tvTag, data[position].jump_desc)
    } else {
      // Visibility is set in both branches because holders are reused, and a tag hidden for one
      // section must reappear for the next.
      holder.setVisibility(R.id.tvTag, true)
      holder.setText(R.id.tvTag, data[position].jump_desc)
    }

    // The section is captured at bind time, so the click routes with the item that was rendered.
    val section = data[position]
    holder.itemView.setOnClickListener {
      routeBySectionJumpType(section)
    }
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    // The grid has two columns, with 1dp gaps and 12dp side margins.
    val helper = GridLayoutHelper(2, 2)
    helper.setGap(dp2px(1))
    helper.setMarginLeft(dp2px(12))
    helper.setMarginRight(dp2px(12))
    // With auto-expand off, a lone item in the last row keeps its single-column width instead of
    // stretching across the row.
    helper.setAutoExpand(false)
    return helper
  }
}
