/*
 * Shows recommended goods in a two-column vlayout grid on a light grey background. Each entry
 * fills an image, a struck-through original price, a styled sale price, a sales count, a tagged
 * title, and coupon, reward and gift text. Tapping a card opens goods detail through JumpManager
 * with the item type and id. Items of type 5 show gifts and hide the coupon and reward.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.utilities.JumpManager
import com.cyvilor.lexiang.utilities.formatPrice
import com.cyvilor.lexiang.utilities.setShopTagDrawableText
import com.cyvilor.lexiang.utilities.setSpecialPrice

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

class CategoryRecommendGoodAdapter(private val goodList: ObservableList<CommonGoodsList>) :
    AbstractSubAdapter(1) {

    /**
     * Holds the helper built in onCreateLayoutHelper. That is the only place it is set, so reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var gridLayoutHelper: GridLayoutHelper

    init {
        goodList.addOnListChangedCallback(RecyclerViewChangeAdapter(this@CategoryRecommendGoodAdapter))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Builds two columns with the item count fixed to the list size at creation.
        // setAutoExpand(false) keeps items in a short last row at column width instead of
        // stretching them.
        gridLayoutHelper = GridLayoutHelper(2, goodList.size).apply {
            setGap(dp2px(8))
            setBgColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_F7F7F7))
            setPaddingLeft(dp2px(8))
            setPaddingRight(dp2px(8))
            setMargin(0, dp2px(12), 0, 0)
            setAutoExpand(false)
        }
        return gridLayoutHelper
    }

    override fun getItemCount(): Int = goodList.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = goodList[position]
        ImageLoaderManager.getInstance().showImageView(holder.findViewById<MiddlewareView>(R.id.imageView), item.smallPic) {
            setRadiusTopLeft(dp2px(6))
            setRadiusTopRight(dp2px(6))
        }

        holder.findViewById<TextView>(R.id.tvOriginPrice).apply {
            // Assigning flags replaces the paint's earlier flags, leaving only strike-through and
            // anti-aliasing.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            text = "¥" + formatPrice(item.originalPrice)
        }

        holder.findViewById<TextView>(R.id.tvCurrentPrice).text = setSpecialPrice(
            item.salePrice, 12, 16, 16,
            ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary)
        ).create()

        holder.findViewById<TextView>(R.id.tvSellCount).text = "热销" + item.sales
        setShopTagDrawableText(holder.findViewById<TextView>(R.id.tvTitle), item.type, item.title)

        val lessPrice = item.couponPrice.toDouble()
        holder.setVisibility(R.id.tvVoucher, lessPrice != 0.0)
        holder.findViewById<TextView>(R.id.tvVoucher).text = item.couponPrice + "元券"
        holder.setText(R.id.tvReward,"送" + item.commission + "红包")

        holder.itemView.setOnClickListener {
            val goodsId = item.goodsId
            JumpManager.jumpGoodsDetail(item.type, goodsId)
        }
        // Both branches set visibility and text because holders are reused across rows. Type 5
        // shows the gifts only when they are non-empty, and other types hide and clear the view.
        if (item.type == 5) {
            holder.setVisibility(R.id.tvGift,!TextUtils.isEmpty(item.gifts))
            holder.setText(R.id.tvGift,item.gifts)
        }else{
            holder.setVisibility(R.id.tvGift,false)
            holder.setText(R.id.tvGift,"")
        }
        // These final checks decide reward and coupon visibility. Both hide for type 5. Otherwise
        // each shows only when its amount is non-zero, so a couponPrice of "3" shows "3元券" while
        // "0" hides it.
        holder.setVisibility(R.id.tvReward,item.type!=5 && item.commission.toDouble()!=0.toDouble())
        holder.setVisibility(R.id.tvVoucher,item.type!=5 && item.couponPrice.toDouble()!=0.toDouble())

    }

    override fun getLayoutId(): Int = R.layout.item_home_recommend
}
