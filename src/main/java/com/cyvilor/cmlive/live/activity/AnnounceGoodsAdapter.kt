/*
 * Binds each LiveGoodBean to a list row by loading its goodImage into the row's ivIcon with Glide,
 * cropped and rounded.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.live.bean.LiveGoodBean

import io.github.evnevan.base.util.FastDisplayHelper

/**
 * The rows come from mDatas, which CommonAdapter receives; activity is used here only as the owner
 * of each Glide request.
 */
class AnnounceGoodsAdapter(
        private val activity: AddAnnounceActivity,
        private val data: MutableList<LiveGoodBean>,
        context: Context,
        layoutId: Int,
        mDatas: List<LiveGoodBean>
) : CommonAdapter<LiveGoodBean>(context, layoutId, mDatas) {
    override fun convert(holder: ViewHolder, bean: LiveGoodBean) {
        // Glide is tied to the activity, so requests follow its lifecycle; icon_default shows
        // while loading and when the load fails. CenterCrop runs before RoundedCorners, so corners
        // of 5 dp, converted to pixels, are cut from the already cropped bitmap.
        Glide.with(activity)
                .load(bean.goodImage)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .apply(RequestOptions.bitmapTransform(
                        MultiTransformation(CenterCrop(), RoundedCorners(FastDisplayHelper.dp2px(5)))
                ))
                .into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))
    }
}
