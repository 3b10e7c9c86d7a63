/*
 * Fills a RecyclerGridView with goods cards from goodList, which setData replaces as a whole. Each
 * bind shows the picture, the coupon tag and dot when couponPrice is non-zero, the post-coupon
 * price and the commission line.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.brand.Goods
import com.cyvilor.lexiang.utilities.SpanUtils
import com.orhanobut.logger.Logger

import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.recyclergridview.RecyclerGridView

class BrandShopGoodListAdapter(val context: Context) : RecyclerGridView.Adapter() {

  /**
   * A plain list that is read by getItemCount and onBindViewHolder and written only by setData.
   */
  val goodList = arrayListOf<Goods>()

  override fun getItemCount(): Int = goodList.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val goods = goodList[position]
    val ivPic = holder.itemView.findViewById<MiddlewareView>(R.id.ivPic)
    val tvTag = holder.itemView.findViewById<TextView>(R.id.tvTag)
    val tvRealShopPay = holder.itemView.findViewById<TextView>(R.id.tvRealShopPay)
    val tvIncome = holder.itemView.findViewById<TextView>(R.id.tvIncome)
    val tvCircle = holder.itemView.findViewById<TextView>(R.id.tvCircle)
    ImageLoaderManager.getInstance().showImageView(ivPic, goods.smallPic)
    Logger.d("imageUrl:${goods.smallPic}")
    // INVISIBLE keeps the tag's space, so cards with and without a coupon have the same layout;
    // the tag text is set either way.
    if (goods.couponPrice.toInt() == 0) {
      tvTag.visibility = View.INVISIBLE
      tvCircle.visibility = View.INVISIBLE
    } else {
      tvTag.visibility = View.VISIBLE
      tvCircle.visibility = View.VISIBLE
    }
    tvTag.text = "${goods.couponPrice}元券"

    // Reads as 券后, then a smaller bold ¥, then salePrice.
    tvRealShopPay.text = SpanUtils(context)
      .append("券后").setForegroundColor(Color.parseColor("#333333")).setFontSize(sp(12).toInt())
      .append("¥").setForegroundColor(Color.parseColor("#333333")).setFontSize(sp(10).toInt())
      .setBold()
      .append(goods.salePrice).setForegroundColor(Color.parseColor("#333333"))
      .setFontSize(sp(12).toInt())
      .create()

    // The commission part is pink and bold, so a commission of 3.5 reads 出单赚¥3.5.
    tvIncome.text = SpanUtils(context)
      .append("出单").setForegroundColor(Color.parseColor("#333333")).setFontSize(sp(12).toInt())
      .append("赚¥${goods.commission}").setForegroundColor(Color.parseColor("#F43363"))
      .setFontSize(sp(12).toInt()).setBold().create()
  }

  override fun onCreateView(viewParent: ViewGroup, viewType: Int): View {
    // Inflated with no parent, so the XML root's layout_ attributes produce no LayoutParams here.
    return LayoutInflater.from(context).inflate(R.layout.layout_brand_shop_good, null)
  }

  /**
   * Clears and refills the same list instance and sends no change notification itself.
   */
  fun setData(data: Array<Goods>) {
    this.goodList.clear()
    this.goodList.addAll(data)
  }
}
