/*
 * Shows a banner page by loading the HomeIcon's icon_img_url into the ivImage MiddlewareView
 * through the shared ImageLoaderManager. The position and pageSize arguments are not used.
 */
package com.cyvilor.lexiang.module.shop

import android.view.View
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.HomeIcon
import com.zhpan.bannerview.BaseViewHolder
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class ShopBannerLoopViewHolder(
    val itemView: View
) : BaseViewHolder<HomeIcon>(itemView) {

    override fun bindData(data: HomeIcon, position: Int, pageSize: Int) {
        val middlewareView = findView<MiddlewareView>(R.id.ivImage)
        ImageLoaderManager.getInstance().showImageView(middlewareView, data.icon_img_url)
    }
}
