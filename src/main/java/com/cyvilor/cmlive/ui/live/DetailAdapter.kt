/*
 * Binds each LiveGoodBean into a goods row: a rounded cover image, a type tag, a title that is
 * indented when a tag shows, the price and the stock. The price comes from promotionPrice when it
 * has text and from goodPrice otherwise, and is scaled down by 100 before it is shown. refrshData
 * replaces the whole list in place and redraws every row.
 */
package com.cyvilor.cmlive.ui.live

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.getGoodsTag
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import io.github.evnevan.base.util.FastDisplayHelper
import kotlinx.android.synthetic.main.layout_item_detail_livegoods.view.*

/**
 * 直播详情-商品列表
 */
class DetailAdapter(val activity: Activity, val data: MutableList<LiveGoodBean>)
    : CommonAdapter<LiveGoodBean>(activity, R.layout.layout_item_detail_livegoods, data) {
    // A null holder binds nothing, so the row keeps whatever it showed before.
    override fun convert(holder: ViewHolder?, bean: LiveGoodBean) {
        holder?.itemView?.apply {
            Glide.with(activity)
                    .load(bean.goodImage)
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),
                            RoundedCorners(FastDisplayHelper.dp2px(3)))))
                    .into(ivLiveGoodsIcon)

            // tvTag is filled from typeWay, and the title below uses the same value.
            tvTag.getGoodsTag(bean.typeWay)

            // A nonzero typeWay both sets a tag and indents the title with spaces, while typeWay 0
            // shows the name unpadded, so change the tag rule and this padding together.
            tvLiveGoodsTitle.text = if (bean.typeWay == 0) bean.goodName else "              ${bean.goodName}"

            // For example, promotionPrice "" with goodPrice "1250" picks "1250", which becomes
            // 12.5 before it is formatted with pattern "0.##".
            val price = bean.promotionPrice.isNullOrEmpty().let {
                if (it)
                    bean.goodPrice
                else bean.promotionPrice
            }

            // The chosen price must be a non-null numeric string.
            tvLiveGoodsPrice.text =
                    "￥${DecimalUtil.format("0.##", price!!.toDouble() / 100f)}"

            tvLiveGoodsStock.text = "库存${bean.storeCount}"
        }
    }

    // Edits the list given to the constructor in place, so an empty input leaves no rows.
    fun refrshData(it: List<LiveGoodBean>) {
        data.clear()
        data.addAll(it)
        notifyDataSetChanged()
    }
}
