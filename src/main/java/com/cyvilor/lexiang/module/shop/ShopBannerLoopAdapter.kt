/*
 * Supplies banner pages for HomeIcon data, reusing the home_view_pager_item layout and handing
 * binding to ShopBannerLoopViewHolder.
 */
package com.cyvilor.lexiang.module.shop

import android.view.View
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.HomeIcon
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.transform.toPx

class ShopBannerLoopAdapter : BaseBannerAdapter<HomeIcon, ShopBannerLoopViewHolder>() {

    override fun createViewHolder(itemView: View, viewType: Int): ShopBannerLoopViewHolder {
        val imageView = itemView.findViewById<View>(R.id.ivImage)
        // Insets the image by 12, converted with toPx, on the left and right, once for each
        // created holder.
        imageView.setPadding(12.toPx(), 0, 12.toPx(), 0)
        return ShopBannerLoopViewHolder(itemView)
    }

    override fun onBind(holder: ShopBannerLoopViewHolder, data: HomeIcon, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.home_view_pager_item
    }
}
