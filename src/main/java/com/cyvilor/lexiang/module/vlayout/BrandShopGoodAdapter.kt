/*
 * Binds an observable list of goods into a two-column vlayout grid with one card per entry. The
 * init block hooks a change callback onto data, getItemCount and render read that same list by
 * position, and onCreateLayoutHelper sizes the grid from it. Each render loads the picture, builds
 * the styled title and price text, toggles the coupon label and points the card tap at the detail
 * route.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.databinding.ObservableArrayList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.brand.Goods
import com.cyvilor.lexiang.utilities.RadiusBackgroundSpan
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.routeDetail
import com.cyvilor.lexiang.utilities.setShopTagDrawableText

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class BrandShopGoodAdapter(val context: Context, val data: ObservableArrayList<Goods>) :
  AbstractSubAdapter() {

  init {
    // Registered in init, so each adapter instance adds exactly one callback to data.
    data.addOnListChangedCallback(RecyclerViewChangeAdapter<Goods>(this))
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val item = data[position]
    val ivTitle = holder.findViewById<MiddlewareView>(R.id.ivPic)
    // Rounds only the two top corners, 10dp each, and leaves the bottom edges square.
    ImageLoaderManager.getInstance().showImageView(ivTitle, item.smallPic) {
      radiusTopLeft = dp2px(10)
      radiusTopRight = dp2px(10)
    }

    // The discount is drawn first as a red badge with white text, then the title in dark grey at
    // 12sp, so a discount of 8.5 reads as an "8.5折" badge ahead of the title.
    val titleSpan = SpanUtils(context)
      .append("${item.discount}折")
      .setSpans(
        RadiusBackgroundSpan(
          Color.parseColor("#FF2525"),
          Color.WHITE,
          dp2px(4),
          sp(12).toInt(),
          sp(9).toInt()
        )
      )
      .append(item.title)
      .setForegroundColor(Color.parseColor("#333333"))
      .setFontSize(sp(12).toInt())
      .setSpans()
      .create()
    holder.setText(R.id.tvTitle, titleSpan)

    holder.setText(R.id.tvReward, "奖${item.commission}元")

    // The label is hidden when couponPrice is zero, but its text is set either way.
    holder.setVisibility(R.id.tvCoupon, item.couponPrice.toDouble() != 0.0)
    holder.setText(R.id.tvCoupon, "券${item.couponPrice}元")
    holder.findViewById<TextView>(R.id.tvSaleCount).setShopTagDrawableText(item.type.toInt(), "已售${item.sales}")

    // integer part and decimal part of the price are drawn in different sizes
    val spanUtils = if (item.salePrice.contains(".")) {
      // For salePrice "59.90" the index is 2, so "59" is drawn at 18sp and ".90" at 16sp; a price
      // with no dot takes the else branch and is drawn whole at 18sp.
      val index = item.salePrice.indexOf(".")
      val subSequence = item.salePrice.subSequence(index, item.salePrice.length)
      SpanUtils(Fast4Android.CONTEXT)
        .append("券后价")
        .setForegroundColor(Color.parseColor("#999999"))
        .setFontSize(sp(10).toInt())
        .append("¥")
        .setForegroundColor(Color.parseColor("#F43363"))
        .setFontSize(sp(12).toInt())
        .append(item.salePrice.subSequence(0, index))
        .setForegroundColor(Color.parseColor("#F43363"))
        .setFontSize(sp(18).toInt())
        .append("$subSequence  ")
        .setForegroundColor(Color.parseColor("#F43363"))
        .setFontSize(sp(16).toInt())
        .append("  ¥${item.originalPrice}")
        .setForegroundColor(Color.parseColor("#999999"))
        .setFontSize(sp(10).toInt())
        .setStrikethrough()
        .create()
    } else {
      SpanUtils(Fast4Android.CONTEXT)
        .append("券后价")
        .setForegroundColor(Color.parseColor("#999999"))
        .setFontSize(sp(10).toInt())
        .append("¥")
        .setForegroundColor(Color.parseColor("#F43363"))
        .setFontSize(sp(12).toInt())
        .append(item.salePrice)
        .setForegroundColor(Color.parseColor("#F43363"))
        .setFontSize(sp(18).toInt())
        .append("  ¥${item.originalPrice}")
        .setForegroundColor(Color.parseColor("#999999"))
        .setFontSize(sp(10).toInt())
        .setStrikethrough()
        .create()
    }
    holder.setText(R.id.tvRealShopPay, spanUtils)

    // A new listener replaces the previous one on every bind, so a recycled card routes with the
    // current item's goodsId and type.
    holder.itemView.setOnClickListener {
      routeDetail(item.goodsId, item.type.toInt())
    }
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    // Two columns, with the item count taken from data.size at the moment vlayout asks for the
    // helper.
    val layoutHelper = GridLayoutHelper(2, data.size)
    layoutHelper.marginLeft = dp2px(12)
    layoutHelper.marginRight = dp2px(12)
    layoutHelper.setGap(dp2px(5))
    layoutHelper.setAutoExpand(false)
    return layoutHelper
  }

  /**
   * Every position returns the same fixed view type, so all cards share one layout.
   */
  override fun getItemViewType(position: Int): Int {
    return 291
  }

  override fun getLayoutId(): Int {
    return R.layout.item_brand_shop_good
  }
}
