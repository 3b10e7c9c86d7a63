/*
 * Shows a list of goods as rows of one data-binding layout. For each row, render binds the item to
 * the layout, loads its image with rounded corners, formats the price and sets a click that opens
 * an H5 detail page for that item. getItemCount returns the list size, so each position indexes
 * the list directly.
 */
package com.cyvilor.lexiang.module.vlayout

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.ActiveGoodsListItem
import com.cyvilor.lexiang.databinding.ItemHomeGroupFightGoodBinding
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager

class GoodsAdapter(
  val list: List<ActiveGoodsListItem>
) : AbstractSubAdapter() {

  override fun getLayoutId(): Int {
    return R.layout.item_home_group_fight_good
  }

  override fun render(
    holder: RecyclerViewHolder,
    position: Int
  ) {
    val db = holder.viewDataBinding as ItemHomeGroupFightGoodBinding
    val goodsItem = list[position]
    db.item = goodsItem
    ImageLoaderManager.getInstance()
      .showImageView(db.groupFightGoodImage, goodsItem.img_url) {
        radius = dp2px(8)
      }
    // The stored price is divided by 100.0, so a value of 1990 renders as "￥19.9". The span covers
    // only index 0 to 1, the currency sign, and draws it at 11dp because the second argument is
    // true.
    db.groupFightGoodPrice.text = SpannableString("￥${goodsItem.group_fight_price.div(100.0)}").apply {
      setSpan(
        AbsoluteSizeSpan(11, true)
        , 0, 1
        , Spannable.SPAN_INCLUSIVE_EXCLUSIVE
      )
    }
    holder.itemView.setOnClickListener {
      // The item's id is passed as the pid query parameter of the detail page.
      val url = "https://h5.shop.example/jifen_h5/#/home/detail?pid=${goodsItem.id}&mallMerchandise=1&isGroupStatus=true"
      openH5WebUrl(url = url)
    }
  }

  override fun getItemCount(): Int {
    return list.count()
  }
}
