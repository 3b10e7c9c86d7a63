/*
 * Lists brand shops in a vlayout section. Each row shows the shop logo, name, description, a
 * styled item count and a horizontal strip of the shop's goods. The observable list reports
 * changes to this adapter through the callback registered in init. render rebuilds the goods strip
 * on every bind by clearing its container and inflating one equally weighted cell per goods entry.
 * A tap on the row logs an analytics event with the shop title and then opens the shop's goods
 * screen with the shop's aid.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.brand.BrandShopList
import com.cyvilor.lexiang.module.brand.BrandShopGoodActivity
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.route
import com.umeng.analytics.MobclickAgent

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 品牌店铺
 */
class BrandShopAdapter(val context: Context,
                       val data: ObservableList<BrandShopList>,
                       val viewPool: RecyclerView.RecycledViewPool) : AbstractSubAdapter() {

  init {
    data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val data = data[position]

    val ivShopImage = holder.findViewById<MiddlewareView>(R.id.ivShopImage)
    ImageLoaderManager.getInstance().showImageView(ivShopImage, data.logo)

    holder.setText(R.id.tvShopName, data.title)
    holder.setText(R.id.tvShopTag, data.desc)
    // The count and the label are two spans split by a newline: a bold dark 14sp number sits above
    // a gray 12sp label.
    holder.setText(R.id.tvSaleCount,
        SpanUtils(context)
          .append("${data.itemCount}\n")
          .setFontSize(sp(14).toInt())
          .setBold()
          .setForegroundColor(Color.parseColor("#333333"))
          .append("宝贝")
          .setFontSize(sp(12).toInt())
          .setForegroundColor(Color.parseColor("#999999"))
          .create())

    holder.itemView.setOnClickListener {
      val bundle = HashMap<String, String>()
      bundle["name"] = data.title
      // The analytics event is sent before navigation and carries the shop title as its only
      // attribute.
      MobclickAgent.onEvent(Fast4Android.CONTEXT, "event20", bundle)

      route(BrandShopGoodActivity::class.java, "aid" to data.aid)
    }

    val gridLayoutContainer = holder.findViewById<LinearLayout>(R.id.gridLayout)

    // A recycled holder still holds cells from the shop it showed before, so they are removed
    // before new ones are added.
    gridLayoutContainer.removeAllViews()

    data.goodsList.forEachIndexed { index, goodsListData ->
      val root = LayoutInflater.from(context).inflate(R.layout.layout_brand_shop_good, gridLayoutContainer, false)

      val ivGoodImg = root.findViewById<MiddlewareView>(R.id.ivImage)

      val tvTag = root.findViewById<TextView>(R.id.tvTag)
      val tvPrice = root.findViewById<TextView>(R.id.tvGoodsPrice)
      val tvIncome = root.findViewById<TextView>(R.id.tvIncome)
      val tvCircle = root.findViewById<TextView>(R.id.tvCircle)

      ImageLoaderManager.getInstance().showImageView(ivGoodImg, goodsListData.smallPic)

      // A coupon value of zero hides the tag and its circle with INVISIBLE, which keeps their
      // space so the cells stay aligned. The tag text is still set below either way.
      if (goodsListData.couponPrice.toInt() == 0) {
        tvTag.visibility = View.INVISIBLE
        tvCircle.visibility = View.INVISIBLE
      } else {
        tvTag.visibility = View.VISIBLE
        tvCircle.visibility = View.VISIBLE
      }

      tvTag.text = "${goodsListData.couponPrice}元券"
      // The price reads as a 12sp prefix, a bold 10sp currency sign, and then the sale price at
      // 12sp.
      tvPrice.text = SpanUtils(context)
        .append("券后")
        .setForegroundColor(Color.parseColor("#333333"))
        .setFontSize(sp(12).toInt())
        .append("¥")
        .setForegroundColor(Color.parseColor("#333333"))
        .setFontSize(sp(10).toInt())
        .setBold()
        .append(goodsListData.salePrice)
        .setForegroundColor(Color.parseColor("#333333"))
        .setFontSize(sp(12).toInt())
        .create()
      // Only the commission span is drawn in the accent color and in bold.
      tvIncome.text = SpanUtils(context)
        .append("出单")
        .setForegroundColor(Color.parseColor("#333333"))
        .setFontSize(sp(12).toInt())
        .append("赚¥${goodsListData.commission}")
        .setForegroundColor(Color.parseColor("#F43363"))
        .setFontSize(sp(12).toInt())
        .setBold()
        .create()

      // A width of 0 with weight 1 splits the strip evenly; for example, three goods each take a
      // third of the container width.
      val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)

      layoutParams.weight = 1F

      gridLayoutContainer.setDividerPadding(dp2px(5))
      gridLayoutContainer.addView(root, layoutParams)
    }
  }

  /**
   * Every position reports the same fixed view type, whatever its data.
   */
  override fun getItemViewType(position: Int): Int {
    return 100
  }

  override fun getLayoutId(): Int = R.layout.item_brand_shop
}
