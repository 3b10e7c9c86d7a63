/*
 * Fills one search-result goods row from a CommonGoodsList: a rounded, bordered thumbnail, a
 * styled price, monthly sales, shop name, title, coupon and reward labels, and a click that opens
 * the goods detail. Adapters keep one instance, call render for each bound row and use getLayoutId
 * for the matching layout, so the two must stay in sync.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.routeDetail
import com.cyvilor.lexiang.utilities.setShopTagDrawableText
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class SearchDelegate(var keyword: ObservableField<String>? = null) {
  fun render(holder: RecyclerViewHolder, position: Int, item: CommonGoodsList) {
    ImageLoaderManager.getInstance()
        .showImageView(holder.findViewById<MiddlewareView>(R.id.imageView), item.smallPic) {
          // Thumbnail gets corners of 8dp radius and a 1dp light-grey border.
          this.radius = dp2px(8)
          this.borderOverlayColor = ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_e6e6e6)
          this.borderSize = dp2px(1)
        }
    // The " 券后" suffix is appended only when couponPrice parses above zero. With couponPrice 5 and
    // salePrice 19.9 this gives "¥19.9 券后", and with couponPrice 0 it gives "¥19.9". The chained
    // font sizes are 12sp, 18sp and 10sp.
    holder.findViewById<TextView>(R.id.tvCurrentPrice).text = if (item.couponPrice.toDouble() > 0) {
      SpanUtils(Fast4Android.CONTEXT).append("¥")
          .setFontSize(sp(12).toInt())
          .append(item.salePrice)
          .setFontSize(sp(18).toInt())
          .append(" 券后")
          .setFontSize(sp(10).toInt()).create()
    } else {
      SpanUtils(Fast4Android.CONTEXT).append("¥")
          .setFontSize(sp(12).toInt())
          .append(item.salePrice)
          .setFontSize(sp(18).toInt())
          .create()
    }
    holder.findViewById<TextView>(R.id.tvSellCount).text = "月销${item.sales}"

    val titleTextView = holder.findViewById<TextView>(R.id.tvTitle)
    holder.findViewById<TextView>(R.id.tvShopName).setShopTagDrawableText(item.type, item.shopTitle)
    // Type 2 prefixes the title with a white-on-pink "自营" tag at 10sp, followed by the title at
    // 14sp. Every other type shows the plain title.
    if (item.type == 2) {
      titleTextView.text = SpanUtils(Fast4Android.CONTEXT)
          .append("  自营  ")
          .setFontSize(sp(10).toInt())
          .setForegroundColor(Color.WHITE)
          .setBackgroundColor(Color.parseColor("#FFF42B5F"))
          .append(" ${item.title}")
          .setFontSize(sp(14).toInt())
          .create()
    } else {
      titleTextView.text = item.title
    }
    // The coupon label is hidden only when the price parses to exactly 0.0, so "0.00" hides it and
    // "5" shows "5元券".
    holder.setVisibility(R.id.tvCoupon, item.couponPrice.toDouble() != 0.0)
    holder.setText(R.id.tvCoupon, "${item.couponPrice}元券")
    holder.setText(R.id.tvReward, "奖${item.commission}元")
    // The listener is replaced on every bind, so a recycled view always routes to the goods it
    // currently shows.
    holder.itemView.setOnClickListener {
      routeDetail(item.goodsId, item.type)
    }
  }

  fun getLayoutId(): Int {
    return R.layout.item_search_good
  }
}
