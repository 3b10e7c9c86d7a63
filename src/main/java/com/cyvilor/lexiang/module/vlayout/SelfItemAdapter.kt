/*
 * Renders a fixed list of goods as cards whose width comes from the screen width. Each card has a
 * rounded, bordered picture, a title, an optional gift-points badge and a discount price. No
 * change callback is registered on list, so it is only read when items are bound. Tapping a card
 * opens the goods detail.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.routeDetail
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class SelfItemAdapter(val context: Context, val list: List<CommonGoodsList>) :
    AbstractSubAdapter(33) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val recyclerViewHolder = super.onCreateViewHolder(parent, viewType)
        // Sizing happens once per created holder. On a 1080px-wide screen, 1080 / 3.4 = 317.6,
        // which is truncated to 317px, so a little over three cards fit across.
        val width = (parent.resources.displayMetrics.widthPixels / 3.4f).toInt()
        recyclerViewHolder.itemView.layoutParams.width = width
        val imageView = recyclerViewHolder.itemView.findViewById<MiddlewareView>(R.id.imageView)
        imageView.layoutParams.width = width
        // The picture is made square at the card width.
        imageView.layoutParams.height = width
        return recyclerViewHolder
    }

    override fun getItemCount(): Int = list.size

    override fun getLayoutId(): Int = R.layout.item_self_employed

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val commonGoodsList = list[position]
        val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)
        ImageLoaderManager.instance.showImageView(imageView, commonGoodsList.smallPic) {
            setLoadGif(true)
            setRadius(dp2px(5))
            setBorderSize(dp2px(1))
            setBorderOverlayColor(Color.parseColor("#E6E6E6"))
        }
        holder.setText(R.id.tvTitle, commonGoodsList.title)

        val giftUIntegral = commonGoodsList.giftUIntegral
        // The badge shows only for a non-empty value other than "0". TextUtils.isEmpty treats null
        // as empty, so null hides it too. The text is still set either way.
        val visibility = !TextUtils.isEmpty(giftUIntegral) && giftUIntegral != "0"
        holder.setVisibility(R.id.tvIntegral, visibility)
        holder.setText(R.id.tvIntegral, "+${giftUIntegral}积分")

        val salePrice = commonGoodsList.salePrice

        // The label and currency sign are 12sp, and the price itself is 16sp.
        val currentPrice = SpanUtils(context)
            .append("特惠价")
            .setFontSize(sp(12).toInt())
            .append("¥")
            .setFontSize(sp(12).toInt())
            .append(salePrice)
            .setFontSize(sp(16).toInt())
            .create()
        holder.setText(R.id.tvCurrentPrice, currentPrice)

        holder.itemView.setOnClickListener {
            // No selectedId is passed here, unlike in SelfGoodListAdapter.
            routeDetail(commonGoodsList.goodsId, commonGoodsList.type)
        }
    }
}
