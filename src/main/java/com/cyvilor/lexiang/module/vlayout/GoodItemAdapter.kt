/*
 * Renders each CommonGoodsList entry as a goods card using the item_home_goods layout.
 * onCreateViewHolder sizes each new card and its image from the screen width. render then fills in
 * the platform label, a rounded image, the title and a price span for the entry at that position.
 * Tapping a card opens its detail page through routeDetail, using the goods id and type.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.getPlatNameByType
import com.cyvilor.lexiang.utilities.routeDetail
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class GoodItemAdapter(
    val context: Context,
    val list: List<CommonGoodsList>
) : AbstractSubAdapter(33) {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val dm = parent.resources.displayMetrics
        // The card width is the screen width divided by 3.4, truncated. For example, a 1080 px
        // screen gives 317.6, stored as 317 px.
        val itemWidth = (dm.widthPixels / 3.4f).toInt()

        holder.itemView.run {
            layoutParams.width = itemWidth
        }
        // The image is made square at the card width when the holder is created, so recycled
        // holders keep this size without resizing in render.
        holder.itemView.findViewById<MiddlewareView>(R.id.imageView).run {
            layoutParams.width = itemWidth
            layoutParams.height = itemWidth
        }

        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = list[position]
        holder.setText(R.id.tvPlatFrom, getPlatNameByType(item.type))

        holder.findViewById<MiddlewareView>(R.id.imageView).run {
            ImageLoaderManager.getInstance()
                .showImageView(this, item.smallPic) {
                    this.loadGif = true
                    this.radius = dp2px(5)
                    this.borderSize = dp2px(1)
                    this.borderOverlayColor = Color.parseColor("#E6E6E6")
                }
        }
        holder.setText(R.id.tvTitle, item.title)

        val price = item.salePrice
        // The sale price is drawn at 16 sp, with the currency mark before it and the 券后 suffix
        // after it at 12 sp. A price of 19.9 reads as ¥19.9券后.
        val priceSpan = SpanUtils(context)
            .append("¥").setFontSize(sp(12).toInt())
            .append(price).setFontSize(sp(16).toInt())
            .append("券后").setFontSize(sp(12).toInt())
            .create()

        holder.setText(R.id.tvCurrentPrice, priceSpan)

        // The listener is set in render, so it captures this position's item, and each rebind
        // replaces the previous one.
        holder.itemView.setOnClickListener {
            routeDetail(item.goodsId, item.type)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_home_goods
}
